// Stand-in for a Firebase component that takes a deferred instance (renamed).
package U5

class b_2(@JvmField val g: Any?) {
    @JvmField var e: d5.b_2? = null
}
