/*
 * Replays a video setup with its stored arguments; any kind other than 3 does nothing.
 */
package app.deferred

import app.video.RecorderHolder

/** A call put off to later; kind 3 retries the video setup with its request and options. */
class DeferredCall(val setup: RecorderHolder.Setup, val request: Any?, val options: Any?, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) setup.setupVideo(request, options)
    }
}
