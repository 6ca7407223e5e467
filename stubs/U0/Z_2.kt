// Stand-in for androidx.core's WindowInsetsCompat and OnApplyWindowInsetsListener (renamed).
package U0

import android.view.View

class Z_2(@JvmField val a: Impl) {
    /** Insets per type bit; f(mask) takes each side's largest value over the bits in mask. */
    class Impl(private val byType: Map<Int, Insets>) {
        fun f(typeMask: Int): Insets = byType.filterKeys { it and typeMask != 0 }.values
            .fold(Insets(0, 0, 0, 0)) { x, y ->
                Insets(maxOf(x.a, y.a), maxOf(x.b, y.b), maxOf(x.c, y.c), maxOf(x.d, y.d))
            }
    }

    /** Left, top, right and bottom. */
    class Insets(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)

    companion object {
        /** Insets fully consumed. */
        @JvmField val b = Z_2(Impl(emptyMap()))
    }
}

fun interface s_2 {
    fun i(view: View, windowInsets: Z_2): Z_2
}
