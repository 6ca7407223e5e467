// Stand-in for Firestore's remote store (renamed): write state, pending batches and the tasks awaiting them.
package remote

import com.google.android.gms.tasks.TaskCompletionSource

class RemoteStore {
    class Connectivity {
        var networkEnabled = true
    }

    class MutationQueue {
        val batchIds = mutableListOf<Int>()

        fun highestPendingBatchId() = batchIds.maxOrNull() ?: -1
    }

    class LocalStore {
        val mutationQueue = MutationQueue()
    }

    class WriteState {
        val connectivity = Connectivity()
        val localStore = LocalStore()
        val pendingWriteTasks = HashMap<Int, MutableList<TaskCompletionSource<Void?>>>()
    }

    val writeState = WriteState()
}
