/*
 * Inflates a native-ad layout into a container and fills it from a NativeAd. The shorter
 * bindTemplate passes the library's default banner layout to the full version. The full version
 * clears the container, inflates the layout as a NativeAdView and registers each asset view by id.
 * It then fills or hides each asset view, depending on whether the ad supplies that asset, and
 * only after that hands the ad to the view. Any exception during this is caught and printed, so a
 * layout without an expected id or view type does not reach the caller.
 */
package dev.alam.google.admoblibs.improveAd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import dev.alam.google.admoblibs.R

object BindTemplate {

    /**
     * Same as the four-argument form with R.layout.banner_native_layout; that layout needs a
     * NativeAdView root that holds every id looked up below.
     */
    fun bindTemplate(context: Context, nativeAd: NativeAd, adContainer: ViewGroup) {
        bindTemplate(context, nativeAd, R.layout.banner_native_layout, adContainer)


    }

    fun bindTemplate(
        context: Context, nativeAd: NativeAd, nativeLayout: Int,
        adContainer: ViewGroup
    ) {
        try {
            adContainer.removeAllViews()
            val inflater = LayoutInflater.from(context)
            // attachToRoot is false, so inflate returns the NativeAdView itself rather than the
            // container, and the view is then added explicitly. The cast throws into the catch if
            // the layout root is another type.
            val view = inflater.inflate(nativeLayout, adContainer, false) as NativeAdView
            adContainer.addView(view)



            // Registering each child on the NativeAdView tells the SDK which view shows which
            // asset. The MediaView cast throws if R.id.ad_media is absent or of another type.
            view.mediaView = view.findViewById<View>(R.id.ad_media) as MediaView
            view.headlineView = view.findViewById(R.id.ad_headline)
            view.bodyView = view.findViewById(R.id.ad_body)
            view.callToActionView = view.findViewById(R.id.ad_call_to_action)
            view.iconView = view.findViewById(R.id.cubi_interstitial_square_icon)
            view.priceView = view.findViewById(R.id.ad_price)
            view.starRatingView = view.findViewById(R.id.ad_stars)
            view.storeView = view.findViewById(R.id.ad_store)
            view.advertiserView = view.findViewById(R.id.ad_advertiser)
            view.adChoicesView = view.findViewById(R.id.ad_choices_container)

            (view.headlineView as TextView).apply {
                setText(nativeAd.headline)
            }
            view.mediaView?.setVisibility(View.VISIBLE)
            view.mediaView!!.mediaContent = nativeAd.mediaContent

            // These assets may be missing from a NativeAd, so check before displaying them.
            if (nativeAd.body == null) {
                // INVISIBLE keeps the view's space in the layout, so the other assets do not shift
                // when the body is absent.
                view.bodyView!!.visibility = View.INVISIBLE
            } else {
                view.bodyView!!.visibility = View.VISIBLE
                (view.bodyView as TextView).apply {
                    setText(nativeAd.body)
                }
            }

            if (nativeAd.callToAction == null) {
                view.callToActionView!!.visibility = View.INVISIBLE
            } else {
                view.callToActionView!!.visibility = View.VISIBLE
                (view.callToActionView as Button).apply {
                    setText(nativeAd.callToAction)
                }
            }

            // Only the icon uses GONE, so a missing icon frees its space instead of leaving a
            // blank slot.
            if (nativeAd.icon == null) {
                view.iconView!!.setVisibility(View.GONE)
            } else {
                (view.iconView as ImageView).setImageDrawable(
                    nativeAd.icon!!.drawable
                )
                view.iconView!!.visibility = View.VISIBLE
            }

            if (nativeAd.price == null) {
                view.priceView!!.visibility = View.INVISIBLE
            } else {
                view.priceView!!.visibility = View.VISIBLE
                (view.priceView as TextView).apply {
                    setText(nativeAd.price)
                }
            }

            if (nativeAd.store == null) {
                view.storeView!!.visibility = View.INVISIBLE
            } else {
                view.storeView!!.setVisibility(View.VISIBLE)
                (view.storeView as TextView).apply {
                    setText(nativeAd.store)
                }
            }

            if (nativeAd.starRating == null) {
                view.starRatingView!!.visibility = View.INVISIBLE
            } else {
                (view.starRatingView as RatingBar).apply {
                    // The ad gives the rating as a Double and RatingBar takes a Float; for example
                    // 4.5 becomes 4.5f.
                    rating = nativeAd.starRating!!.toFloat()
                }
            }

            if (nativeAd.advertiser == null) {
                view.advertiserView!!.visibility = View.INVISIBLE
            } else {
                (view.advertiserView as TextView).apply {
                    setText(nativeAd.advertiser)
                }
                view.advertiserView!!.setVisibility(View.VISIBLE)
            }


            // setNativeAd comes after every asset view is registered and filled, so the SDK sees
            // the complete set of views.
            view.setNativeAd(nativeAd)
            val mediaContent: MediaContent? = nativeAd.mediaContent
            // The non-null assertion throws if the ad has no media content; the catch then prints
            // it, after the view has already been given the ad.
            val videoController = mediaContent!!.videoController
            if (videoController.hasVideoContent()) {
                // Create a new VideoLifecycleCallbacks object and pass it to the
                // VideoController. The VideoController will call methods on this
                // object when events occur in the video lifecycle.
                videoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        super.onVideoEnd()
                    }
                })

            }

        } catch (e: Exception) {
            // Any failure above ends binding here, and a view already added stays in the
            // container.
            e.printStackTrace()
        }
    }
}
