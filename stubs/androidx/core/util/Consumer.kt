// Stand-in for androidx.core's Consumer: takes a value.
package androidx.core.util

fun interface Consumer<T> {
    fun accept(value: T)
}
