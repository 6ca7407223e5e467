// Stand-in for Flutter's PlatformView (f_2) and PlatformViewFactory (g_2), renamed.
package io.flutter.plugin.platform

import android.content.Context
import android.view.View

interface f_2 {
    fun getView(): View
}

abstract class g_2 {
    abstract fun a(context: Context, id: Int): f_2
}
