/*
 * Cancelling a handle only marks its task cancelled; hasStarted is tracked separately, and
 * pendingTask stays set.
 */
package app.streams

/** A source's entry: the handle of its scheduled task and the task still pending. */
class SourceEntry(var handle: Handle? = null) {
    var pendingTask: Runnable? = null

    class Task {
        var isCancelled = false
        var hasStarted = false
    }

    class Handle(val task: Task = Task()) {
        fun cancel() {
            task.isCancelled = true
        }
    }
}
