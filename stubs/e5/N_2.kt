// Stand-in for an instance of an outside library that keeps the value it is given (renamed).
package e5

class N_2 {
    @JvmField var a: String? = null

    fun i(value: String?) {
        a = value
    }
}
