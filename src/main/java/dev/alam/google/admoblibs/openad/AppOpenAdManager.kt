/*
 * Keeps at most one app-open ad loaded and shows it over an activity, with one shared instance
 * handed out by getInstance. loadAd requests an ad unless a load is already running or a fresh ad
 * is held, and the load callback stores the ad and its load time. showAdIfAvailable either reports
 * completion at once and starts a load, or attaches full-screen callbacks, sets isShowingAd and
 * shows the ad. After the ad is dismissed or fails to show, the held ad is cleared, the listener
 * is told, and the next load starts, so ads reload in a cycle. isAdAvailable treats an ad older
 * than four hours as unavailable.
 */
package dev.alam.google.admoblibs.openad

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import dev.alam.google.admoblibs.data.AdsConfiguration
import java.util.Date

class AppOpenAdManager {
    var LOG_TAG = "de_AppOpenAdManager"
    var AD_UNIT_ID: String? = AdsConfiguration.OPEN_AD_ID
    private var appOpenAd: AppOpenAd? = null
    /**
     * Stops overlapping load requests: set before the load call and cleared in either load
     * callback.
     */
    private var isLoadingAd = false
    var isShowingAd = false
    /**
     * Epoch milliseconds of the last successful load; it stays 0 until then, so the age check
     * fails.
     */
    var loadTime: Long = 0

    fun log(msg: String) {
        Log.e(TAG, "AppOpenAdLog: $msg")
    }

    fun loadAd(context: Context) {
        log("isLo:$isLoadingAd = isAv: ${isAdAvailable()}")
        // Returns early, so a call made while loading or while a fresh ad is held starts no second
        // request.
        if (isLoadingAd || isAdAvailable()) {
            return
        }
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        loadRequestCount++
        log("Load: $loadRequestCount")
        AppOpenAd.load(
            context, AdsConfiguration.OPEN_AD_ID, request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.d(LOG_TAG, "Ad was loaded.")
                    appOpenAd = ad
                    isLoadingAd = false
                    loadTime = Date().time
                    // This re-entry only logs and returns, since the ad just stored counts as
                    // fresh.
                    loadAd(context)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(LOG_TAG, loadAdError.message)
                    log(loadAdError.message)
                    isLoadingAd = false
                }
            })
    }

    fun showAdIfAvailable(
        activity: Activity,
    ) {
        showAdIfAvailable(activity, object : OnShowAdCompleteListener {
            override fun onShowAdComplete() {

            }

            override fun onShowAdDismiss() {

            }

            override fun onAdError() {

            }

        })
    }

    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListener
    ) {
        if (isShowingAd) {

            Log.d(LOG_TAG, "The app open ad is already showing.")
            return
        }
        if (!isAdAvailable()) {
            Log.d(LOG_TAG, "The app open ad is not ready yet.")
            // Completion is reported even though nothing is shown, so callers waiting on it are
            // not left hanging.
            onShowAdCompleteListener.onShowAdComplete()
            loadAd(activity)
            return
        }
        // Callbacks are attached before show so that dismissal or failure can reset the state and
        // trigger a reload.
        appOpenAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(LOG_TAG, "Ad dismissed fullscreen content.")
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(LOG_TAG, adError.message)
                    appOpenAd = null
                    isShowingAd = false
                    onShowAdCompleteListener.onShowAdComplete()
                    loadAd(activity)
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(LOG_TAG, "Ad showed fullscreen content.")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }
            }
        // Set before show, so a second call while the ad is on screen returns early.
        isShowingAd = true
        appOpenAd?.show(activity)
    }

    fun isAdAvailable(): Boolean {
        Log.d("de_","isAdAvailable: $appOpenAd : ${wasLoadTimeLessThanNHoursAgo(4)}" )
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // With numHours 4 the limit is 14,400,000 ms; an ad loaded five hours ago has a difference
        // of 18,000,000 and fails.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
        fun onAdError()
        fun onShowAdDismiss()
    }

    var TAG = "de_appopen"

    companion object {
        var loadRequestCount = 0

        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(): AppOpenAdManager {
            if (appOpenAdManager == null) {
                appOpenAdManager = AppOpenAdManager()
            }
            return appOpenAdManager!!
        }

        var appOpenAdManager: AppOpenAdManager? = null
    }
}
