// Stand-in for the fragment library's manager (renamed): keeps the operations it is handed and two collections.
package androidx.fragment.app

open class M_2 {
    class b_2

    class c_2

    @JvmField val b = mutableListOf<b_2>()
    @JvmField val c = mutableSetOf<b_2>()
    @JvmField val pending = mutableListOf<c_2>()

    fun a(item: c_2) {
        pending += item
    }
}

class d_2 : M_2()
