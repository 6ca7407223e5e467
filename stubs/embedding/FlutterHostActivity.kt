// Stand-in for Flutter's host activity: onCreate creates the engine, calls configureFlutterEngine and
// shows the Flutter view, where the engine puts platform views; it also holds the activity result registry.
package embedding

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultRegistry
import io.flutter.embedding.engine.FlutterEngine

open class FlutterHostActivity : Activity() {
    lateinit var flutterEngine: FlutterEngine
    val activityResultRegistry = ActivityResultRegistry()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flutterView = FrameLayout(this)
        setContentView(flutterView)
        flutterEngine = FlutterEngine(this, flutterView)
        configureFlutterEngine(flutterEngine)
    }

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {}
}
