/*
 * Caches a single native ad and renders it through BindTemplate. loadAd drops the cached ad once
 * it is an hour old, then starts a new load only if none is pending or held. A successful load
 * stores the ad, records the load time and posts true to _adLoaded, so observers know they can
 * call showAd. All state is held in this singleton and shared by every caller.
 */
package dev.alam.google.admoblibs.improveAd

import android.content.Context
import android.util.Log
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

import dev.alam.google.admoblibs.data.AdsConfiguration

object NativeAdManager {

    private var nativeAd: NativeAd? = null
    internal var isAdLoading = false
    private var loadADCount = 0
    private var lastLoadTime = 0L
    private const val AD_EXPIRATION_TIME = 60 * 60 * 1000L // 1 hour in milliseconds
    private var TAG = "de_natvie"
    var _adLoaded = MutableLiveData<Boolean>(false)

    internal fun log(msg: String) {
        Log.w(TAG, "Native-log:$msg ")
    }

    private fun isAdExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        // lastLoadTime starts at 0, so this is true until the first successful load. After a load
        // at time t, the ad counts as expired from t + 3,600,000 ms on.
        return currentTime - lastLoadTime >= AD_EXPIRATION_TIME
    }

    fun loadAd(context: Context) {
        if (isAdExpired()) {
            nativeAd = null
            log("clear expire ad: clearExpiredAds()")
        }
        if (isAdLoading || nativeAd != null) {
            log("isAdLoading:$isAdLoading  ; isNativeADNull: $nativeAd")
            return
        }
        // The counter grows only for loads actually started and is used only in the log.
        loadADCount += 1
        log("load Ad count: $loadADCount")


        isAdLoading = true
        val adLoader = AdLoader.Builder(context, AdsConfiguration.NATIVE_AD_ID)
            .forNativeAd { ad ->
                isAdLoading = false
                nativeAd = ad
                log("Native Ad Loaded")
                // postValue delivers the value on the main thread whichever thread runs this
                // callback. Nothing in this object sets _adLoaded back to false.
                _adLoaded.postValue(true)
                // Save the current time as the last load time
                lastLoadTime = System.currentTimeMillis()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    isAdLoading = false
                    nativeAd = null
                    log("Native ad Failed to load")

                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    fun getLoadedAd(): NativeAd? {
        return nativeAd
    }

    fun showAd(context: Context, view: ViewGroup) {
        // With no cached ad nothing is bound, and the container keeps its current views.
        nativeAd?.let { BindTemplate.bindTemplate(context, it, view)
        }
    }

    fun showAd(context: Context, view: ViewGroup, nativeLayout: Int) {
        nativeAd?.let { BindTemplate.bindTemplate(context, it, nativeLayout, view) }
    }

    fun clearAd() {
        // destroy is called before the reference is cleared, and the next loadAd then requests a
        // fresh ad.
        nativeAd?.destroy()
        nativeAd = null
    }
}
