// Stand-in for a library's view predicate (renamed).
package F3

import android.view.View

class l_2 {
    fun interface a_2 {
        fun a(view: View?): Boolean
    }
}
