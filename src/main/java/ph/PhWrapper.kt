/*
 * Connects Dart messages to the premium helper host API. Each handler subclass holds a PhWrapper
 * and a kind number, and its call picks one API method by that kind. The base handler's onMessage
 * casts the message to an argument list, runs call inside PigeonUtils.replyOf and sends the
 * resulting list through the reply, so results and thrown errors travel the same way. Methods
 * without a value return Unit, which replyOf turns into a null reply element. The host and
 * callback types share MessageCodec through their companions.
 */
package ph

import io.flutter.plugin.common.BinaryMessenger
import messaging.MessageChannel
import messaging.MessageCodec
import messaging.Reply
import pigeon.PigeonUtils

/** The premium helper host API that Dart calls through the PhWrapper channels. */
interface PhWrapper {
    fun hasActivePurchase(): Boolean
    fun showInterstitialAd()
    fun showRewardedAd()
    fun showPremiumOffering(source: String)
    fun onHappyMoment()
    fun showRateDialog()
    fun showTermsAndConditions()
    fun showPrivacyPolicy()
    fun sendEmail()
    fun shareMyApp()
    fun ignoreNextAppStart()
    fun skipNextActivityInterstitial()
    fun skipNextFragmentInterstitial()
    fun skipNextTransitionInterstitial()
    fun showConsentDialog()
    fun isConsentAvailable(): Boolean
    fun sendEvent(name: String, params: Map<String?, Any?>?)
    fun goToSettings()
    fun setVisionMode(enabled: Boolean)
    fun getOpenAiApiKey(): String
    fun getFatSecretConsumerKey(): String
    fun getFatSecretConsumerSecret(): String

    companion object {
        val codec = MessageCodec
    }
}

/** The Dart API for premium helper events. */
class PhCallbacks(val binaryMessenger: BinaryMessenger) {
    companion object {
        val codec = MessageCodec
    }
}

/**
 * A PhWrapper channel handler: [kind] picks the method that [call] runs with the message's arguments.
 * The result comes back as a one-element list, and an error as a wrapped error list.
 */
abstract class PhMethodHandler(val api: PhWrapper, val kind: Int) : MessageChannel.MessageHandler {
    /**
     * Returns the chosen method's value, or Unit for methods that return nothing.
     */
    abstract fun call(args: List<Any?>?): Any?

    override fun onMessage(message: Any?, reply: Reply) {
        // The cast sits inside the replyOf lambda, so a message that is not a list comes back as a
        // wrapped ClassCastException instead of escaping onMessage.
        reply.reply(PigeonUtils.replyOf { call(message as List<Any?>?) })
    }
}

class ScreenHandler(api: PhWrapper, kind: Int) : PhMethodHandler(api, kind) {
    /**
     * Any kind other than 0, 1 or 2 shows a rewarded ad, so kind 3 and kind 9 behave alike.
     */
    override fun call(args: List<Any?>?) = when (kind) {
        0 -> api.showInterstitialAd()
        1 -> api.showTermsAndConditions()
        2 -> api.showConsentDialog()
        else -> api.showRewardedAd()
    }
}

class EventHandler(api: PhWrapper, kind: Int) : PhMethodHandler(api, kind) {
    /**
     * Kind 0 yields the key string and the other kinds yield Unit, hence the Any? result: kind 0
     * replies [key] and kind 1 replies [null].
     */
    override fun call(args: List<Any?>?): Any? = when (kind) {
        0 -> api.getOpenAiApiKey()
        1 -> api.onHappyMoment()
        else -> api.shareMyApp()
    }
}

class ValueHandler(api: PhWrapper, kind: Int) : PhMethodHandler(api, kind) {
    override fun call(args: List<Any?>?): Any? = when (kind) {
        0 -> api.getFatSecretConsumerKey()
        else -> api.showPrivacyPolicy()
    }
}

class ActivityActionHandler(api: PhWrapper, kind: Int) : PhMethodHandler(api, kind) {
    override fun call(args: List<Any?>?): Any? = when (kind) {
        0 -> api.getFatSecretConsumerSecret()
        1 -> api.sendEmail()
        else -> api.showRateDialog()
    }
}
