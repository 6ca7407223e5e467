package pigeon

import shared.ChannelError

object PigeonUtils {
    /** The reply list for an error: code, message and details. */
    @JvmStatic
    fun wrapError(exception: Throwable): List<Any?> =
        if (exception is ChannelError) {
            listOf(exception.code, exception.message, exception.details)
        } else {
            listOf(exception.javaClass.simpleName, exception.toString(),
                "Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception))
        }
}
