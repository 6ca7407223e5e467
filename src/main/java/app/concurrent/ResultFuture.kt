/*
 * Lets callers attach completion callbacks, each run on its own executor.
 */
package app.concurrent

import java.util.concurrent.Executor

/** A future whose completion runs listeners on their executors. */
interface ResultFuture<V> {
    fun addListener(listener: Runnable, executor: Executor)
}
