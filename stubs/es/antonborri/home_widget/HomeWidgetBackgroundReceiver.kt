// Stand-in for the home-widget plugin's background receiver: records the URIs of the clicks it receives.
package es.antonborri.home_widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

class HomeWidgetBackgroundReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Only records the URI, whereas the plugin also runs its background callback.
        received += intent.data
    }

    companion object {
        val received = mutableListOf<Uri?>()
    }
}
