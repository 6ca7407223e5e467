/*
 * The target's type must match the kind. A kind 6 run detaches the monitor's listener from the
 * trackers, and kinds other than 6 and 10 do nothing.
 */
package app.relay

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import app.constraints.ConstraintsMonitor

/** Kind 6 cancels a constraints monitor; kind 10 is the profile write for a context. */
class RelayRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (target as ConstraintsMonitor).cancel()
            10 -> ProfileInstaller.writeProfile(target as Context)
        }
    }
}
