/*
 * Completes a constraint-tracking worker's future from a finished delegate future, while holding
 * the worker's c lock.
 */
package app.callbacks

import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.l_2
import futures.AbstractFuture

/** Kind 11: relays a finished delegate future into the constraint-tracking worker's future, or retry once constraints went unmet. */
class PairRunnable(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        val worker = first as ConstraintTrackingWorker
        val value = (second as AbstractFuture<*>).value
        synchronized(worker.c) {
            when {
                worker.d -> worker.e.set(l_2.a_2.b_2())
                // A cancelled delegate cancels the worker's future with the same interrupt flag,
                // and any value that is not an l_2 sets null.
                value is AbstractFuture.Cancellation -> worker.e.cancel(value.interrupt)
                else -> worker.e.set(value as? l_2)
            }
        }
    }
}
