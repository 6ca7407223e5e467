/*
 * A direct executor: each command runs synchronously on the caller's thread.
 */
package app.executors

import java.util.concurrent.Executor

/** Runs each listener at once, on the calling thread. */
class WorkDelegateListener : Executor {
    override fun execute(command: Runnable) = command.run()
}
