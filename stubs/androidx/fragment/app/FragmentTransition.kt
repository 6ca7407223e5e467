// Stand-in for androidx fragment's FragmentTransition: sets the views of a list to a visibility.
package androidx.fragment.app

import android.view.View

object FragmentTransition {
    @JvmStatic fun setViewVisibility(views: ArrayList<*>, visibility: Int) {
        for (view in views) (view as View).visibility = visibility
    }
}
