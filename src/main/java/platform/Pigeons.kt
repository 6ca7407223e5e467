/*
 * Declares the Dart-facing activity lifecycle callback and the locale and string-resource host
 * APIs, all sharing MessageCodec, and names the channel reply reader for lifecycle replies.
 */
package platform

import io.flutter.plugin.common.BinaryMessenger
import messaging.MessageCodec

/** The Dart API told of the activity's pause and resume. */
class AndroidActivityLifecycleCallback(val binaryMessenger: BinaryMessenger) {
    companion object {
        val codec = MessageCodec
    }
}

/** The host API through which Dart changes the app's language. */
object AndroidLocaleApi {
    val codec = MessageCodec
}

/** The host API through which Dart reads string resources. */
object StringResourcesApi {
    val codec = MessageCodec
}

typealias LifecycleReply = replies.ChannelReply
