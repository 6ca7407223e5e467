/*
 * Closing only sets a flag; the value wrapper carries its entry with a replaceable consumer and an
 * optional close listener.
 */
package app.surface

/** A cached surface entry; a value wrapper tells its close listener and knows its consumer. */
class CacheEntry {
    var closed = false

    fun close() {
        closed = true
    }

    fun interface CloseListener {
        fun onClosed()
    }

    class CacheEntryValue(val entry: CacheEntry, var consumer: Any? = null, var closeListener: CloseListener? = null)
}
