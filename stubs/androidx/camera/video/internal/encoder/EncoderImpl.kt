// Stand-in for CameraX's EncoderImpl: its state and the errors it handled.
package androidx.camera.video.internal.encoder

class EncoderImpl(var state: InternalState) {
    enum class InternalState { CONFIGURED, STARTED, PAUSED, STOPPING, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED }

    inner class MediaCodecCallback {
        val outer get() = this@EncoderImpl
    }

    val errors = mutableListOf<String>()

    /**
     * Only records the error, whereas CameraX also changes the encoder's state.
     */
    fun handleEncodeError(code: Int, message: String?, cause: Throwable) {
        errors += "$code $message"
    }
}
