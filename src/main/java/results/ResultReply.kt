/*
 * Makes ResultReply another name for the channel reply reader.
 */
package results

typealias ResultReply = replies.ChannelReply
