/*
 * Holds at most one interstitial ad and shows it on request. loadAd starts a load only when no ad
 * is loaded, loading or showing. showAd installs full-screen callbacks that clear the ad when it
 * is dismissed or fails to show, and a dismissal starts the next load. All state lives in this
 * singleton, so every caller shares the same ad and flags.
 */
package dev.alam.google.admoblibs.improveAd

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import dev.alam.google.admoblibs.data.AdsConfiguration

object InterstitialAdManager {

    private var interstitialAd: InterstitialAd? = null
    private var isAdLoading = false
    private var isAdShowing = false
    var TAG ="de_IntersADMngr"

    fun loadAd(context: Context) {
        // Repeated calls while a load is pending or an ad is held do nothing.
        if (isAdLoading || isAdShowing || interstitialAd != null) {
            // Ad already loaded or loading
            return
        }

        isAdLoading = true
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            AdsConfiguration.INTERSTITIAL_AD_ID,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    isAdLoading = false
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    isAdLoading = false
                    interstitialAd = null
                }
            })
    }

    fun showAd(activity: Activity, onAdDismissed: () -> Unit) {
        // When no ad is ready or one is already on screen, this returns without calling
        // onAdDismissed.
        if (interstitialAd == null || isAdShowing) {
            return
        }
        // The flag is set before show, so a second call made before either callback fires is
        // rejected.
        isAdShowing = true
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                isAdShowing = false
                interstitialAd = null
                // The next ad is preloaded only after a dismissal, not after a failure to show.
                loadAd(activity)
                onAdDismissed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                isAdShowing = false
                interstitialAd = null
                onAdDismissed()
            }
        }
        interstitialAd?.show(activity)
    }

    fun isAdAvailable(): Boolean {
        return interstitialAd != null && !isAdShowing
    }

    fun showDebugLog(msg: String) {
    }
}
