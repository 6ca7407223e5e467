/*
 * Moves pending documents into written in bounded passes; BackfillTask ties a backfiller to the
 * queue that schedules it.
 */
package app.local

import app.util.WorkQueue

/** Writes pending documents into the indexes, at most [maxPerPass] a pass. */
class DocumentBackfiller(val persistence: Persistence, val maxPerPass: Int = 50) {
    val pending = ArrayDeque<String>()
    val written = mutableListOf<String>()

    fun backfill(): Int {
        // Example: 120 pending with maxPerPass 50 writes 50 and keeps 70 in order, while nothing
        // pending returns 0.
        val count = minOf(maxPerPass, pending.size)
        repeat(count) { written += pending.removeFirst() }
        return count
    }

    inner class BackfillTask(val queue: WorkQueue) {
        val outer get() = this@DocumentBackfiller
        var scheduledTask: WorkQueue.DelayedTask? = null
    }

    companion object {
        const val regularDelayMs = 60_000L
    }
}
