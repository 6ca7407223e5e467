/*
 * Checks the nutrition home-screen widget end to end. Values in the HomeWidgetPreferences store
 * are rendered into every widget created, keys that were never set show defaults, and clicks
 * either start MainActivity or reach the background receiver. Robolectric's AppWidgetManager
 * shadow creates the widgets and exposes their inflated views.
 */
package com.cysanor.aicaloriecounter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import es.antonborri.home_widget.HomeWidgetBackgroundReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NutritionWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @Test
    fun updateFillsEveryWidgetAndClicksLaunchOrReachReceiver() {
        // Only some keys are stored: calories_value 1200 shows as 1200g in calories_progress_text,
        // while the unset protein_value shows 0g and the unset calories title shows "Calories
        // left".
        app.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE).edit()
            .putString("carbs_title", "Kohlenhydrate").putInt("calories_value", 1200).putInt("fat_value", 7)
            .putInt("calories_progress", 40).commit()
        val ids = widgets.createWidgets(NutritionWidget::class.java, R.layout.nutrition_widget, 2)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, NutritionWidget::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        // The update broadcast is delivered through the main looper, so the widget views are
        // filled only after this idle.
        shadowOf(Looper.getMainLooper()).idle()
        for (id in ids) {
            val view = widgets.getViewFor(id)
            val texts = listOf(R.id.calories_title, R.id.carbs_title, R.id.calories_progress_text, R.id.protein_value, R.id.fat_value)
                .map { view.findViewById<TextView>(it)!!.text.toString() }
            assertEquals(listOf("Calories left", "Kohlenhydrate", "1200g", "0g", "7g"), texts)
            assertEquals(40, view.findViewById<ProgressBar>(R.id.calories_progress)!!.progress)
        }
        val view = widgets.getViewFor(ids[0])
        // A logo_container click starts MainActivity with the home_widget LAUNCH action; a
        // widget_container click sends the titleClicked URI to the background receiver, which
        // records it only after another idle.
        view.findViewById<android.view.View>(R.id.logo_container)!!.performClick()
        val launch = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        assertEquals("es.antonborri.home_widget.action.LAUNCH", launch.action)
        view.findViewById<android.view.View>(R.id.widget_container)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Uri.parse("homeWidgetExample://titleClicked"), HomeWidgetBackgroundReceiver.received.last())
    }
}
