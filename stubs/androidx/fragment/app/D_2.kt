// Stand-in for androidx fragment transition helpers (renamed): sets the views of a list to a visibility.
package androidx.fragment.app

import android.view.View

object D_2 {
    @JvmStatic fun c(views: ArrayList<*>, visibility: Int) {
        for (view in views) (view as View).visibility = visibility
    }
}
