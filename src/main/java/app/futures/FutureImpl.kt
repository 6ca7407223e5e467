/*
 * Settable future base; its nested type marks a retry outcome.
 */
package app.futures

/** A settable future; [RetryResult] is the retry result a worker's future may hold. */
open class FutureImpl<V> : futures.SettableFuture<V>() {
    class RetryResult : androidx.work.l_2()
}
