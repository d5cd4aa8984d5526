/*
 * Loads a collapsible adaptive AdMob banner into a container owned by an Activity. It reports
 * results both to a GAdlistener and to FbAnalyticsEvents. Each showBanner call sizes the banner to
 * the container's width through getAdSize and replaces the container's children. Before loading,
 * it attaches network extras that name the collapse position and carry a fresh random request id.
 * One AdListener object is shared by every AdView this instance creates, so its callbacks log
 * events for whichever banner fires them.
 */
package dev.alam.google.admoblibs.banner

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import dev.alam.google.admoblibs.FbAnalyticsEvents
import dev.alam.google.admoblibs.GAdManager
import dev.alam.google.admoblibs.data.AdsConfiguration
import java.util.UUID

/**
 * Takes an Activity rather than a plain Context because getAdSize reads its windowManager.
 */
class GCollapsableBannerAd(private var context: Activity, private var layout: ViewGroup, private var bannerAdListener: GAdlistener)
{


    private val adListener=object : AdListener()
    {
        override fun onAdClosed()=super.onAdClosed()

        override fun onAdClicked()=super.onAdClicked()

        // Impressions are only logged to analytics, and the GAdlistener is not told.
        override fun onAdImpression()
        {
            super.onAdImpression()
            FbAnalyticsEvents.sendBannerAdImpression(context)
        }

        override fun onAdLoaded()
        {
            super.onAdLoaded()
            bannerAdListener.onShow()
            FbAnalyticsEvents.sendBannerLoadAnalytics(context)
        }

        override fun onAdOpened() =super.onAdOpened()

        override fun onAdFailedToLoad(error: LoadAdError)
        {
            super.onAdFailedToLoad(error)
            bannerAdListener.onError(error.message)
            FbAnalyticsEvents.sendBannerErrorAnalytics(context,error.message)
        }
    }

    // Adaptive banner size; falls back to the window width while the layout is not measured yet
    private fun getAdSize(): AdSize
    {

        val adSize: AdSize
        // API 30 and above read the window bounds from currentWindowMetrics, and older versions
        // fill a DisplayMetrics from defaultDisplay. Either value is used only when the container
        // has no width yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            val windowMetrics=context.windowManager.currentWindowMetrics

            val bounds=windowMetrics.bounds

            var adWidthPixels=layout.width.toFloat()

            if (adWidthPixels == 0f) adWidthPixels=bounds.width().toFloat()

            // The adaptive size call takes a width in dp, so pixels are divided by density and
            // truncated. For example, 1080 px at density 2.625 gives 411 dp.
            val adWidth=(adWidthPixels/context.resources.displayMetrics.density).toInt()
            adSize=AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }
        else
        {
            val display=context.windowManager.defaultDisplay
            val outMetrics=DisplayMetrics()

            display.getMetrics(outMetrics)
            var adWidthPixels=layout.width.toFloat()

            if (adWidthPixels == 0f) adWidthPixels=outMetrics.widthPixels.toFloat()

            val adWidth=(adWidthPixels/context.resources.displayMetrics.density).toInt()
            adSize=AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }
        return adSize
    }
    /**
     * Checks only setOffAd before requesting, and passes the position string into the request
     * extras unchanged.
     */
    fun showBanner(collapsablePosition:String)
    {
        if (AdsConfiguration.setOffAd)
        {
            bannerAdListener.onError("Ads block from developer: WApp.kt edit file")
            // GONE hides the container so it takes no layout space when ads are off.
            layout.visibility=View.GONE
            return
        }

        val adView = AdView(context)
        adView.adUnitId=AdsConfiguration.BANNER_COLLAPSIBLE_AD_ID
        adView.setAdSize(getAdSize())
        layout.removeAllViews()
        val extras = Bundle()
        // The collapsible extra names the edge the banner collapses toward, for example bottom as
        // the no-argument overload uses. A new random UUID is generated for every request.
        extras.putString("collapsible", collapsablePosition)
        extras.putString("collapsible_request_id", UUID.randomUUID().toString());

        val  adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()

        adView.loadAd(adRequest)
        layout.addView(adView)
        FbAnalyticsEvents.sendBannerRequestAnalytics(context)
        adView.adListener=adListener
    }
    /**
     * Follows the same flow with the collapse position fixed to bottom. Purchased users return
     * before any AdView is created, with no callback, and the container keeps its children and
     * visibility.
     */
    fun showBanner()
    {
        if (AdsConfiguration.setOffAd)
        {
            bannerAdListener.onError("Ads block from developer: WApp.kt edit file")
            layout.visibility=View.GONE
            return
        }

        if (GAdManager.isPurchased)
            return
        val adView = AdView(context)
        adView.adUnitId=AdsConfiguration.BANNER_COLLAPSIBLE_AD_ID
        adView.setAdSize(getAdSize())
        layout.removeAllViews()
        val extras = Bundle()
        extras.putString("collapsible", "bottom")
        extras.putString("collapsible_request_id", UUID.randomUUID().toString());

        val  adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()

        adView.loadAd(adRequest)
        FbAnalyticsEvents.sendBannerRequestAnalytics(context)
        layout.addView(adView)
        adView.adListener=adListener
    }

}
