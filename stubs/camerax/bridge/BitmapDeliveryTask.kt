// Stand-ins for CameraX's small posted tasks: bitmap delivery and a re-posted network status.
package camerax.bridge

import android.graphics.Bitmap
import app.tasks.CaptureRequest
import connectivity.ConnectivityMonitor
import remotestream.ChannelShutdown

class BitmapDeliveryTask(val request: CaptureRequest, val bitmap: Bitmap) : Runnable {
    override fun run() = request.callback().onCaptureSuccess(bitmap)
}

/** Runs the network-status handling of the receiver it was posted for. */
class FutureCallback(id: Int, val receiver: Any?, val status: Any?) : Runnable {
    override fun run() = (receiver as ChannelShutdown).onNetworkStatus(status as ConnectivityMonitor.NetworkStatus)
}
