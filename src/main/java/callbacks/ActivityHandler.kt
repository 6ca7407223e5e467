/*
 * Kind 24 skips the next activity interstitial; any other kind asks whether consent is available.
 */
package callbacks

import ph.PhMethodHandler
import ph.PhWrapper

class ActivityHandler(api: PhWrapper, kind: Int) : PhMethodHandler(api, kind) {
    override fun call(args: List<Any?>?): Any? = when (kind) {
        24 -> api.skipNextActivityInterstitial()
        else -> api.isConsentAvailable()
    }
}
