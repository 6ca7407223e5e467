// Stand-in for Flutter's BinaryMessenger: keeps channel handlers in memory; a caller in Dart's place
// sends with send() and reads the reply, and what the app sends to Dart is kept in toDart and answered
// from dartReplies.
package io.flutter.plugin.common

import messaging.MessageChannel

class BinaryMessenger {
    val handlers = HashMap<String, MessageChannel.MessageHandler>()
    val toDart = mutableListOf<Pair<String, Any?>>()
    val dartReplies = HashMap<String, Any?>()

    fun setMessageHandler(name: String, handler: MessageChannel.MessageHandler?) {
        if (handler == null) handlers.remove(name) else handlers[name] = handler
    }

    fun send(name: String, message: Any?, reply: MessageChannel.ReplyHandler?) {
        val handler = handlers[name]
        // Flutter's send always goes to Dart; here a local handler for name takes it
        // synchronously.
        if (handler != null) {
            handler.onMessage(message) { reply?.onReply(it) }
            return
        }
        toDart += name to message
        if (dartReplies.containsKey(name)) reply?.onReply(dartReplies[name])
    }
}
