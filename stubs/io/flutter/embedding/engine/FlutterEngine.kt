// Stand-in for the Flutter engine: an in-memory Dart executor (binary messenger) and the platform views
// controller, which builds a platform view from its registered factory and puts it in the Flutter view.
package io.flutter.embedding.engine

import android.content.Context
import android.view.ViewGroup
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class FlutterEngine(val context: Context, val flutterView: ViewGroup) {
    class DartExecutor {
        val binaryMessenger = BinaryMessenger()
    }

    class PlatformViewRegistry {
        val factories = HashMap<String, PlatformViewFactory>()
    }

    inner class PlatformViewsController {
        val registry = PlatformViewRegistry()

        /** Dart's request for a platform view of [viewType]. */
        fun create(viewType: String, id: Int): PlatformView {
            // An unregistered viewType throws NoSuchElementException here; Flutter throws
            // IllegalStateException.
            val view = registry.factories.getValue(viewType).create(context, id)
            flutterView.addView(view.getView())
            return view
        }
    }

    val dartExecutor = DartExecutor()
    val platformViewsController = PlatformViewsController()
}
