/*
 * Turns ad lifecycle callbacks into Firebase Analytics events. Each sender takes the
 * FirebaseAnalytics instance held by GAdManager.Companion, puts its params in a fresh Bundle and
 * logs it under a name from IAnalyticsEvent. Success-type senders add a fixed ad unit name and
 * format, while error-type senders carry only the caller's message under
 * IAnalyticsParams.AD_ERROR. The user id comes from the "uuid" key that IPref stores. No state is
 * kept between calls apart from what Firebase itself holds, so the senders can be called in any
 * order.
 */
package dev.alam.google.admoblibs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.UUID;

/**
 * Static helpers that log one Firebase Analytics event for each ad lifecycle step: request, load,
 * error, failed to show, shown and impression. These cover banner, interstitial and native ads.
 * Every sender follows the same order: fetch the shared instance, build the params, log the event,
 * then set the user id.
 */
public class FbAnalyticsEvents {

    /**
     * Logcat tag shared by every debug line the senders write; changing it changes how those lines
     * are filtered.
     */
    static String TAG = "de_analytics";



    public static void sendInterstitialAdImpression(Context context) {
        // The instance is read again on each call, not cached, so a sender called before
        // GAdManager has one logs nothing and leaves the user id untouched.
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();

        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        // The unit name and format are fixed literals for each ad type. Banner senders use "banner
        // ad" with "standard", interstitial senders use "interstitial ad" with "full", and native
        // senders use "native ad" with "full".
        firebaseParams.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, "interstitial ad");
        firebaseParams.putString(FirebaseAnalytics.Param.AD_FORMAT, "full");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.INTERSTITIAL_AD_IMPRESSION, firebaseParams);

        // The UUID printed here is made fresh on every call and is neither stored nor sent, so it
        // differs from the "uuid" user id set below.
        Log.d(TAG, "sendInterstitialAdImpression: uuid "+ UUID.randomUUID().toString());
        // Firebase applies a user id only to events logged after it is set. The event above
        // therefore carries the id set by an earlier call, if any.
        mFirebaseAnalytics.setUserId(getUserId(context));
    }

    /**
     * Same steps as the interstitial impression sender, but with the native unit name and the
     * native impression event name.
     */
    public static void sendNativeAdImpression(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, "native ad");
        firebaseParams.putString(FirebaseAnalytics.Param.AD_FORMAT, "full");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.NATIVE_AD_IMPRESSION, firebaseParams);

        Log.d(TAG, "sendNativeAdImpression: uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));
    }
    /**
     * Banner variant; its params use the "standard" format rather than "full".
     */
    public static void sendBannerAdImpression(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, "banner ad");
        firebaseParams.putString(FirebaseAnalytics.Param.AD_FORMAT, "standard");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.BANNER_AD_IMPRESSION, firebaseParams);

        Log.d(TAG, "sendBannerAdImpression: uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));
    }

    /**
     * Logged when a native ad is requested; it shares its params with the native load and
     * impression senders, so only the event name tells these events apart.
     */
    public static void sendNativeRequestAnalytics(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, "native ad");
        firebaseParams.putString(FirebaseAnalytics.Param.AD_FORMAT, "full");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.NATIVE_AD_REQUEST, firebaseParams);

        Log.d(TAG, "sendNativeRequestAnalytics: uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));


    }
    public static void sendNativeLoadAnalytics(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, "native ad");
        firebaseParams.putString(FirebaseAnalytics.Param.AD_FORMAT, "full");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.NATIVE_AD_AD_LOAD, firebaseParams);

        Log.d(TAG, "sendNativeLoadAnalytics: uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));
    }
    /**
     * The banner request, load, impression and show senders all send identical params, so reports
     * can only split them by event name.
     */
    public static void sendBannerRequestAnalytics(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, "banner ad");
        firebaseParams.putString(FirebaseAnalytics.Param.AD_FORMAT, "standard");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.BANNER_AD_REQUEST, firebaseParams);

        Log.d(TAG, "sendBannerRequestAnalytics: uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));
    }

    public static void sendBannerLoadAnalytics(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, "banner ad");
        firebaseParams.putString(FirebaseAnalytics.Param.AD_FORMAT, "standard");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.BANNER_AD_AD_LOAD, firebaseParams);

        Log.d(TAG, "sendBannerLoadAnalytics: uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));

    }
    public static void sendInterstitialRequestAnalytics(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, "interstitial ad");
        firebaseParams.putString(FirebaseAnalytics.Param.AD_FORMAT, "full");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.INTERSTITIAL_AD_REQUEST, firebaseParams);

        Log.d(TAG, "sendInterstitialRequestAnalytics: uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));

    }


    /**
     * Unlike the other success-type senders, this one writes no logcat line before it sets the
     * user id.
     */
    public static void sendInterstitialLoadAnalytics(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, "interstitial ad");
        firebaseParams.putString(FirebaseAnalytics.Param.AD_FORMAT, "full");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.INTERSTITIAL_AD_LOAD, firebaseParams);

        mFirebaseAnalytics.setUserId(getUserId(context));
    }
    /**
     * The Bundle holds only the error text, with no ad unit name or format, so the event name
     * alone shows which ad type failed.
     */
    public static void sendBannerErrorAnalytics(Context context, String errorMessage) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        // errorMessage is stored as given, with no trimming, length check or default.
        firebaseParams.putString(IAnalyticsParams.AD_ERROR, errorMessage);
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.BANNER_AD_ERROR, firebaseParams);

        // For error senders the logcat line prints the error message after the "uuid" label
        // instead of a random UUID.
        Log.d(TAG, "sendBannerErrorAnalytics: uuid "+ errorMessage);
        mFirebaseAnalytics.setUserId(getUserId(context));

    }

    /**
     * Kept separate from sendBannerErrorAnalytics so that a failure to display and a failure to
     * load land under different event names, even though both carry the same single param.
     */
    public static void sendBannerFailedToShowAnalytics(Context context, String errorMessage) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(IAnalyticsParams.AD_ERROR, errorMessage);
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.BANNER_AD_AD_FAILED_TO_SHOW, firebaseParams);

        Log.d(TAG, "sendBannerFailedToShowAnalytics: uuid "+ errorMessage);
        mFirebaseAnalytics.setUserId(getUserId(context));

    }

    /**
     * Interstitial error event; its params match the banner and native error senders, with only
     * the event name changed.
     */
    public static void sendInterstitialErrorAnalytics(Context context, String errorMessage) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(IAnalyticsParams.AD_ERROR, errorMessage);
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.INTERSTITIAL_AD_ERROR, firebaseParams);

        Log.d(TAG, "sendInterstitialErrorAnalytics: uuid "+ errorMessage);
        mFirebaseAnalytics.setUserId(getUserId(context));

    }
    public static void sendInterstitialFailedToShowAnalytics(Context context, String errorMessage) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(IAnalyticsParams.AD_ERROR, errorMessage);
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.INTERSTITIAL_AD_FAILED_TO_SHOW, firebaseParams);

        Log.d(TAG, "sendInterstitialFailedToShowAnalytics: uuid "+ errorMessage);
        mFirebaseAnalytics.setUserId(getUserId(context));
    }

    public static void sendNativeErrorAnalytics(Context context, String errorMessage) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(IAnalyticsParams.AD_ERROR, errorMessage);
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.NATIVE_AD_ERROR, firebaseParams);

        Log.d(TAG, "sendNativeErrorAnalytics: uuid "+ errorMessage);
        mFirebaseAnalytics.setUserId(getUserId(context));

    }
    public static void sendNativeFailedToShowAnalytics(Context context, String errorMessage) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(IAnalyticsParams.AD_ERROR, errorMessage);
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.NATIVE_AD_AD_FAILED_TO_SHOW, firebaseParams);

        Log.d(TAG, "sendNativeFailedToShowAnalytics: uuid "+ errorMessage);
        mFirebaseAnalytics.setUserId(getUserId(context));

    }


    /**
     * Reports a successful interstitial display with the same unit name and "full" format used by
     * the interstitial request, load and impression senders.
     */
    public static void sendInterstitialAdShowSuccessfully(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, "interstitial ad");
        firebaseParams.putString(FirebaseAnalytics.Param.AD_FORMAT, "full");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.INTERSTITIAL_AD_SHOW_SUCCESSFULLY, firebaseParams);

        Log.d(TAG, "sendInterstitialAdShowSuccessfully: uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));

    }

    public static void sendNativeAdShowSuccessfully(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, "native ad");
        firebaseParams.putString(FirebaseAnalytics.Param.AD_FORMAT, "full");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.NATIVE_AD_SHOW_SUCCESSFULLY, firebaseParams);

        Log.d(TAG, "sendNativeAdShowSuccessfully: uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));

    }

    /**
     * Banner counterpart of the show-success senders; it keeps the "standard" format.
     */
    public static void sendBannerAdShowSuccessfully(Context context) {
        FirebaseAnalytics mFirebaseAnalytics = GAdManager.Companion.getFirebaseAnalytics();
        if (mFirebaseAnalytics==null){
            return;
        }
        Bundle firebaseParams = new Bundle();
        firebaseParams.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, "banner ad");
        firebaseParams.putString(FirebaseAnalytics.Param.AD_FORMAT, "standard");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.BANNER_AD_SHOW_SUCCESSFULLY, firebaseParams);

        Log.d(TAG, "sendBannerAdShowSuccessfully: uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));

    }
        /**
         * Returns the "uuid" that GAdManager.initializeWithAnaylytics keeps in IPref, so every
         * event sets the same user id.
         */
        private static String getUserId(Context context) {
            // A new IPref is built on each call, so the value read is whatever is stored right
            // now. IPref.getString returns an empty string when the key is absent, so this method
            // never returns null.
            return new IPref(context).getString("uuid");
    }

    /**
     * Firebase receives the string values, not the field names. BANNER_AD_AD_LOAD, for example,
     * sends "banner_ad_load", so renaming a field is harmless but editing a value starts a new
     * event in reports. The fields are public static and not final.
     */
    static class IAnalyticsEvent {
        public static String INTERSTITIAL_AD_REQUEST = "interstitial_ad_request";
        public static String INTERSTITIAL_AD_ERROR = "interstitial_ad_error";
        public static String INTERSTITIAL_AD_LOAD = "interstitial_ad_load";
        public static String INTERSTITIAL_AD_FAILED_TO_SHOW = "interstitial_ad_failed_to_show";
        public static String INTERSTITIAL_AD_IMPRESSION = "interstitial_ad_impression";

        public static String BANNER_AD_REQUEST = "banner_ad_request";
        public static String BANNER_AD_ERROR = "banner_ad_error";
        public static String BANNER_AD_AD_LOAD = "banner_ad_load";
        public static String BANNER_AD_AD_FAILED_TO_SHOW = "banner_ad_failed_to_show";
        public static String BANNER_AD_IMPRESSION = "banner_ad_impression";

        public static String NATIVE_AD_REQUEST = "native_ad_request";
        public static String NATIVE_AD_ERROR = "native_ad_error";
        public static String NATIVE_AD_AD_LOAD = "native_ad_load";
        public static String NATIVE_AD_AD_FAILED_TO_SHOW = "native_ad_failed_to_show";
        public static String NATIVE_AD_IMPRESSION = "native_ad_impression";

        public static String INTERSTITIAL_AD_SHOW_SUCCESSFULLY = "interstitial_ad_show_successfully";
        public static String NATIVE_AD_SHOW_SUCCESSFULLY = "native_ad_show_successfully";
        public static String BANNER_AD_SHOW_SUCCESSFULLY = "banner_ad_show_successfully";

    }

    /**
     * The single param key shared by all six error and failed-to-show senders.
     */
    static class IAnalyticsParams {
        public static String AD_ERROR = "ad_error";
    }

}
