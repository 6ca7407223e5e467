// Stand-in for a callback of an outside library (renamed).
package O9

fun interface c_2 {
    fun invoke()
}
