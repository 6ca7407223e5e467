// Stand-in for Flutter's PlatformView and PlatformViewFactory.
package io.flutter.plugin.platform

import android.content.Context
import android.view.View

interface PlatformView {
    fun getView(): View
}

abstract class PlatformViewFactory {
    /**
     * Flutter's create also receives decoded creation args.
     */
    abstract fun create(context: Context, viewId: Int): PlatformView
}
