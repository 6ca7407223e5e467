/*
 * Counts open attempts on a camera session; every tryOpen moves the state to OPENING, whatever it
 * was before.
 */
package app.camera

/** A camera's open session: its state and the open attempts made. */
class CameraSession(var state: SessionState) {
    enum class SessionState { PENDING_OPEN, OPENING, OPENING_WITH_ERROR, OPENED }

    var openAttempts = 0

    inner class SessionCallback {
        val outer get() = this@CameraSession
    }

    fun tryOpen(fromScheduledReopen: Boolean) {
        openAttempts++
        state = SessionState.OPENING
    }
}
