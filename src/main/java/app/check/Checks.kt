/*
 * Guards internal invariants; the message is formatted only when the condition fails, so passing
 * checks stay cheap.
 */
package app.check

object Checks {
    /** Throws an AssertionError with the formatted message when [condition] is false. */
    @JvmStatic
    fun hardAssert(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))
    }
}
