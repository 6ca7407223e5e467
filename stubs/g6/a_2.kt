// Stand-in for Firebase's Deferred handler and Provider (renamed).
package g6

class a_2 {
    fun interface a_3 {
        fun h(provider: b_2)
    }
}

fun interface b_2 {
    fun get(): Any?
}
