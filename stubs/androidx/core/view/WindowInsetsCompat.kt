// Stand-in for androidx.core's WindowInsetsCompat and OnApplyWindowInsetsListener.
package androidx.core.view

import android.view.View
import androidx.core.graphics.Insets

class WindowInsetsCompat(@JvmField val mImpl: Impl) {
    /** Insets per type bit; getInsets(mask) takes each side's largest value over the bits in mask. */
    class Impl(private val byType: Map<Int, Insets>) {
        fun getInsets(typeMask: Int): Insets = byType.filterKeys { it and typeMask != 0 }.values
            .fold(Insets(0, 0, 0, 0)) { x, y ->
                Insets(maxOf(x.left, y.left), maxOf(x.top, y.top), maxOf(x.right, y.right), maxOf(x.bottom, y.bottom))
            }
    }

    fun getInsets(typeMask: Int): Insets = mImpl.getInsets(typeMask)

    object Type {
        const val STATUS_BARS = 1
        const val NAVIGATION_BARS = 2
        const val CAPTION_BAR = 4

        @JvmStatic fun systemBars() = STATUS_BARS or NAVIGATION_BARS or CAPTION_BAR
    }

    companion object {
        /** Insets fully consumed. */
        @JvmField val CONSUMED = WindowInsetsCompat(Impl(emptyMap()))
    }
}

fun interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat
}
