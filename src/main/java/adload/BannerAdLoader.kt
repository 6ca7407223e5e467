/*
 * Lets a banner view ask whatever loads ads for an ad of its type.
 */
package adload

/** A banner platform view's request for an ad of its [viewType]. */
class BannerAdRequest(val viewType: String)

interface BannerAdLoader {
    fun loadBannerAd(request: BannerAdRequest)
}
