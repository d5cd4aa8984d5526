/*
 * Loads a fixed-size AdMob banner into a caller-supplied container and reports the outcome through
 * a GAdlistener. showBanner checks the global switch in AdsConfiguration and the purchase flag in
 * GAdManager. It then builds an AdView, replaces the container's children with it and starts a
 * load. The shared AdListener object sends a successful load to onShow and a failed load to
 * onError with the SDK's message.
 */
package dev.alam.google.admoblibs.banner

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import dev.alam.google.admoblibs.GAdManager
import dev.alam.google.admoblibs.data.AdsConfiguration

class GBannerAd(private var context: Context, private var layout: ViewGroup, private var bannerAdListener: GAdlistener)
{
    /**
     * Takes the listener and layout in the opposite order and delegates to the primary
     * constructor, so both argument orders build the same object.
     */
    constructor(context: Context, bannerAdListener: GAdlistener, layout: ViewGroup):this(context,layout,bannerAdListener)

    private val adListener=object : AdListener()
    {
        override fun onAdClosed()=super.onAdClosed()

        override fun onAdClicked()=super.onAdClicked()

        override fun onAdImpression()=super.onAdImpression()

        override fun onAdLoaded()
        {
            super.onAdLoaded()
            bannerAdListener.onShow()
        }

        override fun onAdOpened() =super.onAdOpened()

        override fun onAdFailedToLoad(error: LoadAdError)
        {
            super.onAdFailedToLoad(error)
            bannerAdListener.onError(error.message)
        }
    }

    fun showBanner()
    {
        if (AdsConfiguration.setOffAd)
        {
            // When ads are switched off, the caller still gets onError so it can react, and the
            // container is left untouched.
            bannerAdListener.onError("Ads block from developer: WApp.kt edit file")
            return
        }
        if (GAdManager.isPurchased)
            // Purchased users get no callback at all: neither onShow nor onError fires, and the
            // container keeps its current children.
            return
        val adView = AdView(context)
        adView.adUnitId=AdsConfiguration.BANNER_AD_ID

        adView.setAdSize(AdSize.BANNER)
        layout.removeAllViews()
        val adRequest = AdRequest.Builder()
            .build()
        adView.loadAd(adRequest)
        layout.addView(adView)
        adView.adListener=adListener
    }

}
