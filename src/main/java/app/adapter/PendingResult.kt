/*
 * Records how a pending result ended: the setter handle stores the error and the cancel handle
 * raises the flag, both on the outer instance.
 */
package app.adapter

/** A result still to come: it fails with an error or is cancelled, through its two handles. */
class PendingResult {
    var error: Throwable? = null
    var cancelled = false

    inner class ResultSetter {
        fun setException(e: Throwable) {
            error = e
        }
    }

    inner class CancellablePending {
        fun cancel(mayInterrupt: Boolean) {
            cancelled = true
        }
    }
}
