// Stand-in for the ad SDK's banner loader: the config is the screen width in dp that an adaptive banner
// is sized to; loading records it on the view.
package ads

import android.content.Context
import com.zipoapps.ads.banner.PhShimmerBannerAdView

object BannerAds {
    fun configFor(context: Context) = context.resources.configuration.screenWidthDp

    fun load(view: PhShimmerBannerAdView, widthDp: Int) {
        view.loadedWidths += widthDp
    }
}
