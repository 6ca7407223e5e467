/*
 * Builds the ChannelError a pigeon handler reports, keeping the code, message and details.
 */
package app.dispatch

import shared.ChannelError

/** Makes the error a pigeon channel reports: code, message and details. */
object ErrorFactory {
    @JvmStatic
    fun create(code: String, message: String, details: Any?) = ChannelError(code, message, details)
}
