package app.audio

import java.util.concurrent.atomic.AtomicBoolean

/** An audio source; [log] keeps the order of its state changes and stops. */
class AudioInput(@JvmField var state: AudioState) {
    enum class AudioState { CONFIGURED, STARTED, RELEASED }

    val log = mutableListOf<String>()

    fun setState(newState: AudioState) {
        state = newState
        log += "state $newState"
    }

    fun stopSending() {
        log += "stop sending"
    }
}

open class AudioException(message: String) : Exception(message) {
    class AudioTimeout : AudioException("audio stream start timed out")
}

/** An audio stream that gets ready within [readyWithinMs]; start() times out past [timeoutMs]. */
class AudioStream(private val readyWithinMs: Long, private val timeoutMs: Long) {
    var starts = 0

    fun start() {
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
