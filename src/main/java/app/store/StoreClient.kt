/*
 * Wires up the store's client: the local index store with its persistence, remote sync with its
 * streams and channel, and optional background tasks. RemoteSync keeps the channel task inside a
 * chain of wrappers, and stopStreams closes only the streams already started. ManagedChannel maps
 * channel shutdown onto its call executor, so termination means no call is left running.
 */
package app.store

import app.local.IndexStore
import app.remote.StreamState
import com.google.android.gms.tasks.Task
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import remotestream.AbstractStream
import rpc.CallStatus

enum class ConnectivityState { UNKNOWN, ONLINE, OFFLINE }

/** A background task of the store, [scheduled] on its queue; stop() cancels it so it no longer runs. */
class StoreTask(private val scheduled: Future<*>) {
    fun stop() {
        // cancel(false) does not interrupt a run in progress; it only keeps later runs from
        // starting.
        scheduled.cancel(false)
    }
}

/**
 * The gRPC channel the store talks through; its [calls] run on their executor. shutdown() lets the
 * running calls finish, shutdownNow() interrupts them; the channel terminates when none is left.
 */
class ManagedChannel(private val calls: ExecutorService) {
    val isShutdown get() = calls.isShutdown
    val isTerminated get() = calls.isTerminated

    fun shutdown() {
        // Queued and running calls still finish, and the executor rejects new ones.
        calls.shutdown()
    }

    fun shutdownNow() {
        // Drops queued calls and interrupts running ones; calls that ignore interrupts keep going.
        calls.shutdownNow()
    }

    /** Waits up to [seconds] for termination and tells whether it came. */
    fun awaitTermination(seconds: Long) = calls.awaitTermination(seconds, TimeUnit.SECONDS)
}

/** The store's link to the backend: online state, streams and the channel it opens. */
class RemoteSync(channelTask: Task<ManagedChannel>) {
    class OnlineMonitor {
        var pendingCheck: Runnable? = null
    }

    class ChannelSource(val channelTask: Task<ManagedChannel>)

    class Connection(val channelSource: ChannelSource)

    class Datastore(val connection: Connection)

    class StateTracker {
        /**
         * Starts ONLINE, not UNKNOWN.
         */
        var state = ConnectivityState.ONLINE

        fun updateState(newState: ConnectivityState) {
            state = newState
        }
    }

    val onlineMonitor = OnlineMonitor()
    var networkEnabled = true
    val datastore = Datastore(Connection(ChannelSource(channelTask)))
    val stateTracker = StateTracker()

    /** The watch and write streams. */
    val streams = listOf(AbstractStream(), AbstractStream())

    /** Closes every started stream back to Initial with an OK status. */
    fun stopStreams() {
        for (stream in streams) {
            if (stream.isStarted()) stream.close(StreamState.Initial, CallStatus(0))
        }
    }
}

/** The store's client: local index store, persistence, remote sync and optional background tasks. */
class StoreClient(
    val localStore: IndexStore,
    val remoteSync: RemoteSync,
    var gcScheduler: StoreTask? = null,
    var backfillTask: StoreTask? = null,
) {
    /**
     * A getter, so each read goes through the local store.
     */
    val persistence get() = localStore.persistence
}
