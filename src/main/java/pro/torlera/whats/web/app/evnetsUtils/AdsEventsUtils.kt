/*
 * Logs ad lifecycle events to Firebase Analytics. Every logging method builds an event name from
 * an ad-format prefix, a stage from AdsParams.Params and, for every stage except impressions, a
 * source postfix. It then sends that event with the prefix as the ad unit name. The methods share
 * no state between calls, so they can be called in any order. getUserId only reads a stored value
 * and logs nothing.
 */
package pro.torlera.whats.web.app.evnetsUtils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import pro.torlera.whats.web.app.evnetsUtils.AdsParams.Params
import pro.torlera.whats.web.app.evnetsUtils.AdsParams.PostfixAdParams
import pro.torlera.whats.web.app.evnetsUtils.AdsParams.PrefixAdParams
import pro.torlera.whats.web.app.preference.PrefManager

object AdsEventsUtils {
    var TAG = "de_analytics"

    /**
     * Every method here unwraps context with !!, so a null context throws NullPointerException
     * before anything is logged; example: INTERSTITIAL_ gives INTERSTITIAL_REQUEST_LOAD_AD_ADMOB.
     */
    fun logRequestAdToAdmob(context: Context?,prefix: PrefixAdParams) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.AD_UNIT_NAME,
            prefix.name
        )
        mFirebaseAnalytics.logEvent(
            "${prefix.name}${Params.REQUEST_LOAD_AD}${PostfixAdParams._ADMOB}",
            bundle
        )
    }



    /**
     * Success and failure differ only in the stage: INTERSTITIAL_ gives
     * INTERSTITIAL_LOADED_AD_SUCCESS_ADMOB here and INTERSTITIAL_LOADED_AD_FAILED_ADMOB in the
     * next method.
     */
    fun logAdLoadedFromAdmob(context: Context?,prefix: PrefixAdParams) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.AD_UNIT_NAME,
            prefix.name

        )
        mFirebaseAnalytics.logEvent(
            "${prefix.name}${Params.LOADED_AD_SUCCESS}${PostfixAdParams._ADMOB}",
            bundle
        )

    }
    fun logAdLoadedFailedFromAdmob(context: Context?,prefix: PrefixAdParams) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.AD_UNIT_NAME,
            prefix.name
        )
        mFirebaseAnalytics.logEvent(
            "${prefix.name}${Params.LOADED_AD_FAILED}${PostfixAdParams._ADMOB}",
            bundle
        )
    }

    /**
     * The show stages use the _DEV postfix instead of _ADMOB, e.g. NATIVE_ gives
     * NATIVE_SHOW_AD_REQUEST_DEV.
     */
    fun logRequestShowAdByDev(context: Context?,prefix: PrefixAdParams) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.AD_UNIT_NAME,
            prefix.name
        )
        mFirebaseAnalytics.logEvent(
            "${prefix.name}${Params.SHOW_AD_REQUEST}${PostfixAdParams._DEV}",
            bundle
        )
    }

    fun logFailedToShowRenderAdDev(context: Context?,prefix: PrefixAdParams) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.AD_UNIT_NAME,
            prefix.name
        )
        mFirebaseAnalytics.logEvent(
            "${prefix.name}${Params.FAIL_TO_SHOW_RENDER_AD}${PostfixAdParams._DEV}",
            bundle
        )
    }
    /**
     * Unlike the other methods, the impression event has no postfix: BANNER_ gives
     * BANNER_AD_IMPRESSION.
     */
    fun logAdImpression(context: Context?,prefix: PrefixAdParams) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.AD_UNIT_NAME,
            prefix.name
        )
        mFirebaseAnalytics.logEvent(
            "${prefix.name}${Params.AD_IMPRESSION}",
            bundle
        )
    }

    /**
     * Returns the value PrefManager holds under the key uuid; no event is sent here.
     */
    fun getUserId(context: Context?):String{
        val prefManager = PrefManager(context)
        return prefManager.getString("uuid")
    }


}
