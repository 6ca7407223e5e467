/*
 * Models an audio input's state, a stream whose start can time out, and a worker that counts start
 * notifications.
 */
package app.audio

import java.util.concurrent.atomic.AtomicBoolean

/** An audio source; a started source sends its audio until it is stopped. */
class AudioInput(@JvmField var state: AudioState) {
    enum class AudioState { CONFIGURED, STARTED, RELEASED }

    /**
     * Set only from the constructor's state; setState leaves it as it is, and only stopSending
     * clears it.
     */
    var sendingAudio = state == AudioState.STARTED

    fun setState(newState: AudioState) {
        state = newState
    }

    fun stopSending() {
        sendingAudio = false
    }
}

open class AudioException(message: String) : Exception(message) {
    class AudioTimeout : AudioException("audio stream start timed out")
}

/** An audio stream that gets ready within [readyWithinMs]; start() times out past [timeoutMs]. */
class AudioStream(private val readyWithinMs: Long, private val timeoutMs: Long) {
    var starts = 0

    fun start() {
        // Example: readyWithinMs 500 with timeoutMs 300 throws AudioTimeout and leaves starts
        // unchanged, while equal values start normally.
        if (readyWithinMs > timeoutMs) throw AudioException.AudioTimeout()
        starts++
    }
}

/** Starts the audio stream and counts the started notifications. */
class AudioWorker(val stream: AudioStream) {
    val started = AtomicBoolean()
    var startedCount = 0

    fun onStarted() {
        startedCount++
    }
}
