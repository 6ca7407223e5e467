/*
 * Draws the home screen nutrition widget from values that are stored in the
 * "HomeWidgetPreferences" shared preferences. onUpdate builds identical RemoteViews for every
 * widget id, filling the titles, the remaining amounts and a 0–100 calorie progress bar, and then
 * attaches two click targets. The logo opens MainActivity through an activity PendingIntent, which
 * carries extra launch options on Android 14 and later. The rest of the widget sends a broadcast
 * to HomeWidgetBackgroundReceiver instead.
 */
package com.cysanor.aicaloriecounter

import compat.Api34Helper
import compat.Api35Helper
import es.antonborri.home_widget.HomeWidgetBackgroundReceiver
import android.app.ActivityOptions
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

/**
 * Implementation of App Widget functionality.
 */
class NutritionWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
          // Preferences are read again for each widget id, so every instance shows the latest
          // stored values; missing keys give the English default titles and 0 for all amounts.
          val views = RemoteViews(context.packageName, R.layout.nutrition_widget).apply {
            val prefs = context.getSharedPreferences(
              "HomeWidgetPreferences",
              Context.MODE_PRIVATE
            )
            // Get strings from shared preferences
            val caloriesTitle = prefs.getString("calories_label", "Calories left")
            val carbsTitle = prefs.getString("carbs_title", "Carbs left")
            val proteinTitle = prefs.getString("protein_title", "Protein left")
            val fatTitle = prefs.getString("fat_title", "Fat left")

            // Get nutrition values
            val caloriesLeft = prefs.getInt("calories_value", 0)
            val carbsLeft = prefs.getInt("carbs_value", 0)
            val proteinLeft = prefs.getInt("protein_value", 0)
            val fatLeft = prefs.getInt("fat_value", 0)

            // Get progress percentage (0-100)
            val progress = prefs.getInt("calories_progress", 0)

            // Update text views with strings
            setTextViewText(R.id.calories_title, caloriesTitle)
            setTextViewText(R.id.carbs_title, carbsTitle)
            setTextViewText(R.id.protein_title, proteinTitle)
            setTextViewText(R.id.fat_title, fatTitle)

            // Update values with "g" unit
            setTextViewText(R.id.calories_progress_text, "${caloriesLeft}g")
            setTextViewText(R.id.carbs_value, "${carbsLeft}g")
            setTextViewText(R.id.protein_value, "${proteinLeft}g")
            setTextViewText(R.id.fat_value, "${fatLeft}g")

            // Update progress bar
            setProgressBar(R.id.calories_progress, 100, progress, false)

            // Open App on Widget Click
            val launchIntent = Intent(context, MainActivity::class.java)
            launchIntent.putExtra("widget", true)
            launchIntent.putExtra("show_relaunch", false)
            launchIntent.data = null
            launchIntent.action = "es.antonborri.home_widget.action.LAUNCH"
            val sdkInt = Build.VERSION.SDK_INT
            val pendingIntent: PendingIntent
            // Below Android 14 no options are attached. Android 15 and later use Api35Helper, and
            // Android 14 uses Api34Helper, because on API 34 the first check fails and the second
            // passes.
            if (sdkInt < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
              // Every widget id and every update use request code 0 with an equal intent, so they
              // share one PendingIntent whose extras FLAG_UPDATE_CURRENT refreshes; FLAG_IMMUTABLE
              // stops the sender from altering it.
              pendingIntent = PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
              )
            } else {
              // Newer Android versions need launch options on the pending intent
              val options = ActivityOptions.makeBasic()
              if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                Api35Helper.prepareLaunchOptions(options)
              } else if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Api34Helper.prepareLaunchOptions(options)
              }
              pendingIntent = PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                options.toBundle(),
              )
            }
            setOnClickPendingIntent(R.id.logo_container, pendingIntent)

            // Background click handler
            val uri = Uri.parse("homeWidgetExample://titleClicked")
            val broadcastIntent = Intent(context, HomeWidgetBackgroundReceiver::class.java)
            broadcastIntent.putExtra("widget", true)
            broadcastIntent.putExtra("show_relaunch", false)
            // The URI and BACKGROUND action mark this tap as a background click for
            // HomeWidgetBackgroundReceiver, which handles it without opening the activity.
            broadcastIntent.data = uri
            broadcastIntent.action = "es.antonborri.home_widget.action.BACKGROUND"
            // Although it also uses request code 0, a broadcast PendingIntent is a different kind
            // from the activity one above, so the two do not replace each other.
            val backgroundIntent = PendingIntent.getBroadcast(
              context,
              0,
              broadcastIntent,
              PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            setOnClickPendingIntent(R.id.widget_container, backgroundIntent)
          }
          // Each widget is pushed separately; an empty appWidgetIds array leaves every widget
          // untouched.
          appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Nothing needs setting up or clearing, because onUpdate reads all state from preferences each
     * time it runs.
     */
    override fun onEnabled(context: Context) {
        // Widget enabled
    }

    override fun onDisabled(context: Context) {
        // Widget disabled
    }
}
