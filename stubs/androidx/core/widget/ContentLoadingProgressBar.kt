// Stand-in for androidx's ContentLoadingProgressBar: a plain ProgressBar.
package androidx.core.widget

import android.content.Context
import android.widget.ProgressBar

/**
 * A plain ProgressBar, without androidx's delayed show() and hide().
 */
open class ContentLoadingProgressBar(context: Context) : ProgressBar(context)
