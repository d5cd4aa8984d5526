/*
 * Drives a splash routing sequence by publishing RoutingState values through LiveData: a consent
 * check, an ads check, then a final step that picks the next activity's Intent. Each step first
 * publishes an in-progress state, then publishes a done state when its callback runs. The order of
 * the steps is left to whoever observes routingState.
 */
package pro.torlera.whats.web.app.mvvm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dev.alam.google.admoblibs.AdmobConcentUtils
import dev.alam.google.admoblibs.Interstitial.GInterstitialAd
import pro.torlera.whats.web.app.MainActivity
import pro.torlera.whats.web.app.WApp
import pro.torlera.whats.web.app.activities.SubsAct
import pro.torlera.whats.web.app.utils.HelperUtils

class RoutingViewModel : ViewModel() {
    private val _routingState = MutableLiveData<RoutingState>()
    val routingState: LiveData<RoutingState> get() = _routingState
    val TAG :String = "deb_routing"

    /**
     * ConsentChecked is always set to true when the callback runs; nothing from the consent result
     * is read.
     */
    fun checkConsent(activity: Activity) {
        _routingState.value = RoutingState.CheckingConsent
        AdmobConcentUtils.initConsentAndLoadFormIfRequired(
            activity,
            true
        ) {
            _routingState.value = RoutingState.ConsentChecked(true)
        }
    }

    fun checkAds(activity: Activity) {
        _routingState.value = RoutingState.CheckingAds
        Log.d(TAG, "checkAds: _routingState.Value")
        loadSplashAds(activity) {
            Log.e(TAG, "checkAds: $it", )
            WApp.writeLog("SplashAd Response:----------$it")
            _routingState.value = RoutingState.AdsChecked(true)
        }
    }

    /**
     * The flag is set once and never reset here, so a second checkAds on the same ViewModel loads
     * no ad and its callback never runs, leaving CheckingAds published.
     */
    var adRequestInProgress = false
    private fun loadSplashAds(
        activity: Activity, onNext: (value: String) -> Unit
    ) {
        if (!adRequestInProgress) {
            adRequestInProgress = true
            GInterstitialAd.getInstance(activity)
                .loadAndShowInterstitialAd(activity,onNext)
        }
    }

    fun showSplashAds(activity: Activity, onNext: (value: String) -> Unit) {
        GInterstitialAd.getInstance(activity)
            .showInterstitialSeperatead(activity,onNext)
    }

    /**
     * Both states are set back to back, so an observer that is not active at that moment receives
     * only RoutingCompleted.
     */
    fun finalizeRouting(context: Context) {
        _routingState.value = RoutingState.FinalizingRouting
        _routingState.value = RoutingState.RoutingCompleted(checkingRoutesDirections(context))
    }

    /**
     * Without an accepted privacy policy the route is MainActivity; with one, it is SubsAct when
     * showPurchase is true and MainActivity otherwise.
     */
    fun checkingRoutesDirections(context: Context): Intent {
        return if(!HelperUtils.isUserAcceptPrivacyPolicy(context))
            Intent(context, MainActivity::class.java)
        else{
            // user is accepted privacy and etc
            val showPurchase: Boolean = HelperUtils.showPurchase(context)
            if (showPurchase)
                Intent(context, SubsAct::class.java)
            else
                Intent(context, MainActivity::class.java)

        }
    }
}
