// Stand-in for androidx's futures utility (renamed): hands a future's outcome on to a completer.
package bridge

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

object i_2 {
    /**
     * Once [future] is done, its value, failure or cancellation goes to [completer] on [executor].
     * Only the non-propagating form is used: cancelling the completer leaves the future alone.
     */
    @JvmStatic
    fun h(propagateCancellation: Boolean, future: D4.d_2, completer: y0.b_2.a_2, executor: Executor) {
        future.addListener({
            try {
                completer.b(future.get())
            } catch (e: CancellationException) {
                completer.c()
            } catch (e: ExecutionException) {
                completer.d(e.cause ?: e)
            }
        }, executor)
    }
}
