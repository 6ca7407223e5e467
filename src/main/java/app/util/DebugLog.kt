/*
 * String.format runs before logging, so a format that does not fit its arguments throws.
 */
package app.util

import android.util.Log

/** Formatted debug and warning logs, under a tag. */
object DebugLog {
    @JvmStatic
    fun debug(tag: String, format: String, vararg args: Any?) {
        Log.d(tag, String.format(format, *args))
    }

    @JvmStatic
    fun warn(tag: String, format: String, vararg args: Any?) {
        Log.w(tag, String.format(format, *args))
    }
}
