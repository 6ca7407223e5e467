/*
 * Links a work spec's constraints to a constraint-tracking worker. listen adds one listener to the
 * shared trackers. On every tracker change, that listener re-checks the spec on the dispatcher and
 * passes the outcome to the worker, until cancel removes that same listener.
 */
package app.constraints

import androidx.work.impl.workers.ConstraintTrackingWorker
import app.workimpl.WorkManagerCore
import java.util.concurrent.Executor

/** Tells whether every constraint of a work spec is met by the trackers. */
class ConstraintsTracker(val trackers: WorkManagerCore.Trackers) {
    /**
     * A spec with no constraints is always met, since containsAll of an empty set is true.
     */
    fun areAllConstraintsMet(spec: WorkManagerCore.WorkSpec) = trackers.met.containsAll(spec.constraints)
}

/** Watches the trackers for a work spec and tells the worker, on the dispatcher, when its constraints go unmet. */
class ConstraintsMonitor private constructor(private val trackers: WorkManagerCore.Trackers, private val listener: Runnable) {
    fun cancel() {
        trackers.listeners -= listener
    }

    companion object {
        @JvmStatic
        fun listen(tracker: ConstraintsTracker, spec: WorkManagerCore.WorkSpec, dispatcher: Executor, worker: ConstraintTrackingWorker): ConstraintsMonitor {
            val listener = Runnable { dispatcher.execute { worker.onConstraintsStateChanged(tracker.areAllConstraintsMet(spec)) } }
            tracker.trackers.listeners += listener
            return ConstraintsMonitor(tracker.trackers, listener)
        }
    }
}
