/*
 * Sends ad lifecycle events (request, load, error and failed-to-show, for banner, interstitial and
 * native ads) to Firebase Analytics. Each static sender follows the same steps: get the
 * FirebaseAnalytics instance, build a Bundle, log one event whose name comes from IAnalyticsEvent,
 * write two debug lines, then set the Firebase user id from the "uuid" preference read through
 * getUserId. Request and load senders fill the bundle with a fixed unit name and format, while
 * error senders put the caller's error text under IAnalyticsParams.AD_ERROR. No sender writes any
 * field, so calls can come in any order.
 */
package pro.torlera.whats.web.app;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.UUID;

import pro.torlera.whats.web.app.preference.PrefManager;

public class FbAnalyticsEvents {
    /**
     * Log tag shared by every debug line in this class, so all analytics traces can be filtered
     * together in logcat.
     */
    static String TAG = "de_analytics";
    /**
     * Reports that a native ad was requested, tagging it "native ad" with format "full", the same
     * pair sendLoadNativeAnalytics uses so request and load events can be matched.
     */
    static void sendRequestNativeAnalytics(Context context){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle=new Bundle();
        // These two keys are plain string literals rather than IAnalyticsParams constants, so
        // renaming them here means changing every request and load sender to match.
        bundle.putString("ad_unit_name","native ad");
        bundle.putString("ad_format","full");

        mFirebaseAnalytics.logEvent(IAnalyticsEvent.NATIVE_AD_REQUEST, bundle);
        // Each UUID.randomUUID() call makes a new random value, so the two lines print different
        // ids and neither is the stored user id set below.
        Log.d(TAG, "sendRequestNativeAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        Log.d(TAG, "sendRequestNativeAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        // The user id is set after logEvent, on every call, and is read from preferences each time
        // rather than cached.
        mFirebaseAnalytics.setUserId(getUserId(context));

    }
    /**
     * Reports that a native ad finished loading, with the same unit name and format as the native
     * request event.
     */
    static void sendLoadNativeAnalytics(Context context){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle=new Bundle();
        bundle.putString("ad_unit_name","native ad");
        bundle.putString("ad_format","full");

        mFirebaseAnalytics.logEvent(IAnalyticsEvent.NATIVE_AD_AD_LOAD, bundle);
        // The debug text reuses the request method's label, so in logcat a native load shows up as
        // "sendRequestNativeAnalytics".
        Log.d(TAG, "sendRequestNativeAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        Log.d(TAG, "sendRequestNativeAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));

    }
    /**
     * Reports a banner load error; the caller's error text is stored as given under the ad_error
     * parameter.
     */
    static void sendErrorBannerAnalytics(Context context, String error){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle=new Bundle();
        // Each error and failed-to-show sender uses this single ad_error key, so the event name
        // alone tells the ad type and failure kind apart.
        bundle.putString(IAnalyticsParams.AD_ERROR,error);
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.BANNER_AD_ERROR, bundle);
        Log.d(TAG, "sendErrorBannerAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        Log.d(TAG, "sendErrorBannerAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));
    }
    /**
     * Reports that a banner ad failed to show; it differs from sendErrorBannerAnalytics only in
     * the event name.
     */
    static void sendFailedToShowBannerAnalytics(Context context, String error){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle=new Bundle();
        bundle.putString(IAnalyticsParams.AD_ERROR,error);
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.BANNER_AD_AD_FAILED_TO_SHOW, bundle);
        Log.d(TAG, "sendFailedToShowBannerAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        Log.d(TAG, "sendFailedToShowBannerAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));
    }
    /**
     * Interstitial counterpart of the banner error sender, logging under interstitial_ad_error.
     */
    static void sendErrorInterstitialAnalytics(Context context,String error){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle=new Bundle();
        bundle.putString(IAnalyticsParams.AD_ERROR,error);
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.INTERSTITIAL_AD_ERROR, bundle);
        Log.d(TAG, "sendErrorInterstitialAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        Log.d(TAG, "sendErrorInterstitialAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));


    }
    static void sendFailedToShowInterstitialAnalytics(Context context,String error){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle=new Bundle();
        bundle.putString(IAnalyticsParams.AD_ERROR,error);
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.INTERSTITIAL_AD_FAILED_TO_SHOW, bundle);
        Log.d(TAG, "sendFailedToShowInterstitialAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        Log.d(TAG, "sendFailedToShowInterstitialAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));

    }
    /**
     * Native counterpart of the error senders, logging under native_ad_error.
     */
    static void sendErrorNativeAnalytics(Context context,String error){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle=new Bundle();
        bundle.putString(IAnalyticsParams.AD_ERROR,error);
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.NATIVE_AD_ERROR, bundle);
        Log.d(TAG, "sendErrorNativeAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        Log.d(TAG, "sendErrorNativeAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));

    }
    static void sendFailedToShowNativeAnalytics(Context context,String error){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle=new Bundle();
        bundle.putString(IAnalyticsParams.AD_ERROR,error);
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.NATIVE_AD_AD_FAILED_TO_SHOW, bundle);
        Log.d(TAG, "sendFailedToShowNativeAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        Log.d(TAG, "sendFailedToShowNativeAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));

    }
    /**
     * Reports a banner request; banners are tagged with format "standard", while interstitial and
     * native ads use "full".
     */
    static void sendRequestBannerAnalytics(Context context){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle=new Bundle();
        bundle.putString("ad_unit_name","banner ad");
        bundle.putString("ad_format","standard");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.BANNER_AD_REQUEST, bundle);
        Log.d(TAG, "sendRequestBannerAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        Log.d(TAG, "sendRequestBannerAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));

    }
    static void sendLoadBannerAnalytics(Context context){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle=new Bundle();
        bundle.putString("ad_unit_name","banner ad");
        bundle.putString("ad_format","standard");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.BANNER_AD_AD_LOAD, bundle);
        Log.d(TAG, "sendLoadBannerAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        Log.d(TAG, "sendLoadBannerAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));
    }

    /**
     * Reports an interstitial request, tagged "interstitial ad" with format "full", matching
     * sendLoadInterstitialAnalytics.
     */
    static void sendRequestInterstitialAnalytics(Context context){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle=new Bundle();
        bundle.putString("ad_unit_name","interstitial ad");
        bundle.putString("ad_format","full");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.INTERSTITIAL_AD_REQUEST, bundle);
        Log.d(TAG, "sendRequestInterstitialAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        Log.d(TAG, "sendRequestInterstitialAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));
    }

    static void sendLoadInterstitialAnalytics(Context context){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle=new Bundle();
        bundle.putString("ad_unit_name","interstitial ad");
        bundle.putString("ad_format","full");
        mFirebaseAnalytics.logEvent(IAnalyticsEvent.INTERSTITIAL_AD_LOAD, bundle);
        Log.d(TAG, "sendLoadInterstitialAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        Log.d(TAG, "sendLoadInterstitialAnalytics: " + "uuid "+ UUID.randomUUID().toString());
        mFirebaseAnalytics.setUserId(getUserId(context));
    }



    /**
     * Builds a new PrefManager on each call and returns whatever it holds under the key "uuid";
     * every sender passes this value to setUserId.
     */
    static String getUserId(Context context){
        PrefManager manager = new PrefManager(context);
        return manager.getString("uuid");
    }

    /**
     * Event names sent to Firebase; each request, load, error and failed-to-show sender logs
     * exactly one of these, and changing a value changes the event name recorded in analytics.
     */
    static class IAnalyticsEvent{
        public static String BANNER_AD_REQUEST="banner_ad_request";
        public static String BANNER_AD_AD_LOAD="banner_ad_load";
        public static String BANNER_AD_ERROR="banner_ad_error";
        public static String BANNER_AD_AD_FAILED_TO_SHOW="banner_ad_failed_to_show";
        public static String INTERSTITIAL_AD_LOAD="interstitial_ad_load";
        public static String INTERSTITIAL_AD_ERROR="interstitial_ad_error";
        public static String INTERSTITIAL_AD_FAILED_TO_SHOW="interstitial_ad_failed_to_show";
        public static String INTERSTITIAL_AD_REQUEST="interstitial_ad_request";
        public static String NATIVE_AD_AD_LOAD="native_ad_load";
        public static String NATIVE_AD_ERROR="native_ad_error";
        public static String NATIVE_AD_AD_FAILED_TO_SHOW="native_ad_failed_to_show";
        public static String NATIVE_AD_REQUEST="native_ad_request";


    }
    /**
     * Parameter keys shared by the error and failed-to-show senders.
     */
    static class IAnalyticsParams{
        public static String AD_ERROR="ad_error";
    }
}
