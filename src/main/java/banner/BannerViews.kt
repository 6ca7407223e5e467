/*
 * Supplies Flutter platform views built around a shimmer banner ad view. The ad is requested from
 * the context when the view is attached to a window, not when it is built. A context that is not a
 * BannerAdLoader gets no request. The two subclasses differ only in the type string.
 */
package banner

import adload.BannerAdLoader
import adload.BannerAdRequest
import android.content.Context
import android.view.View
import com.cysanor.aicaloriecounter.R
import com.zipoapps.ads.banner.PhShimmerBannerAdView
import io.flutter.plugin.platform.PlatformView

/**
 * A banner platform view: it holds the ad view with id banner_shimmer_view and, once attached, asks its
 * context (the activity, a BannerAdLoader) to load an ad into it.
 */
open class BannerView(context: Context, viewType: String) : PlatformView {
    private val adView = PhShimmerBannerAdView(context).apply {
        id = R.id.banner_shimmer_view
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // Runs on each attach, so a re-attached view asks for an ad again.
            override fun onViewAttachedToWindow(view: View) {
                (context as? BannerAdLoader)?.loadBannerAd(BannerAdRequest(viewType))
            }

            override fun onViewDetachedFromWindow(view: View) {}
        })
    }

    override fun getView(): View = adView
}

class AdaptiveBannerView(context: Context) : BannerView(context, "banner_adaptive_anchored")

class MediumRectBannerView(context: Context) : BannerView(context, "banner_medium_rect")
