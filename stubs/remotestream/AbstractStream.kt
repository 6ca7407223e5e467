// Stand-ins for Firestore's stream and its channel (renamed): stream state, close status, network statuses heard.
package remotestream

import app.remote.StreamState
import asyncutil.BackgroundQueue
import connectivity.ConnectivityMonitor
import rpc.CallStatus

open class AbstractStream(var state: StreamState = StreamState.Initial) {
    inner class StreamCallback {
        val outer get() = this@AbstractStream
    }

    var closeStatus: CallStatus? = null

    fun isStarted() = state != StreamState.Initial && state != StreamState.Error

    /**
     * Only records state and status; Firestore's close also ends the call and stops its timers.
     */
    fun close(finalState: StreamState, status: CallStatus) {
        state = finalState
        closeStatus = status
    }
}

class ChannelShutdown(val asyncQueue: BackgroundQueue) {
    val statuses = mutableListOf<ConnectivityMonitor.NetworkStatus>()

    fun onNetworkStatus(status: ConnectivityMonitor.NetworkStatus) {
        statuses += status
    }
}
