// Stand-in for Guava's ListenableFuture (renamed): a completable future whose listeners run once it is done.
package D4

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

open class d_2 : CompletableFuture<Any?>(), app.concurrent.ResultFuture<Any?> {
    override fun addListener(listener: Runnable, executor: Executor) {
        whenComplete { _, _ -> executor.execute(listener) }
    }
}
