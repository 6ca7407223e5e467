// Stand-in for androidx's ContentLoadingProgressBar (renamed static): a ProgressBar with a minimum show time.
package androidx.core.widget

import android.content.Context
import android.widget.ProgressBar

open class ContentLoadingProgressBar(context: Context) : ProgressBar(context) {
    companion object {
        @JvmField val d = 500
    }
}
