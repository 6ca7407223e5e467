// Stand-in for CameraX's encoder (renamed): its state and the errors it handled.
package encoder

class AVMediaCodec(var state: State) {
    enum class State { CONFIGURED, STARTED, PAUSED, STOPPING, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED }

    inner class EncoderCallback {
        val outer get() = this@AVMediaCodec
    }

    val errors = mutableListOf<String>()

    fun handleError(code: Int, message: String?, cause: Throwable) {
        errors += "$code $message"
    }
}
