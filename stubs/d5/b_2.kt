// Stand-in for a Firebase instance handed to a component (renamed): keeps what it is given.
package d5

open class b_2 {
    @JvmField var a: Any? = null

    fun c(value: Any?) {
        a = value
    }
}
