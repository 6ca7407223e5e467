// Stand-in for a library's value predicate (renamed).
package Pa

class b_2 {
    fun interface b_3 {
        fun i(value: Any?): Boolean
    }
}
