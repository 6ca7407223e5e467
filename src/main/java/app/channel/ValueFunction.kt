/*
 * Single-method interfaces for mapping values, testing them and hearing toggles, usable as
 * lambdas.
 */
package app.channel

fun interface ValueFunction {
    fun apply(value: Any?): Any?
}

fun interface ValueFilter {
    fun test(value: Any?): Boolean
}

interface ToggleSource {
    fun interface Listener {
        fun onToggled(enabled: Boolean)
    }
}
