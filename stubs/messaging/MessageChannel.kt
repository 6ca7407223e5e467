// Stand-in for Flutter's BasicMessageChannel: a named channel on the engine's in-memory binary messenger.
package messaging

import io.flutter.plugin.common.BinaryMessenger

/** Stand-in for Flutter's StandardMessageCodec: in memory, values pass through unchanged. */
object MessageCodec

fun interface Reply {
    fun reply(value: Any?)
}

class MessageChannel<T>(
    val messenger: BinaryMessenger,
    val name: String,
    val codec: MessageCodec,
    val taskQueue: Any?,
) {
    fun interface MessageHandler {
        fun onMessage(message: Any?, reply: Reply)
    }

    fun interface ReplyHandler {
        fun onReply(reply: Any?)
    }

    /**
     * Ignores taskQueue; Flutter would run the handler on that queue.
     */
    fun setHandler(handler: MessageHandler?) = messenger.setMessageHandler(name, handler)

    fun send(message: Any?, reply: ReplyHandler?) = messenger.send(name, message, reply)
}
