// Stand-in names (renamed) for the secret bytes and the channel error.
package Ga

typealias k_2 = shared.TaggedValue
typealias A_2 = shared.ChannelError
