// Stand-in for androidx.activity's photo picker contracts (renamed): each builds the picker intent for a request.
package g

import android.content.Context
import android.content.Intent

/** Picks one visual media item. */
open class c_2 {
    /** A media type; [a] is images and videos, which needs no mime type. */
    class b_2(@JvmField val mime: String?) {
        companion object {
            @JvmField val a = b_2(null)
        }
    }

    /**
     * Always the photo picker action; androidx falls back to a document picker when that picker is
     * unavailable.
     */
    open fun a(context: Context, request: f.k_2): Intent =
        Intent("android.provider.action.PICK_IMAGES").apply { request.a?.mime?.let { type = it } }
}

/** Picks up to [maxItems] visual media items. */
class b_2(private val maxItems: Int) : c_2() {
    override fun a(context: Context, request: f.k_2): Intent =
        super.a(context, request).putExtra("android.provider.extra.PICK_IMAGES_MAX", maxItems)
}
