// Stand-in for WorkManager's ConstraintTrackingWorker (renamed fields): its state, input, factory and result future.
package androidx.work.impl.workers

import android.content.Context
import androidx.work.l_2
import app.futures.FutureImpl
import futures.SettableFuture
import java.util.UUID
import java.util.concurrent.Executor

open class ConstraintTrackingWorker(
    @JvmField val applicationContext: Context,
    @JvmField val b: Any?,
    @JvmField val id: UUID,
    @JvmField val inputData: Data,
    @JvmField val workerFactory: Factory,
    @JvmField val backgroundExecutor: Executor,
) {
    @JvmField val c = Any()
    @JvmField @Volatile var d = false
    @JvmField val e = FutureImpl<l_2>()
    @JvmField var f: Delegate? = null

    class Data(private val values: Map<String, String>) {
        fun h(key: String) = values[key]
    }

    fun interface Factory {
        fun a(context: Context, className: String, params: Any?): Delegate?
    }

    fun interface Delegate {
        fun startWork(): SettableFuture<l_2>
    }

    /**
     * Takes a flag and logs nothing, unlike WorkManager, whose version takes the work spec and
     * constraint state and logs the change.
     */
    fun onConstraintsStateChanged(met: Boolean) {
        if (!met) synchronized(c) { d = true }
    }
}
