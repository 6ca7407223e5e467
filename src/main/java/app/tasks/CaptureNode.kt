/*
 * Capture bookkeeping: a request bundles the app's executor and callback, a pending request adds
 * an abort flag, the node holds the request in progress, and the tracker lists those still
 * waiting.
 */
package app.tasks

import android.graphics.Bitmap
import java.util.concurrent.Executor

/** A capture request: the app's executor and callback. */
class CaptureRequest(private val executor: Executor, private val callback: Callback) {
    interface Callback {
        fun onCaptureStarted()

        fun onCaptureSuccess(bitmap: Bitmap)
    }

    fun appExecutor() = executor

    fun callback() = callback
}

/** A request in flight, which may be aborted. */
class PendingRequest(val request: CaptureRequest) {
    var isAborted = false
}

/** The capture pipeline's node, holding the request in progress. */
class CaptureNode(var currentRequest: PendingRequest)

/** The requests still pending. */
class RequestTracker {
    val pendingRequests = mutableListOf<PendingRequest>()
}
