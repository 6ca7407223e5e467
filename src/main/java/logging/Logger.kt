/*
 * Logs a throwable's message and stack trace at error level under one fixed tag.
 */
package logging

import android.util.Log

object Logger {
    const val TAG = "AiCalorieCounter"

    @JvmStatic
    fun e(error: Throwable) {
        Log.e(TAG, error.message, error)
    }
}
