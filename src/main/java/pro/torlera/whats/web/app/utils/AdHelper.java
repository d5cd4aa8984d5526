/*
 * Static helpers that put ads into caller-supplied containers. Native and banner requests go
 * through GNativeAd and GBannerAd with GAdlistener callbacks. A separate path builds an Audience
 * Network NativeBannerAd into a shared static field and loads it with a listener that only logs.
 * All view changes happen inside the callbacks: native paths reveal the container in onShow, and
 * loadNativeAds also swaps a loading label against the container on success or failure. Errors go
 * to WApp.writeLog or Logcat.
 */
package pro.torlera.whats.web.app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import dev.alam.google.admoblibs.banner.GAdlistener;
import dev.alam.google.admoblibs.banner.GBannerAd;
import dev.alam.google.admoblibs.nativead.GNativeAd;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.WApp;

public class AdHelper {
    /**
     * Shared Audience Network ad instance. initNativeBanner and loadFBNativeBanner each replace it
     * with a new object, so any reference held elsewhere goes stale after the next call.
     */
    public static NativeBannerAd nativeBannerAd;

    /**
     * The container's visibility changes only in onShow. On error it keeps whatever visibility the
     * caller gave it, and the failure is only logged.
     */
    public static void loadNativeBanner(Context context, ViewGroup adContainer, TextView adLoading) {
        GNativeAd gNativeAd = new GNativeAd(context, adContainer);
        gNativeAd.showNativeAd(new GAdlistener() {

            @Override
            public void onShow() {
                adContainer.setVisibility(View.VISIBLE);
                WApp.writeLog(DirUtils.TAG + " :onLoadedNative ");
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onError(String error) {
                WApp.writeLog(DirUtils.TAG + " :onErrorNative " + error);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onFailedToShow() {

            }
        });
    }

    /**
     * Creates the ad with the placement id from resources but starts no load, so nativeBannerAd
     * has nothing to display until loadAd is called on it.
     */
    static void initNativeBanner(Context context) {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(context, context.getString(R.string.fb_native_banner_id));

    }

    /**
     * Replaces nativeBannerAd with a fresh instance and starts an asynchronous load. Nothing is
     * bound to a view here, so rendering is left to code that reads the static field after
     * onAdLoaded.
     */
    public static void loadFBNativeBanner(Context context) {
        nativeBannerAd = new NativeBannerAd(context, context.getString(R.string.fb_native_banner_id));
        // The listener reaches this instance through the load config built below. Every callback
        // only writes to Logcat.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(DirUtils.TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(DirUtils.TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(DirUtils.TAG, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(DirUtils.TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(DirUtils.TAG, "Native ad impression logged!");
            }
        };

        // Load the Native Ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


    }


    /**
     * Behaves like the three-argument overload: the container becomes visible in onShow, and
     * errors are only logged.
     */
    public static void loadNativeBanner(Context context, ViewGroup adContainer) {
        GNativeAd gNativeAd = new GNativeAd(context, adContainer);
        gNativeAd.showNativeAd(new GAdlistener() {

            @Override
            public void onShow() {
                adContainer.setVisibility(View.VISIBLE);
                WApp.writeLog(DirUtils.TAG + " :onLoadedNative ");
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onError(String error) {
                WApp.writeLog(DirUtils.TAG + " :onErrorNative " + error);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onFailedToShow() {

            }
        });
    }

    /**
     * Builds a GBannerAd bound to the container and shows it right away. Only onError does
     * anything, logging the message, so this method never changes the container's visibility.
     */
    public static void loadBanner(Activity context, ViewGroup adContainer, TextView adLoading) {
        GBannerAd bannerAd = new GBannerAd(context, new GAdlistener() {

            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onError(String error) {
                WApp.writeLog(DirUtils.TAG + " :onErrorBanner " + error);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onFailedToShow() {

            }
        }, adContainer);
        bannerAd.showBanner();

    }
    /**
     * Variant without the loading label; its listener behaves the same as the overload above.
     */
    public static void loadBanner(Activity context, ViewGroup adContainer) {
        GBannerAd bannerAd = new GBannerAd(context, new GAdlistener() {

            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onError(String error) {
                WApp.writeLog(DirUtils.TAG + " :onErrorBanner " + error);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onFailedToShow() {

            }
        }, adContainer);
        bannerAd.showBanner();

    }
    /**
     * Shows a native ad using the given layout resource and trades visibility between container
     * and label. The label hides on load, the container appears on show, and on error or failed
     * show the container hides while the label comes back.
     */
    public static void loadNativeAds(Context context, final ViewGroup viewGroup, final TextView adLoading, final int banner_native_layout) {
        GNativeAd gNativeAd = new GNativeAd(context, viewGroup);
        gNativeAd.showNativeAd(banner_native_layout, new GAdlistener() {
            @Override
            public void onShow() {
                viewGroup.setVisibility(View.VISIBLE);
                adLoading.setVisibility(View.GONE);
                WApp.writeLog(DirUtils.TAG + " :onLoadedNative ");
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onError(String error) {
                WApp.writeLog(DirUtils.TAG + " :onErrorNative " + error);
                // INVISIBLE rather than GONE keeps the container's layout space, so surrounding
                // views do not shift when the ad fails.
                viewGroup.setVisibility(View.INVISIBLE);
                adLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                // The label is hidden as soon as the ad loads, which can happen before onShow
                // makes the container visible.
                adLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailedToShow() {
                viewGroup.setVisibility(View.INVISIBLE);
                adLoading.setVisibility(View.VISIBLE);
            }
        });
    }
}
