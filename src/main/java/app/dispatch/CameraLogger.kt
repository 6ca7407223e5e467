/*
 * Passes camera messages straight to android.util.Log at debug, warning and error level under the
 * caller's tag.
 */
package app.dispatch

import android.util.Log

/** The camera code's logger. */
object CameraLogger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
