/*
 * Wraps one shared Google Mobile Ads interstitial in three ways of use: listener-driven
 * load-and-show through showAd, silent preloading through preloadAd, and a callback-driven load
 * through loadAndShowInterstitialAd followed by a separate show through
 * showInterstitialSeperatead. Each entry point first checks the ad-off flag, the purchase flag and
 * network connectivity, then either reuses the ad already held or starts a load guarded by
 * isLoading. The loaded ad lives in the companion, so every instance shares it. It is cleared only
 * when a shown ad is dismissed or a listener-driven load fails. A delayed main-thread task sets
 * isTimeOut, so a load that finishes late no longer hides the dialog or calls back.
 */
package dev.alam.google.admoblibs.Interstitial

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import dev.alam.google.admoblibs.AdsProgressDialog
import dev.alam.google.admoblibs.FbAnalyticsEvents
import dev.alam.google.admoblibs.GAdManager
import dev.alam.google.admoblibs.NetworkUtils
import dev.alam.google.admoblibs.banner.GAdlistener
import dev.alam.google.admoblibs.data.AdsConfiguration

/**
 * Per-instance state is the progress dialog, listener, timeout handler, isTimeOut and isLoading,
 * while the held ad and the request counter sit in the companion and are shared by all instances.
 */
class GInterstitialAd(var context: Activity) {

    companion object {
        var gInterstitialAd: GInterstitialAd? = null
        /**
         * Null means no ad is ready, which is what isAdAvailable reports; being in the companion,
         * an ad loaded through one instance can be shown by another.
         */
        private var mInterstitialAd: InterstitialAd? = null
        /**
         * Shared across instances and changed only by loadAd, which uses it to skip one request in
         * three.
         */
        var counter = 0
        var isLoading = false

        fun getInstance(context: Activity): GInterstitialAd {
            if (gInterstitialAd == null) {
                return synchronized(this) {
                    GInterstitialAd(context)
                }
            }
            return gInterstitialAd!!
        }
    }

    var gAdlistener: GAdlistener? = null
    var progress: AdsProgressDialog? = null
    /**
     * The dialog is built at construction, so showProgress has something to show from the first
     * request on.
     */
    init {
        initProgress(context)
    }

    /**
     * Builds the dialog only once; a later call with another activity keeps the first dialog.
     */
    fun initProgress(context: Activity) {
        if (progress == null) {
            progress =
                AdsProgressDialog.Builder(context).setMessage("Loading ads...").create()
        }
    }

    /**
     * Shows the dialog only if it is not already showing, then sets its window to 330 by 277,
     * copying the current attributes first so only width and height change. Any exception,
     * including a null window, is printed and swallowed.
     */
    fun showProgress() {
        try {
            if (progress != null) {
                if (!progress!!.isShowing) {
                    progress!!.show()
                    val lp: WindowManager.LayoutParams = WindowManager.LayoutParams()
                    lp.copyFrom(progress!!.window!!.attributes)
                    lp.width = 330
                    lp.height = 277
                    progress!!.window!!.attributes = lp
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses only a dialog that is showing, so repeated calls do nothing more.
     */
    fun hideProgress() {
        if (progress != null) {
            if (progress!!.isShowing) {
                progress!!.dismiss()
            }
        }
    }

    /**
     * Set when a timeout fires while a load is still running. Load callbacks check it so a late
     * result neither shows the ad nor calls back a second time, and each new load resets it to
     * false.
     */
    var isTimeOut = false
    /**
     * Holds this instance's pending timeout; each new request removes the one of an earlier,
     * finished request, so a stale timer cannot time out a newer load.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Arms a 5-second timeout for loadAd: if the load is still running then, it marks the timeout,
     * hides the dialog and reports an error. The load itself is not cancelled, so a late
     * onAdLoaded still stores the ad.
     */
    fun timeoutProgress() {
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.postDelayed({
            if (isLoading) {
                isTimeOut = true
                hideProgress()
                     gAdlistener?.onError("loading timeout...")
            }
        }, 5000)
    }

    var TAG = "de_interstitial"
    private fun loadAd() {
        isTimeOut = false
        // Every third request is skipped without loading an ad
        if (counter % 3 == 0) {
            gAdlistener?.onError("Ad will show next cick: $counter")
            counter++
            return
        }
        counter++
        if (AdsConfiguration.setOffAd) {
            gAdlistener?.onError("Ads block from developer: WApp.kt edit file")
            return
        }else if(GAdManager.isPurchased){
            gAdlistener?.onError("Device not connected to internet")
            return
        }else {
            if (!NetworkUtils.isInternetConnected(context)) {
                Log.e(TAG, "loadAd:Device not connected to internet")
                gAdlistener?.onError("Device not connected to internet")
                return
            }
        }


        // A held ad, for example one from preloadAd or from a load that timed out, is shown at
        // once without a new request.
        if (isAdAvailable()) {
            Log.e(TAG, "loadAd: already loaded")
            showInterstitial(gAdlistener)
            return
        }

        // A load already running on this instance makes this call return without calling the
        // listener.
        if (isLoading) {
            Log.e(TAG, "loadAd: is in progress loading...")
            return
        }

        // isLoading is set before the timer is armed so the timeout task sees the load as running.
        isLoading = true
        showProgress()
        timeoutProgress()
        // This 36-second network timeout is far longer than the 5-second UI timeout, so a load can
        // finish after the listener was told of a timeout; isTimeOut covers that case.
        val adRequest = AdRequest.Builder()
            .setHttpTimeoutMillis(36000) // Set to a longer timeout (36 seconds)
            .build()
        FbAnalyticsEvents.sendInterstitialRequestAnalytics(context)
        InterstitialAd.load(
            context,
            AdsConfiguration.INTERSTITIAL_AD_ID,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e(TAG, "onAdFailedToLoad: $adError")
                    // Clearing the slot here makes isAdAvailable false after a failed
                    // listener-driven load.
                    mInterstitialAd = null
                    isLoading = false
                    // After a timeout the dialog is already hidden and the listener already told,
                    // so it is not told twice.
                    if(!isTimeOut){
                        hideProgress()
                        gAdlistener?.onError(adError.message)
                    }
                    FbAnalyticsEvents.sendInterstitialErrorAnalytics(context,adError.toString())
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    mInterstitialAd = ad
                    Log.d(TAG, "onAdLoaded: ${mInterstitialAd}")
                    // A late ad is kept but not shown; the next showAd call that passes the
                    // counter check finds it through isAdAvailable and shows it.
                    if(!isTimeOut){
                        showInterstitial(gAdlistener)
                        hideProgress()
                    }

                    isLoading = false
                    FbAnalyticsEvents.sendInterstitialLoadAnalytics(context)
                }
            })
    }

    /**
     * Loads an ad in the background without dialog, timeout or counter, so a later show can
     * display it at once. Purchasers return silently, while the ad-off flag and a missing network
     * still report to the listener.
     */
    fun preloadAd(){
        if (AdsConfiguration.setOffAd) {
            gAdlistener?.onError("Ads block from developer: WApp.kt edit file")
            return
        }else if(GAdManager.isPurchased){
            return
        }else {
            if (!NetworkUtils.isInternetConnected(context)) {
                Log.e(TAG, "loadAd:Device not connected to internet")
                gAdlistener?.onError("Device not connected to internet")
                return
            }
        }

        if (isAdAvailable()) {
            Log.i(TAG, "preloadAd: ad laread loaded")
            return
        }
        if (isLoading) {
            Log.d(TAG, "preloadAd: adsloading in progress")
            return
        }
        isLoading = true
        // Uses the default request, without the longer HTTP timeout set in loadAd.
        val adRequest = AdRequest.Builder()
            .build()
        FbAnalyticsEvents.sendInterstitialRequestAnalytics(context)
        InterstitialAd.load(
            context,
            AdsConfiguration.INTERSTITIAL_AD_ID,
            adRequest,
            object : InterstitialAdLoadCallback() {
                // A failure only clears isLoading; no listener is called and the empty slot stays
                // empty.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    FbAnalyticsEvents.sendInterstitialErrorAnalytics(context,adError.toString())
                    isLoading = false
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    mInterstitialAd = ad
                    isLoading = false
                    FbAnalyticsEvents.sendInterstitialLoadAnalytics(context)
                }
            })
    }

    /**
     * Marks a load in flight for this instance only. Each entry point sets it before loading and
     * every load callback clears it; since the held ad is shared, two instances can each load, and
     * the one finishing last fills the slot.
     */
    var isLoading = false
    /**
     * Loads from the splash ad unit and reports through onNext strings, with no dialog and no
     * show; the caller shows it afterwards through showInterstitialSeperatead. Each call gets one
     * onNext message: a gate reason, the already-loaded note, the timeout, or the load result.
     */
    fun loadAndShowInterstitialAd(context: Activity, onNext: (msg:String) -> Unit) {
        Log.d(TAG, "loadAndShowInterstitialAd: ${System.currentTimeMillis()}")
        if (AdsConfiguration.setOffAd) {
            onNext("Ads block from developer: WApp.kt edit file")
            return
        }else if(GAdManager.isPurchased){
            onNext("User is on Pro Version")
            return
        }else {
            if (!NetworkUtils.isInternetConnected(context)) {
                Log.e(TAG, "loadAd:Device not connected to internet")
                onNext("Device not connected to internet")
                return
            }
        }

        // Returning here leaves onNext uncalled, so a caller waiting on it gets no answer for this
        // call.
        if (isLoading){
            Log.d(TAG, "Ads already loading")
            return
        }
        if (isAdAvailable()) {
            onNext("ad already loaded")
            Log.i(TAG, "preloadAd: ad laread loaded")
            return
        }

        // The timer shares timeoutHandler and isTimeOut with loadAd, so starting here also cancels
        // a pending loadAd timeout.
        timeoutHandler.removeCallbacksAndMessages(null)
        isTimeOut = false
        timeoutHandler.postDelayed({
            Log.d(TAG, "Task executed after 5 seconds")
            if (isLoading){
                isTimeOut = true
                onNext("Ads loading timeout")
            }
        }, 15000)
        Log.d(TAG, "loadAndShowInterstitialAd:isLoading $isLoading")
        isLoading = true
        val adRequest = AdRequest.Builder().build()
        FbAnalyticsEvents.sendInterstitialRequestAnalytics(context)

        // Uses the splash ad unit rather than the one of loadAd and preloadAd, yet stores the
        // result in the same shared slot they read.
        InterstitialAd.load(
            context,
            AdsConfiguration.SPLASH_INTERSTITIAL_AD_ID,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    FbAnalyticsEvents.sendInterstitialErrorAnalytics(context,adError.toString())
                    isLoading = false
                    if (!isTimeOut){
                        onNext("onAdFailedToLoad")

                    }
                }

                // The ad is stored even after a timeout, so a later show call can still use it.
                override fun onAdLoaded(ad: InterstitialAd) {
                    mInterstitialAd = ad
                    FbAnalyticsEvents.sendInterstitialLoadAnalytics(context)
                    isLoading = false
                    if (!isTimeOut){
                        onNext("onAdLoaded")
                    }
                }
            })
    }

    /**
     * Replaces the listener for every later callback of this instance, including those of an ad
     * already on screen, because the show callbacks read gAdlistener when they fire.
     */
    fun showAd(ad: GAdlistener) {
        gAdlistener = ad
        loadAd()
    }

    fun isAdAvailable(): Boolean {
        return (mInterstitialAd != null)
    }

    /**
     * Reuses whatever listener was set last, possibly none.
     */
    fun showAd() {
        loadAd()
    }

    /**
     * With a null listener it falls back to the listener-free show. Otherwise it installs
     * callbacks that forward dismiss, show-failure and shown events to gAdlistener and send
     * analytics, then shows. Dismissal clears the held ad so the next request loads a fresh one,
     * while a show failure leaves it held.
     */
    private fun showInterstitial(listener: GAdlistener?) {
        gAdlistener = listener

        if(gAdlistener == null){
            showInterstitial()
            return
        }

        if (mInterstitialAd != null) {
            mInterstitialAd!!.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        gAdlistener!!.onDismiss()
                        mInterstitialAd = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.e(TAG, "onAdFailedToShowFullScreenContent: $adError")
                        gAdlistener!!.onFailedToShow()
                        FbAnalyticsEvents.sendInterstitialFailedToShowAnalytics(context,adError.toString())
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        FbAnalyticsEvents.sendInterstitialAdImpression(context)
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        gAdlistener!!.onShow()
                        FbAnalyticsEvents.sendInterstitialAdShowSuccessfully(context)
                    }
                }
        }

        // With no ad held, the listener gets onError instead of a show.
        if (mInterstitialAd != null) {
            mInterstitialAd!!.show(context)
        } else {
            gAdlistener!!.onError("The interstitial ad wasn't ready yet.")
            Log.d(TAG, "The interstitial ad wasn't ready yet.")
        }
    }

    /**
     * Shows the held ad, with onNext reporting dismissal or show failure; a successful show itself
     * sends nothing to onNext until dismissal. With no ad held, onNext gets the not-ready message.
     */
    fun showInterstitialSeperatead(context: Activity, onNext: (s: String) -> Unit) {


        if (mInterstitialAd != null) {
            mInterstitialAd!!.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        onNext("onAdDismissedFullScreenContent")
                        mInterstitialAd = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.e(TAG, "onAdFailedToShowFullScreenContent: $adError")
                        onNext("onAdFailedToShowFullScreenContent")
                        FbAnalyticsEvents.sendInterstitialFailedToShowAnalytics(context,adError.toString())
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        FbAnalyticsEvents.sendInterstitialAdImpression(context)
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        FbAnalyticsEvents.sendInterstitialAdShowSuccessfully(context)
                    }
                }
        }

        // apply returns the non-null ad, so run executes only when no ad is held.
        mInterstitialAd?.apply {
            mInterstitialAd!!.show(context)
        } ?: run {
            if(mInterstitialAd!=null){
                onNext("mInterstitialAd is null")
            }else{
                onNext("The interstitial ad wasn't ready yet.")
                Log.d(TAG, "The interstitial ad wasn't ready yet.")
            }

        }

    }

    /**
     * Listener-free show: only dismissal is handled, which clears the held ad; with nothing held
     * it just logs.
     */
    private fun showInterstitial() {
        mInterstitialAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    mInterstitialAd = null
                }
            }
        }

        mInterstitialAd?.apply {
            mInterstitialAd!!.show(context)
        } ?: run {
            Log.d(TAG, "The interstitial ad wasn't ready yet.")
        }
    }

}
