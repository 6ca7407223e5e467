// Stand-in for the fragment library's manager (renamed): records what it gets and keeps two collections.
package androidx.fragment.app

open class M_2 : standin.Calls() {
    class b_2

    class c_2

    @JvmField val b = mutableListOf<b_2>()
    @JvmField val c = mutableSetOf<b_2>()

    fun a(item: c_2) {
        calls += "a"
    }
}

class d_2 : M_2()
