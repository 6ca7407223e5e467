// Stand-in for androidx's CallbackToFutureAdapter (renamed): a completer and the resolver that is handed one.
package y0

class b_2 {
    /** A completer: the first of value, failure or cancellation wins. */
    open class a_2 {
        @JvmField var value: Any? = null
        @JvmField var error: Throwable? = null
        @JvmField var cancelled = false
        @JvmField var done = false

        fun b(result: Any?) = finish { value = result }

        fun d(failure: Throwable) = finish { error = failure }

        fun c() = finish { cancelled = true }

        private inline fun finish(set: () -> Unit): Boolean = synchronized(this) {
            if (done) return false
            set()
            done = true
            true
        }
    }

    fun interface c_2 {
        fun j(completer: a_2): Any?
    }
}
