// Stand-in for two callback interfaces of an outside library (renamed).
package Q8

class u_2 {
    fun interface b_2 {
        fun c(): List<*>
    }
}

class c_2 {
    interface f_2
}
