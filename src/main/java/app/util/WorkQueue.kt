/*
 * Schedules delayed tasks on one background thread, so they run one at a time.
 */
package app.util

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** Runs tasks on one thread, after a delay. */
class WorkQueue {
    enum class DelayType { INDEX_BACKFILL }

    class DelayedTask(val delayMs: Long, val future: ScheduledFuture<*>)

    /**
     * Tasks due at the same time run in submission order.
     */
    private val executor = ScheduledThreadPoolExecutor(1)

    fun enqueueAfterDelay(type: DelayType, delayMs: Long, task: Runnable) =
        DelayedTask(delayMs, executor.schedule(task, delayMs, TimeUnit.MILLISECONDS))
}
