// Stand-in for androidx's AbstractFuture and SettableFuture: a value set once, then listeners run.
package futures

import java.util.concurrent.Executor

open class AbstractFuture<V> : app.concurrent.ResultFuture<V> {
    class Cancellation(val interrupt: Boolean)

    @JvmField @Volatile var value: Any? = null
    private val listeners = mutableListOf<Pair<Runnable, Executor>>()

    protected fun complete(result: Any?): Boolean {
        val toRun = synchronized(this) {
            if (value != null) return false
            value = result ?: NULL
            listeners.toList().also { listeners.clear() }
        }
        // An executor that throws here ends the loop and reaches the caller; androidx's
        // AbstractFuture logs such an exception and goes on.
        toRun.forEach { (listener, executor) -> executor.execute(listener) }
        return true
    }

    fun cancel(mayInterruptIfRunning: Boolean) = complete(Cancellation(mayInterruptIfRunning))

    fun isDone() = value != null

    override fun addListener(listener: Runnable, executor: Executor) {
        synchronized(this) {
            if (value == null) {
                listeners += listener to executor
                return
            }
        }
        executor.execute(listener)
    }

    private companion object {
        val NULL = Any()
    }
}

open class SettableFuture<V> : AbstractFuture<V>() {
    fun set(result: V?) = complete(result)
}
