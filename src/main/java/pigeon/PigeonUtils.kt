/*
 * Builds the reply lists sent back over pigeon channels, turning a call's value or thrown error
 * into the list shape the Dart side reads.
 */
package pigeon

import shared.ChannelError

object PigeonUtils {
    /** The reply list for a host call: its one value (null for none), or the wrapped error it threw. */
    @JvmStatic
    fun replyOf(call: () -> Any?): List<Any?> =
        try {
            // A Unit result from a method with no value becomes null, so such calls reply [null].
            util.ReplyValues.of(call().takeUnless { it == Unit })
        } catch (e: Throwable) {
            wrapError(e)
        }

    /** The reply list for an error: code, message and details. */
    @JvmStatic
    fun wrapError(exception: Throwable): List<Any?> =
        if (exception is ChannelError) {
            listOf(exception.code, exception.message, exception.details)
        } else {
            // Any other throwable gets its simple class name as code, its toString text as
            // message, and its cause and stack trace joined into the details string.
            listOf(exception.javaClass.simpleName, exception.toString(),
                "Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception))
        }
}
