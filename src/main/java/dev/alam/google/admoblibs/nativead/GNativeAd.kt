/*
 * Loads an AdMob native ad with AdLoader and binds its assets into a layout that replaces the
 * contents of adContainer. The three showNativeAd overloads share one flow. They return early when
 * AdsConfiguration.setOffAd is set or GAdManager.isPurchased is true. Otherwise they build a
 * loader for AdsConfiguration.NATIVE_AD_ID whose native-ad callback calls bindTemplate, report
 * request, load, impression, open and error events to FbAnalyticsEvents, and start the request.
 * The overloads that take a listener store it in a field that the asynchronous callbacks and
 * bindTemplate's error path read later. bindTemplate keeps the last bound NativeAd so the next
 * bind can destroy it.
 */
package dev.alam.google.admoblibs.nativead

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.AdChoicesView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import dev.alam.google.admoblibs.FbAnalyticsEvents
import dev.alam.google.admoblibs.GAdManager
import dev.alam.google.admoblibs.PLACEHOLDER
import dev.alam.google.admoblibs.R
import dev.alam.google.admoblibs.banner.GAdlistener
import dev.alam.google.admoblibs.data.AdsConfiguration

class GNativeAd(var context: Context, var adContainer: ViewGroup) {
    var TAG = "g_native"
    /**
     * Written only by the overloads that take a listener, and read later from SDK callbacks. The
     * overload without a listener reports to whatever an earlier call on this instance left here,
     * or to nobody.
     */
    private var gAdlistener: GAdlistener? = null
    private var placeholder: PLACEHOLDER? = null
    /**
     * Holds only the most recently bound ad, so bindTemplate can release it when a new one
     * arrives.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Show native ad in the given layout.
     *
     * @param nativeLayout layout resource of the NativeAdView
     */
    fun showNativeAd(nativeLayout: Int) {

        /**
         * Ads switched off by configuration
         */
        if (AdsConfiguration.setOffAd) {
            // A safe call is used because this overload never sets a listener.
            gAdlistener?.onError("Ads block from developer: WApp.kt edit file")
            (LayoutInflater.from(context)
                .inflate(nativeLayout, adContainer, false) as NativeAdView).visibility = View.GONE
            return
        }


        /**
         * If user has purchased the ad free version then return
         */
        if (GAdManager.isPurchased) {
            gAdlistener?.onError("You are pro subscription")
            return
        }

        // Every request in this class goes to the single configured ad unit id.
        val builder = AdLoader.Builder(context, AdsConfiguration.NATIVE_AD_ID)
        builder.forNativeAd { }

        // Runs once the SDK delivers an ad, and replaces whatever adContainer currently shows.
        builder.forNativeAd { nativeAd ->
            // NativeAd.OnNativeAdLoadedListener implementation.
            bindTemplate(nativeAd, nativeLayout)
        }


        // In this overload, success is only logged and counted, and a load failure reaches the
        // listener through onFailedToShow rather than onError.
        val adLoader = builder.withAdListener(object : AdListener() {

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.d(TAG, "onAdLoaded: ")
                FbAnalyticsEvents.sendNativeLoadAnalytics(context)
            }

            override fun onAdImpression() {
                super.onAdImpression()

                FbAnalyticsEvents.sendNativeAdImpression(context)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Log.d(TAG, "onAdOpened: ")
                FbAnalyticsEvents.sendNativeAdShowSuccessfully(context)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                gAdlistener?.onFailedToShow()
                FbAnalyticsEvents.sendNativeErrorAnalytics(context, adError.toString())
            }
        }).withNativeAdOptions(
            NativeAdOptions.Builder()
                .build()
        )
            .build()

        // The request event is sent before loadAd, so it is counted even when the load later
        // fails.
        FbAnalyticsEvents.sendNativeRequestAnalytics(context)
        adLoader.loadAd(AdRequest.Builder().build())
    }


    /**
     * Stores the listener before any check, so even the early-exit errors below reach it.
     */
    fun showNativeAd(nativeLayout: Int, listener: GAdlistener) {
        this.gAdlistener = listener
        /**
         * Ads switched off by configuration
         */
        if (AdsConfiguration.setOffAd) {
            gAdlistener?.onError("Ads block from developer: WApp.kt edit file")
            (LayoutInflater.from(context)
                .inflate(nativeLayout, adContainer, false) as NativeAdView).visibility = View.GONE
            return
        }


        /**
         * If user has purchased the ad free version then return
         */
        if (GAdManager.isPurchased) {
            // The non-null assertion holds because the listener was assigned at the top of this
            // call.
            gAdlistener!!.onError("You are pro subscription")
            return
        }

        val builder = AdLoader.Builder(context, AdsConfiguration.NATIVE_AD_ID)
        builder.forNativeAd { }

        builder.forNativeAd { nativeAd ->
            // NativeAd.OnNativeAdLoadedListener implementation.
            bindTemplate(nativeAd, nativeLayout)
        }


        val adLoader = builder.withAdListener(object : AdListener() {


            // Sends the full error text to analytics and only the SDK's message to the listener.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                FbAnalyticsEvents.sendNativeErrorAnalytics(context, adError.toString())
                gAdlistener!!.onError(adError.message)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                FbAnalyticsEvents.sendNativeAdImpression(context)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Log.d(TAG, "onAdOpened: ")
                FbAnalyticsEvents.sendNativeAdShowSuccessfully(context)
            }

            // The listener is told about success before the load event goes to analytics.
            override fun onAdLoaded() {
                super.onAdLoaded()
                gAdlistener!!.onAdLoaded()
                FbAnalyticsEvents.sendNativeLoadAnalytics(context)
            }

        }).withNativeAdOptions(
            NativeAdOptions.Builder()
                .build()
        )
            .build()

        FbAnalyticsEvents.sendNativeRequestAnalytics(context)
        adLoader.loadAd(AdRequest.Builder().build())
    }


    /**
     * Always binds into the library's own admob_native_ad_layout, so the switched-off branch has
     * no caller layout to inflate.
     */
    fun showNativeAd(listener: GAdlistener) {
        this.gAdlistener = listener
        /**
         * Ads switched off by configuration
         */
        if (AdsConfiguration.setOffAd) {
            gAdlistener?.onError("Ads block from developer: WApp.kt edit file")
            return
        }


        /**
         * If user has purchased the ad free version then return
         */
        if (GAdManager.isPurchased) {
            gAdlistener!!.onError("You are pro subscription")
            return
        }

        val builder = AdLoader.Builder(context, AdsConfiguration.NATIVE_AD_ID)
        builder.forNativeAd { }

        // Same binding path as the other overloads, with the layout fixed.
        builder.forNativeAd { nativeAd ->
            // NativeAd.OnNativeAdLoadedListener implementation.
            bindTemplate(nativeAd, R.layout.admob_native_ad_layout)
        }


        val adLoader = builder.withAdListener(object : AdListener() {


            override fun onAdFailedToLoad(adError: LoadAdError) {
                gAdlistener!!.onError(adError.message)
                FbAnalyticsEvents.sendNativeErrorAnalytics(context, adError.toString())
            }

            override fun onAdImpression() {
                super.onAdImpression()

                FbAnalyticsEvents.sendNativeAdImpression(context)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                Log.d(TAG, "onAdOpened: ")
                FbAnalyticsEvents.sendNativeAdShowSuccessfully(context)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                gAdlistener!!.onAdLoaded()
                FbAnalyticsEvents.sendNativeLoadAnalytics(context)
            }

        }).withNativeAdOptions(
            NativeAdOptions.Builder()
                .build()
        )
            .build()

        FbAnalyticsEvents.sendNativeRequestAnalytics(context)
        adLoader.loadAd(AdRequest.Builder().build())
    }


    /**
     * Inflates the given layout, registers each asset view with the NativeAdView, and fills in the
     * assets the ad provides. It then hands the ad to the view so the SDK can track it.
     */
    fun bindTemplate(nativeAd: NativeAd, nativeLayout: Int) {
        // The ad bound by an earlier load of this instance is released before its view is replaced.
        this.nativeAd?.destroy()
        // The field is set before the try block, so the ad is kept for the next destroy even if
        // binding then fails.
        this.nativeAd = nativeAd
        // A missing view id or a view of the wrong type raises an exception here, and it is
        // reported through onError instead of crashing. The container may then hold the inflated
        // but unfilled layout.
        try {
            // Inflate a layout and add it to the parent ViewGroup.
            adContainer.removeAllViews()
            // Inflated without attaching so the container's layout params apply, and it is then
            // added explicitly after the old views are cleared.
            val adView = LayoutInflater.from(context)
                .inflate(nativeLayout, adContainer, false) as NativeAdView

            adContainer.addView(adView)


            // Locate the view that will hold the media asset (image, video, GIF, or animated
            // WebP).
            val mediaView = adView.findViewById<View>(R.id.ad_media)
            // The cast throws if ad_media is not a MediaView, which sends binding to the catch
            // block.
            adView.mediaView = (mediaView as MediaView)

            // Register the remaining asset Views to a View in the NativeAdView hierarchy, if
            // available.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.cubi_interstitial_square_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
            // If ad_choices_container is missing, the null result fails this non-null cast and
            // binding stops here.
            adView.adChoicesView = adView.findViewById<View>(R.id.ad_choices_container) as AdChoicesView


            // Populate the _Ad_ View headline asset with the ad's headline and
            // report it to the SDK.
            (adView.headlineView as TextView).text = nativeAd.headline

            // Set the media view's media content with the _MediaView_ in the _Ad_ View.
            adView.mediaView?.visibility = View.VISIBLE
            // The non-null assertion holds because mediaView was assigned a few lines above.
            adView.mediaView!!.setMediaContent(nativeAd.mediaContent)

            // These assets aren't guaranteed to be in every NativeAd, so it's important to
            // check before trying to display them.
            if (nativeAd.body == null) {
                // INVISIBLE keeps the view's space, so a missing body leaves the layout positions
                // unchanged.
                adView.bodyView!!.visibility = View.INVISIBLE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                adView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as Button).setText(nativeAd.callToAction)
            }

            if (nativeAd.icon == null) {
                // Only the icon uses GONE, so a missing icon collapses its space rather than
                // leaving a gap.
                adView.iconView!!.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon!!.drawable
                )
                adView.iconView!!.visibility = View.VISIBLE
            }

            if (nativeAd.price == null) {
                adView.priceView!!.visibility = View.INVISIBLE
            } else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }

            if (nativeAd.store == null) {
                adView.storeView!!.visibility = View.INVISIBLE
            } else {
                adView.storeView!!.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }

            // The SDK gives the rating as a Double, which is narrowed for RatingBar, for example
            // 4.5 becomes 4.5f.
            if (nativeAd.starRating == null) {
                adView.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating =
                    nativeAd.starRating!!.toFloat()
            }

            if (nativeAd.advertiser == null) {
                adView.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView!!.visibility = View.VISIBLE
            }


            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd)

            // Get the video controller for the ad. One will always be provided, even if the ad
            // doesn't have a video asset.

            val videoController: VideoController = nativeAd.mediaContent!!.videoController

            // Attach lifecycle callbacks when the ad has a video asset.
            if (videoController.hasVideoContent()) {
                videoController.videoLifecycleCallbacks =
                    object : VideoController.VideoLifecycleCallbacks() {}
            }

        } catch (e: Exception) {
            // Falls back to toString when the exception has no message, so the listener never
            // receives null, for example for a ClassCastException without a message.
            gAdlistener?.onError(e.message ?: e.toString())
            // Also printed so the stack trace shows in logcat, since the listener sees only the
            // text.
            e.printStackTrace()
        }
    }

}
