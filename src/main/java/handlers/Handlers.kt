/*
 * Maps pigeon method kinds onto PhWrapper calls; call gets the positional argument list and
 * returns the wrapper's result.
 */
package handlers

import ph.PhMethodHandler
import ph.PhWrapper

class PhRequestHandler(api: PhWrapper, kind: Int) : PhMethodHandler(api, kind) {
    @Suppress("UNCHECKED_CAST")
    override fun call(args: List<Any?>?): Any? = when (kind) {
        // Kind 20 and the fallback read args, so they need a non-null list; the fallback takes an
        // event name and an optional map.
        20 -> api.setVisionMode(args!![0] as Boolean)
        21 -> api.hasActivePurchase()
        22 -> api.skipNextFragmentInterstitial()
        else -> api.sendEvent(args!![0] as String, args[1] as Map<String?, Any?>?)
    }
}

class AppStartHandler(api: PhWrapper, kind: Int) : PhMethodHandler(api, kind) {
    override fun call(args: List<Any?>?) = api.ignoreNextAppStart()
}

class NavigationHandler(api: PhWrapper, kind: Int) : PhMethodHandler(api, kind) {
    override fun call(args: List<Any?>?) = when (kind) {
        28 -> api.skipNextTransitionInterstitial()
        else -> api.goToSettings()
    }
}
