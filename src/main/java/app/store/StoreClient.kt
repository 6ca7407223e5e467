package app.store

import app.local.IndexStore
import com.google.android.gms.tasks.Task

enum class ConnectivityState { UNKNOWN, ONLINE, OFFLINE }

/** A background task of the store, stopped at shutdown. */
class StoreTask(private val name: String, private val log: MutableList<String>) {
    fun stop() {
        log += "$name stopped"
    }
}

/** The gRPC channel the store talks through; it terminates within [terminatesWithin] seconds. */
class ManagedChannel(private val log: MutableList<String>, private val terminatesWithin: Long) {
    fun shutdown() {
        log += "channel shutdown"
    }

    fun shutdownNow() {
        log += "channel shutdownNow"
    }

    fun awaitTermination(seconds: Long): Boolean {
        log += "await $seconds"
        return seconds >= terminatesWithin
    }
}

/** The store's link to the backend: online state, streams and the channel it opens. */
class RemoteSync(val log: MutableList<String>, channelTask: Task<ManagedChannel>) {
    class OnlineMonitor {
        var pendingCheck: Runnable? = null
    }

    class ChannelSource(val channelTask: Task<ManagedChannel>)

    class Connection(val channelSource: ChannelSource)

    class Datastore(val connection: Connection)

    inner class StateTracker {
        var state = ConnectivityState.ONLINE

        fun updateState(newState: ConnectivityState) {
            state = newState
            log += "state $newState"
        }
    }

    val onlineMonitor = OnlineMonitor()
    var networkEnabled = true
    val datastore = Datastore(Connection(ChannelSource(channelTask)))
    val stateTracker = StateTracker()

    fun stopStreams() {
        log += "streams stopped, network enabled $networkEnabled"
    }
}

/** The store's client: local index store, persistence, remote sync and optional background tasks. */
class StoreClient(
    val localStore: IndexStore,
    val remoteSync: RemoteSync,
    var gcScheduler: StoreTask? = null,
    var backfillTask: StoreTask? = null,
) {
    val persistence get() = localStore.persistence
}
