/*
 * Holds a recorder's pending video setup and a sink's completion future. Each setupVideo call
 * counts one retry and replaces the recorder's encoder with a new one for the given request and
 * options.
 */
package app.video

import futures.SettableFuture

/** Holds a recorder's pending video setup. */
class RecorderHolder(val setup: Setup) {
    /** A video setup of [outer] with its request and options; a cancelled one is not retried. */
    class Setup(val outer: VideoRecorder, val request: Any?, val options: Any?) {
        var isCanceled = false
        var retryCount = 0

        /** Sets the recorder's video up again: it gets an encoder for [request] and [options]. */
        fun setupVideo(request: Any?, options: Any?) {
            retryCount++
            outer.videoEncoder = VideoRecorder.VideoEncoder(request, options)
        }
    }
}

/** A video sink; its completer is set once the sink is done. */
class VideoSink {
    val completer = SettableFuture<Void?>()
}
