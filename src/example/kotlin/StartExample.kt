/*
 * Boots the main activity under Robolectric, plays the Dart side on three pigeon channels while
 * printing each raw reply, and then drives a home screen widget update. The activity must be set
 * up first, because its Flutter engine's binary messenger carries the messages. For the widget, it
 * creates one NutritionWidget through the shadow AppWidgetManager and broadcasts an update for
 * that id. It then drains the main looper before reading the widget's two text views.
 */
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.cysanor.aicaloriecounter.MainActivity
import com.cysanor.aicaloriecounter.NutritionWidget
import com.cysanor.aicaloriecounter.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app under Robolectric, plays Dart's part on a few channels and updates the widget. */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val messenger = activity.flutterEngine.dartExecutor.binaryMessenger
        val pigeons = "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons."
        for ((channel, args) in listOf(
            "ph.PhWrapper.hasActivePurchase" to null,
            "native.StringResourcesApi.getString" to listOf("app_name"),
            "native.AndroidLocaleApi.updateLocale" to listOf("de"),
        )) {
            // Each full channel name is the shared prefix plus the API and method, and each
            // printed line shows the channel, its arguments and the reply.
            messenger.send(pigeons + channel, args) { println("$channel$args -> $it") }
        }
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val ids = widgets.createWidgets(NutritionWidget::class.java, R.layout.nutrition_widget, 1)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, NutritionWidget::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        shadowOf(Looper.getMainLooper()).idle()
        val view = widgets.getViewFor(ids[0])
        println("widget: " + view.findViewById<TextView>(R.id.calories_title)!!.text + " " +
            view.findViewById<TextView>(R.id.calories_progress_text)!!.text)
    }
}
