// Stand-in names (renamed) for the secret bytes.
package Ga

typealias k_2 = shared.TaggedValue
