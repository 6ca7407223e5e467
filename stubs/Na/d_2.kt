// Stand-in for the quick actions Flutter plugin (renamed): the launch callback and its error.
package Na

class d_2 {
    fun interface a {
        fun a(error: Throwable?)
    }
}

class b_2 {
    class c_2(@JvmField val a: String?, message: String?, @JvmField val b: Any?) : RuntimeException(message)
}
