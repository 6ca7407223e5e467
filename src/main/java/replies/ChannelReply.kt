/*
 * Turns Dart's reply to an outgoing message into a Result for the caller's callback, so lifecycle
 * and result replies share one decoding path.
 */
package replies

import messaging.MessageChannel
import shared.ChannelError

/**
 * Reads Dart's reply to a message sent on [channelName] and hands [callback] the outcome: a list of more
 * than one element is an error of code, message and details, and a reply that is not a list means
 * nothing answered on the channel.
 */
class ChannelReply(val callback: (Result<Unit>) -> Unit, val channelName: String) : MessageChannel.ReplyHandler {
    override fun onReply(reply: Any?) {
        callback(
            if (reply !is List<*>) {
                Result.failure(ChannelError("channel-error", "Unable to establish connection on channel: '$channelName'.", ""))
            } else if (reply.size > 1) {
                // Error lists must hold three elements with a String code and String-or-null
                // message and details; a non-String code throws ClassCastException instead of
                // reaching the callback.
                Result.failure(ChannelError(reply[0] as String, reply[1] as String?, reply[2] as String?))
            } else {
                // Any list of at most one element, such as [null] or an empty list, counts as
                // success whatever it holds.
                Result.success(Unit)
            }
        )
    }
}
