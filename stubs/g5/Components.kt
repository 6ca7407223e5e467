// Stand-in for Firebase's component container and factory (renamed).
package g5

fun interface u_2 {
    fun get(type: Class<*>): Any?
}

fun interface e_2 {
    fun f(container: u_2): Any?
}
