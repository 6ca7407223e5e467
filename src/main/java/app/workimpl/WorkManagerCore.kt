/*
 * Keeps the work manager's in-memory core as one lazily made instance: the stored work specs, the
 * constraints met now and the executor for tasks. Trackers.update changes the met set, then runs
 * every listener on the caller's thread, which is how ConstraintsMonitor hears of changes.
 */
package app.workimpl

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The work manager's core, in memory: stored work specs, constraint trackers and the task executor. */
class WorkManagerCore private constructor() {
    class WorkSpec(val id: String, val constraints: Set<String> = emptySet())

    class WorkSpecDao {
        val specs = ConcurrentHashMap<String, WorkSpec>()

        fun getWorkSpec(id: String) = specs[id]
    }

    class Database {
        private val dao = WorkSpecDao()

        fun workSpecDao() = dao
    }

    /** The constraints now met; listeners hear of each change. */
    class Trackers {
        val met: MutableSet<String> = ConcurrentHashMap.newKeySet()
        /**
         * Copy-on-write lets a listener be removed while update is iterating, without a
         * ConcurrentModificationException.
         */
        val listeners = CopyOnWriteArrayList<Runnable>()

        fun update(constraint: String, isMet: Boolean) {
            // Example: update("net", true) then update("net", false) leaves met empty, and each
            // call runs every listener, even when met did not change.
            if (isMet) met += constraint else met -= constraint
            listeners.forEach { it.run() }
        }
    }

    class TaskExecutor {
        private val dispatcher = Executors.newSingleThreadExecutor()

        fun getTaskCoroutineDispatcher(): Executor = dispatcher
    }

    val database = Database()
    val trackers = Trackers()
    val workTaskExecutor = TaskExecutor()

    companion object {
        private var instance: WorkManagerCore? = null

        @JvmStatic @Synchronized
        fun getInstance(context: Context) = instance ?: WorkManagerCore().also { instance = it }
    }
}
