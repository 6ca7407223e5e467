// Stand-in for the Flutter engine: an in-memory Dart executor (binary messenger) and the platform views
// controller, which builds a platform view from its registered factory and puts it in the Flutter view.
package io.flutter.embedding.engine

import android.content.Context
import android.view.ViewGroup
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.f_2
import io.flutter.plugin.platform.g_2

class FlutterEngine(val context: Context, val flutterView: ViewGroup) {
    class DartExecutor {
        val binaryMessenger = BinaryMessenger()
    }

    class PlatformViewRegistry {
        val factories = HashMap<String, g_2>()
    }

    inner class PlatformViewsController {
        @JvmField val a = PlatformViewRegistry()

        /** Dart's request for a platform view of [viewType]. */
        fun create(viewType: String, id: Int): f_2 {
            val view = a.factories.getValue(viewType).a(context, id)
            flutterView.addView(view.getView())
            return view
        }
    }

    val dartExecutor = DartExecutor()
    @JvmField val r = PlatformViewsController()
}
