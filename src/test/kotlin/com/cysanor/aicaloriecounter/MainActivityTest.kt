/*
 * Drives MainActivity through Robolectric and checks the Flutter side of it by sending messages on
 * the engine's binary messenger. Each channel name is the pigeon prefix plus an API and method.
 * The tests cover locale switching, the PhWrapper calls, lifecycle messages sent to Dart, the
 * banner platform-view factories and the routing of permission results. JUnit makes a new instance
 * for each test, so every test gets its own lazy controller. Each test calls setup before it reads
 * messenger.
 */
package com.cysanor.aicaloriecounter

import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import banner.AdaptiveBannerView
import banner.MediumRectBannerView
import com.example.flutter_dr_cal.FlutterApp
import com.zipoapps.ads.banner.PhShimmerBannerAdView
import com.zipoapps.premiumhelper.d_2.a_2
import common.LocaleListener
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val pigeons = "dev.flutter.pigeon.com.cysanor.aicaloriecounter.pigeons."
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java) }
    /**
     * A getter, so it reads the activity's current engine on each use rather than capturing one
     * before setup.
     */
    private val messenger get() = controller.get().flutterEngine.dartExecutor.binaryMessenger

    private fun dart(channel: String, args: Any?): Any? {
        // Stays "no reply" when the handler answers late or not at all, which tells a missing
        // reply apart from a null one.
        var reply: Any? = "no reply"
        messenger.send(pigeons + channel, args) { reply = it }
        return reply
    }

    @Test
    fun launchRegistersChannelsAndLocaleListener() {
        controller.setup()
        assertTrue(RuntimeEnvironment.getApplication() is FlutterApp)
        // 24 channel handlers are registered at launch; adding or removing a pigeon method changes
        // this count.
        assertEquals(24, messenger.handlers.size)
        assertTrue(FlutterApp.localeManager!!.listener is LocaleListener)
    }

    @Test
    fun savedLanguageWrapsContextAndUpdateLocaleRecreates() {
        // Saved before setup so that the activity sees de when it builds its context; commit
        // writes synchronously.
        FlutterApp.localeManager!!.preferences.edit().putString("language_key", "de").commit()
        val activity = controller.setup().get()
        assertEquals("de", activity.resources.configuration.locales[0].language)
        // updateLocale replies [null] and saves fr at once, but the recreation is posted, so the
        // activity is destroyed only after the main looper runs.
        assertEquals(listOf(null), dart("native.AndroidLocaleApi.updateLocale", listOf("fr")))
        assertEquals("fr", FlutterApp.localeManager!!.preferences.getString("language_key", null))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isDestroyed)
    }

    @Test
    fun getStringRepliesTextOrError() {
        controller.setup()
        assertEquals(listOf("AI Calorie Counter"), dart("native.StringResourcesApi.getString", listOf("app_name")))
        // An unknown resource name replies with a three-element error list instead of a
        // one-element value.
        assertEquals(3, (dart("native.StringResourcesApi.getString", listOf("missing")) as List<*>).size)
    }

    @Test
    fun phWrapperChannelsReachPremiumHelper() {
        controller.setup()
        val helper = a_2.a()
        // The key set here comes back from its getter, while the two consumer keys that were never
        // set reply empty strings.
        helper.configuration["open_ai_api_key"] = "k1"
        assertEquals(listOf(false), dart("ph.PhWrapper.hasActivePurchase", null))
        assertEquals(listOf("k1"), dart("ph.PhWrapper.getOpenAiApiKey", null))
        assertEquals(listOf(""), dart("ph.PhWrapper.getFatSecretConsumerKey", null))
        assertEquals(listOf(""), dart("ph.PhWrapper.getFatSecretConsumerSecret", null))
        assertEquals(listOf(false), dart("ph.PhWrapper.isConsentAvailable", null))
        // These two calls set the flags checked next; their replies are not checked.
        dart("ph.PhWrapper.skipNextActivityInterstitial", null)
        dart("ph.PhWrapper.ignoreNextAppStart", null)
        assertTrue(helper.n.g && helper.ignoreNextAppStart)
        // Each key is the method name plus its arguments joined by colons, which is the string the
        // helper records in calls; the value is the argument list sent.
        val calls = mapOf(
            "showInterstitialAd" to null, "showRewardedAd" to null, "onHappyMoment" to null,
            "showRateDialog" to null, "showTermsAndConditions" to null, "showPrivacyPolicy" to null,
            "sendEmail" to null, "shareMyApp" to null, "skipNextFragmentInterstitial" to null,
            "skipNextTransitionInterstitial" to null, "showConsentDialog" to null, "goToSettings" to null,
            "showPremiumOffering:onboarding" to listOf("onboarding"), "setVisionMode:true" to listOf(true),
            "sendEvent:meal:{n=1}" to listOf("meal", mapOf("n" to 1)),
        )
        for ((call, args) in calls) {
            assertEquals(listOf(null), dart("ph.PhWrapper." + call.substringBefore(':'), args))
            assertEquals(call, helper.calls.last())
        }
        // An Int sent where the event name goes makes the handler reply with the exception's
        // simple name first.
        assertEquals("ClassCastException", (dart("ph.PhWrapper.sendEvent", listOf(1, null)) as List<*>)[0])
    }

    @Test
    fun lifecycleAndShareReachDart() {
        val lifecycle = pigeons + "native.AndroidActivityLifecycleCallback."
        controller.setup()
        // A preset error reply for onPause drives the failure path, which logs boom under
        // Logger.TAG.
        messenger.dartReplies[lifecycle + "onPause.android_activity_lifecycle_channel"] = listOf("e", "boom", null)
        dart("ph.PhWrapper.shareMyApp", null)
        // Trace: setup sends onResume(false), pause sends onPause, the next resume sends
        // onResume(false) and then onAppShared for the earlier shareMyApp, and the second cycle
        // sends no further onAppShared.
        controller.pause().stop().resume().pause().stop().resume()
        val sent = messenger.toDart.map { it.first.substringAfterLast("pigeons.") to it.second }
        assertEquals(listOf(
            "native.AndroidActivityLifecycleCallback.onResume.android_activity_lifecycle_channel" to listOf(false),
            "native.AndroidActivityLifecycleCallback.onPause.android_activity_lifecycle_channel" to null,
            "native.AndroidActivityLifecycleCallback.onResume.android_activity_lifecycle_channel" to listOf(false),
            "ph.PhCallbacks.onAppShared.ph_callbacks_channel" to null,
        ), sent.take(4))
        assertEquals(1, sent.count { it.first.contains("onAppShared") })
        assertTrue(ShadowLog.getLogsForTag(logging.Logger.TAG).any { it.msg == "boom" })
    }

    @Test
    fun bannerFactoriesBuildViewsThatLoadAds() {
        val activity = controller.setup().get()
        val engine = activity.flutterEngine
        val factory = engine.platformViewsController.registry.factories[MainActivity.BANNER_ADAPTIVE_VIEW_TYPE_ID]
        // Configuring the engine again keeps the adaptive factory instance registered at setup
        // instead of replacing it.
        activity.configureFlutterEngine(engine)
        assertTrue(factory === engine.platformViewsController.registry.factories[MainActivity.BANNER_ADAPTIVE_VIEW_TYPE_ID])
        assertTrue(engine.platformViewsController.create(MainActivity.BANNER_MEDIUM_RECT_VIEW_TYPE_ID, 2) is MediumRectBannerView)
        val view = engine.platformViewsController.create(MainActivity.BANNER_ADAPTIVE_VIEW_TYPE_ID, 1)
        assertTrue(view is AdaptiveBannerView)
        // Creating the adaptive view and idling the looper loads a banner into
        // banner_shimmer_view, sized to the screen width in dp.
        shadowOf(Looper.getMainLooper()).idle()
        val adView = activity.findViewById<PhShimmerBannerAdView>(R.id.banner_shimmer_view)
        assertEquals(activity.resources.configuration.screenWidthDp, adView!!.loadedWidths.first())
    }

    @Test
    fun permissionResultsReachRegisteredLauncher() {
        val activity = controller.setup().get()
        var granted: Map<String, Boolean>? = null
        activity.activityResultRegistry.register(7, ActivityResultContracts.RequestMultiplePermissions()) { granted = it }
        // Request code 7 reaches the launcher registered under 7; grant codes 0 (granted) and -1
        // (denied) become true and false.
        activity.onRequestPermissionsResult(7, arrayOf("a", "b"), intArrayOf(0, -1))
        assertEquals(mapOf("a" to true, "b" to false), granted)
    }
}
