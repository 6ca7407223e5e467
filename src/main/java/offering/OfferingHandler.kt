/*
 * Shows the premium offering for the source string carried as the message's first argument.
 */
package offering

import ph.PhMethodHandler
import ph.PhWrapper

class OfferingHandler(api: PhWrapper, kind: Int) : PhMethodHandler(api, kind) {
    /**
     * A null list or a non-String first element throws, and the base handler sends that back as an
     * error reply.
     */
    override fun call(args: List<Any?>?) = api.showPremiumOffering(args!![0] as String)
}
