// Stand-in for androidx's ActivityResultRegistry: launchers registered under a request code get its results.
package androidx.activity.result

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

class ActivityResultRegistry {
    private val launchers = HashMap<Int, Pair<ActivityResultContracts.RequestMultiplePermissions, (Map<String, Boolean>) -> Unit>>()

    /**
     * The caller picks the request code, and only RequestMultiplePermissions is accepted; androidx
     * register takes a string key, assigns the request code itself and returns a launcher.
     */
    fun register(requestCode: Int, contract: ActivityResultContracts.RequestMultiplePermissions, callback: (Map<String, Boolean>) -> Unit) {
        launchers[requestCode] = contract to callback
    }

    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // An unknown code gives false, as in androidx, but a known one calls back at once, where
        // androidx holds the result as pending while the callback's lifecycle is not started.
        val (contract, callback) = launchers[requestCode] ?: return false
        callback(contract.parseResult(resultCode, data))
        return true
    }
}
