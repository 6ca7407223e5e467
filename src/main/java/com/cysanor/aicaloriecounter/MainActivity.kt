/*
 * Hosts the Flutter UI and connects it to native Android code. configureFlutterEngine registers
 * one Pigeon message channel per PhWrapper method, each with a handler built from this activity,
 * plus string-resource and locale channels, and adds two banner platform-view factories. It also
 * creates the phCallbacks and activityLifecycleApi senders, which onPause and onResume later use
 * to push lifecycle and purchase state back to Flutter. The share flow spans shareMyApp, onStop
 * and onResume through two flags. Separately, attachBaseContext applies the stored language, and
 * loadBannerAd fills the shimmer banner in the layout.
 */
package com.cysanor.aicaloriecounter

import adapters.ApiHandler
import adload.BannerAdLoader
import adload.BannerAdRequest
import ads.BannerAds
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import banner.AdaptiveBannerView
import banner.MediumRectBannerView
import callbacks.ActivityHandler
import com.example.flutter_dr_cal.FlutterApp
import com.zipoapps.ads.banner.PhShimmerBannerAdView
import common.LocaleListener
import common.PauseCallback
import common.ViewFactoryRegistry
import embedding.FlutterHostActivity
import handlers.AppStartHandler
import handlers.NavigationHandler
import handlers.PhRequestHandler
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import lifecycle.ResumeCallback
import locale.LocaleManager
import logging.Logger
import messaging.MessageChannel
import offering.OfferingHandler
import ph.ActivityActionHandler
import ph.EventHandler
import ph.PhCallbacks
import ph.PhWrapper
import ph.ScreenHandler
import ph.ValueHandler
import platform.AndroidActivityLifecycleCallback
import platform.AndroidLocaleApi
import platform.LifecycleReply
import platform.StringResourcesApi
import replies.ChannelReply
import results.ResultReply
import sharing.ShareCallback

class MainActivity : FlutterHostActivity(), PhWrapper, BannerAdLoader {

  companion object {
    const val INITIAL_STATE = 0
    /**
     * Keys in the engine's platform view registry; a Flutter platform view created with one of
     * these view types is built by the matching factory below.
     */
    const val BANNER_ADAPTIVE_VIEW_TYPE_ID = "banner_adaptive_anchored"
    const val BANNER_MEDIUM_RECT_VIEW_TYPE_ID = "banner_medium_rect"
  }

  /**
   * Both senders stay null until configureFlutterEngine runs, so lifecycle callbacks arriving
   * earlier send nothing to Flutter.
   */
  var phCallbacks: PhCallbacks? = null
  var activityLifecycleApi: AndroidActivityLifecycleCallback? = null
  /**
   * Share state: shareMyApp sets shareInProgress, the next onStop turns it into pendingAppShared,
   * and the next onResume consumes that and sends onAppShared once.
   */
  var pendingAppShared = false
  var shareInProgress = false

  /**
   * The safe cast yields null when the layout has no banner_shimmer_view or it is another view
   * type, in which case nothing loads; any exception while loading is logged and swallowed so ad
   * failures never reach the caller.
   */
  override fun loadBannerAd(request: BannerAdRequest) {
    try {
      val adView = findViewById<View>(R.id.banner_shimmer_view) as? PhShimmerBannerAdView
      if (adView != null) {
        BannerAds.load(adView, BannerAds.configFor(this))
      }
    } catch (e: Exception) {
      Logger.e(e)
    }
  }

  /**
   * A null base context is passed straight to super, and without a locale manager the context is
   * used unwrapped.
   */
  override fun attachBaseContext(newBase: Context?) {
    if (newBase == null) {
      super.attachBaseContext(newBase)
      return
    }
    val localeManager = FlutterApp.localeManager
    if (localeManager != null) {
      // A missing key gives "en", and a stored null also falls back to "en" on the next line, so
      // wrap always receives a language.
      val language = localeManager.preferences.getString("language_key", "en")
      val context = LocaleManager.wrap(newBase, language ?: "en")
      super.attachBaseContext(context)
    } else {
      super.attachBaseContext(newBase)
    }
  }

  /**
   * Every channel name is the Pigeon prefix plus the API and method name with an empty suffix, so
   * these strings must match the Dart side exactly or calls go unanswered.
   */
  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    super.configureFlutterEngine(flutterEngine)
    val dartExecutor = flutterEngine.dartExecutor
    val messenger = dartExecutor.binaryMessenger
    // Pigeon channels are registered without a message channel suffix
    val channelSuffix = ""

    // PhWrapper host API handlers
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.hasActivePurchase$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(PhRequestHandler(this, 21))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.showInterstitialAd$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(ScreenHandler(this, 0))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.showPremiumOffering$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(OfferingHandler(this, 6))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.onHappyMoment$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(EventHandler(this, 1))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.showTermsAndConditions$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(ScreenHandler(this, 1))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.showPrivacyPolicy$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(ValueHandler(this, 1))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.sendEmail$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(ActivityActionHandler(this, 1))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.shareMyApp$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(EventHandler(this, 2))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.ignoreNextAppStart$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(AppStartHandler(this, 25))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.skipNextActivityInterstitial$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(ActivityHandler(this, 24))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.skipNextFragmentInterstitial$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(PhRequestHandler(this, 22))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.skipNextTransitionInterstitial$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(NavigationHandler(this, 28))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.showConsentDialog$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(ScreenHandler(this, 2))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.isConsentAvailable$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(ActivityHandler(this, 25))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.showRateDialog$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(ActivityActionHandler(this, 2))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.sendEvent$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(PhRequestHandler(this, 23))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.goToSettings$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(NavigationHandler(this, 29))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.showRewardedAd$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(ScreenHandler(this, 3))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.setVisionMode$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(PhRequestHandler(this, 20))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.getOpenAiApiKey$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(EventHandler(this, 0))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.getFatSecretConsumerKey$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(ValueHandler(this, 0))
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhWrapper.getFatSecretConsumerSecret$channelSuffix",
      PhWrapper.codec,
      null,
    ).setHandler(ActivityActionHandler(this, 0))

    // Created here because they need the engine's messenger; onPause and onResume read these
    // fields and skip sending while they are null.
    phCallbacks = PhCallbacks(
      messenger,
    )

    activityLifecycleApi = AndroidActivityLifecycleCallback(
      messenger,
    )

    // String resources lookups from Flutter
    val stringResources = ViewFactoryRegistry(this, 7)
    MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.native.StringResourcesApi.getString$channelSuffix",
      StringResourcesApi.codec,
      null,
    ).setHandler(ApiHandler(stringResources, 4))

    // Locale updates from Flutter are handled only when a locale manager exists
    val localeManager = FlutterApp.localeManager
    // With no locale manager the channel gets a null handler, so locale updates from Flutter reach
    // no native code.
    val localeChannel = MessageChannel<Any?>(
      messenger,
      "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.native.AndroidLocaleApi.updateLocale$channelSuffix",
      AndroidLocaleApi.codec,
      null,
    )
    if (localeManager != null) {
      localeChannel.setHandler(ApiHandler(localeManager, 3))
    } else {
      localeChannel.setHandler(null)
    }

    val platformViews = flutterEngine.platformViewsController
    val viewRegistry = platformViews.registry
    run {
      // An existing factory under the same id is kept; this one is added only when the key is
      // absent.
      val factory = AdaptiveBannerViewFactory(
      )
      val factories = viewRegistry.factories
      if (!factories.containsKey(BANNER_ADAPTIVE_VIEW_TYPE_ID))
      {
        // The engine could already have a factory registered w/ the same viewTypeId. Do not override, just leave the factory.
        factories[BANNER_ADAPTIVE_VIEW_TYPE_ID] = factory
      }
    }
    run {
      val factory = MediumRectBannerViewFactory(
      )
      val factories = platformViews.registry.factories
      // This return exits configureFlutterEngine itself, because run is inline; it works only
      // while this block is the last step, and any code added after it would be skipped whenever
      // the id is already registered.
      if (factories.containsKey(BANNER_MEDIUM_RECT_VIEW_TYPE_ID))
      {
        // The engine could already have a factory registered w/ the same viewTypeId. Do not override, just leave the factory.
        return
      }
      factories[BANNER_MEDIUM_RECT_VIEW_TYPE_ID] = factory
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Only set when FlutterApp has a locale manager; otherwise no listener is installed.
    FlutterApp.localeManager?.listener = LocaleListener(this, 2)
  }

  override fun onPause() {
    // The onPause message goes out before super.onPause, and only once the engine has been
    // configured.
    val lifecycleApi = activityLifecycleApi
    if (lifecycleApi != null) {
      val callback = PauseCallback(12)
      val channelName =
        "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.native.AndroidActivityLifecycleCallback.onPause.android_activity_lifecycle_channel"
      MessageChannel<Any?>(
        lifecycleApi.binaryMessenger,
        channelName,
        AndroidActivityLifecycleCallback.codec,
        null,
      ).send(null, ChannelReply(callback, channelName))
    }

    super.onPause()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray,
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Re-dispatches the result through the activity result registry as RESULT_OK, with extras in
    // the shape RequestMultiplePermissions reads, so launchers registered for this request code
    // get the grants; the Boolean returned by dispatchResult is ignored.
    activityResultRegistry.dispatchResult(
      requestCode,
      Activity.RESULT_OK,
      Intent()
      .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
      .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults)
    )
  }

  override fun onResume() {
    val lifecycleApi = activityLifecycleApi
    if (lifecycleApi != null) {
      // The purchase flag is sent as a one-element list, for example [true], before super.onResume
      // runs.
      val hasActivePurchase = com.zipoapps.premiumhelper.d_2.D.a().i.i()
      val callback = ResumeCallback(12)
      val channelName =
        "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.native.AndroidActivityLifecycleCallback.onResume.android_activity_lifecycle_channel"
      MessageChannel<Any?>(
        lifecycleApi.binaryMessenger,
        channelName,
        AndroidActivityLifecycleCallback.codec,
        null,
      ).send(listOf(hasActivePurchase), LifecycleReply(callback, channelName))
    }

    super.onResume()
    // Clearing the flag first means a second resume without a new share sends nothing. For
    // example, after shareMyApp and then onStop, the first onResume sends onAppShared and any
    // later resume stays silent.
    if (pendingAppShared) {
      pendingAppShared = false
      val callbacks = phCallbacks
      if (callbacks != null) {
        val callback = ShareCallback(13)
        val channelName =
          "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons.ph.PhCallbacks.onAppShared.ph_callbacks_channel"
        MessageChannel<Any?>(
          callbacks.binaryMessenger,
          channelName,
          PhCallbacks.codec,
          null,
        ).send(null, ResultReply(callback, channelName))
      }
    }
  }

  override fun onStop() {
    super.onStop()
    // Only a stop that happens while a share is in progress arms the onAppShared callback; other
    // stops leave both flags unchanged.
    if (shareInProgress) {
      shareInProgress = false
      pendingAppShared = true
    }
  }

  // PhWrapper: each call is handed to the premium helper, which shows its screens and ads, and keeps
  // the purchase state and the app's configuration.
  private val premiumHelper get() = com.zipoapps.premiumhelper.d_2.a_2.a()

  /**
   * premiumHelper is a getter, so each method here fetches the object again on every call instead
   * of caching it.
   */
  override fun hasActivePurchase() = premiumHelper.g()

  /**
   * Most of the following methods only append a string naming the request to premiumHelper.calls,
   * and arguments are embedded after colons.
   */
  override fun showInterstitialAd() { premiumHelper.calls += "showInterstitialAd" }

  override fun showRewardedAd() { premiumHelper.calls += "showRewardedAd" }

  /**
   * For example, source "settings" appends "showPremiumOffering:settings".
   */
  override fun showPremiumOffering(source: String) { premiumHelper.calls += "showPremiumOffering:$source" }

  override fun onHappyMoment() { premiumHelper.calls += "onHappyMoment" }

  override fun showRateDialog() { premiumHelper.calls += "showRateDialog" }

  override fun showTermsAndConditions() { premiumHelper.calls += "showTermsAndConditions" }

  override fun showPrivacyPolicy() { premiumHelper.calls += "showPrivacyPolicy" }

  override fun sendEmail() { premiumHelper.calls += "sendEmail" }

  /**
   * shareInProgress must be set before the request is recorded so that the onStop caused by
   * leaving the app is recognised as part of the share.
   */
  override fun shareMyApp() {
    shareInProgress = true
    premiumHelper.calls += "shareMyApp"
  }

  override fun ignoreNextAppStart() = premiumHelper.f()

  override fun skipNextActivityInterstitial() { premiumHelper.n.g = true }

  override fun skipNextFragmentInterstitial() { premiumHelper.calls += "skipNextFragmentInterstitial" }

  override fun skipNextTransitionInterstitial() { premiumHelper.calls += "skipNextTransitionInterstitial" }

  override fun showConsentDialog() { premiumHelper.calls += "showConsentDialog" }

  /**
   * True only when the configuration value is exactly the string "true"; a missing key or any
   * other value yields false.
   */
  override fun isConsentAvailable() = premiumHelper.configuration["consent_available"] == "true"

  /**
   * Params use the map's toString; for example, name "meal_added" with {kcal=250} appends
   * "sendEvent:meal_added:{kcal=250}", and null params append "sendEvent:meal_added:null".
   */
  override fun sendEvent(name: String, params: Map<String?, Any?>?) { premiumHelper.calls += "sendEvent:$name:$params" }

  override fun goToSettings() { premiumHelper.calls += "goToSettings" }

  override fun setVisionMode(enabled: Boolean) { premiumHelper.calls += "setVisionMode:$enabled" }

  /**
   * These three getters return an empty string rather than null when the configuration lacks the
   * key.
   */
  override fun getOpenAiApiKey() = premiumHelper.configuration["open_ai_api_key"] ?: ""

  override fun getFatSecretConsumerKey() = premiumHelper.configuration["fat_secret_consumer_key"] ?: ""

  override fun getFatSecretConsumerSecret() = premiumHelper.configuration["fat_secret_consumer_secret"] ?: ""

  /**
   * Each create call returns a new banner view built only from the context; viewId and creation
   * arguments are not used.
   */
  class AdaptiveBannerViewFactory : PlatformViewFactory() {
    override fun create(context: Context, viewId: Int): PlatformView =
      AdaptiveBannerView(
        context,
      )
  }

  class MediumRectBannerViewFactory : PlatformViewFactory() {
    override fun create(context: Context, viewId: Int): PlatformView =
      MediumRectBannerView(
        context,
      )
  }
}
