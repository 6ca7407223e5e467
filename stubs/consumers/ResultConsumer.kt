// Stand-in for androidx's Consumer: takes a value.
package consumers

fun interface ResultConsumer<T> {
    fun accept(value: T)
}
