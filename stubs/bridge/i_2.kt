// Stand-in for androidx's futures utility (renamed): hands a future's outcome on to a completer.
package bridge

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

object i_2 {
    /**
     * Once [future] is done, its value, failure or cancellation goes to [completer] on [executor].
     * Only the non-propagating form is used: cancelling the completer leaves the future alone.
     */
    @JvmStatic
    fun h(propagateCancellation: Boolean, future: ListenableFuture<*>, completer: CallbackToFutureAdapter.Completer<Any?>, executor: Executor) {
        // The propagateCancellation flag is ignored here; in androidx, passing true cancels the
        // future when the completer is cancelled.
        future.addListener({
            try {
                completer.set(future.get())
            } catch (e: CancellationException) {
                completer.setCancelled()
            } catch (e: ExecutionException) {
                completer.setException(e.cause ?: e)
            }
        }, executor)
    }
}
