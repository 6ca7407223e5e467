// Stand-in for the ad SDK's shimmer banner view: a plain view that records the banners loaded into it.
package com.zipoapps.ads.banner

import android.content.Context
import android.widget.FrameLayout

class PhShimmerBannerAdView(context: Context) : FrameLayout(context) {
    val loadedWidths = mutableListOf<Int>()
}
