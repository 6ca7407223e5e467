// Stand-in for androidx RecyclerView: a plain view with its exception label.
package androidx.recyclerview.widget

import android.content.Context
import android.view.View

open class RecyclerView(context: Context) : View(context) {
    /**
     * Leaves out the adapter and layout parts that androidx's label has.
     */
    fun exceptionLabel() = " " + super.toString() + ", context:" + context
}
