// Stand-in for androidx.arch.core's Function (renamed).
package r

fun interface a_2 {
    fun apply(value: Any?): Any?
}
