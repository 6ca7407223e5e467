/*
 * Holds the state that source-state and retry tasks read and change, along with the executor they
 * run on, which by default runs each task at once on the caller's thread. resetVideo and
 * releaseEncoder both drop the current encoder. resetVideo records its flag in resets, while
 * releaseEncoder completes encoderRelease.
 */
package app.video

import futures.SettableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import androidx.camera.video.VideoOutput

/**
 * The recorder's state that its source-state and retry tasks work on: the video source state, the
 * pending source setup, the recording in progress and the video encoder.
 */
class VideoRecorder(val sequentialExecutor: Executor = Executor { it.run() }) {
    /** A handle on the recorder that a retry task is given. */
    class RecorderHandle(val recorder: VideoRecorder)

    /** A video source setup that can be cancelled once. */
    class SourceSetup(var setupFuture: Future<*>?) {
        var cancelled = false
    }

    /** A recording; once it fails it holds its error and cause. */
    class Recording(private val persistent: Boolean) {
        var error: Int? = null
        var cause: Throwable? = null

        fun isPersistent() = persistent
    }

    /** The video encoder set up for a request and its options. */
    class VideoEncoder(val request: Any?, val options: Any?) {
        var sourceStopped = false
    }

    var videoSourceState = VideoOutput.SourceState.INACTIVE
    var activeSurface: Any? = null
    var sourceSetup: SourceSetup? = null
    var needsResetBeforeNextStart = false
    var inProgressRecording: Recording? = null
    var sourceNonStreamingTimeout: ScheduledFuture<*>? = null
    var videoEncoder: VideoEncoder? = null
    // One retainCurrentFormat value per resetVideo call, in call order.
    val resets = mutableListOf<Boolean>()
    val encoderRelease = SettableFuture<Void?>()

    fun resetVideo(retainCurrentFormat: Boolean) {
        resets += retainCurrentFormat
        videoEncoder = null
    }

    // Stores the error on any recording passed, even one that is not in progress.
    fun onInProgressRecordingError(recording: Recording?, error: Int, cause: Throwable?) {
        recording?.error = error
        recording?.cause = cause
        // Identity check: an error for any other recording leaves the current one in place.
        if (recording === inProgressRecording) inProgressRecording = null
    }

    /** Releases the video encoder; the future completes once it is released. */
    fun releaseEncoder(): SettableFuture<Void?> {
        videoEncoder = null
        encoderRelease.set(null)
        // Every call returns the same encoderRelease future.
        return encoderRelease
    }

    companion object {
        @JvmStatic
        fun notifyEncoderSourceStopped(encoder: VideoEncoder) {
            // Only flags the encoder; videoEncoder itself still points to it.
            encoder.sourceStopped = true
        }
    }
}
