// Stand-in for a supplier interface of an outside library (renamed).
package y4

fun interface j {
    fun get(): Any?
}
