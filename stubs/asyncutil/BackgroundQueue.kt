// Stand-in for Firestore's background queue: runs tasks on an executor and releases a permit after each.
package asyncutil

import app.dispatch.DispatchRunnable
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore

class BackgroundQueue(val executor: Executor) {
    val completedTasks = Semaphore(0)

    fun enqueue(task: Runnable) = executor.execute(DispatchRunnable(27, this, task))
}
