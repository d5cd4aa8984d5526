package pro.torlera.whats.web.app.mvvm

import android.content.Intent

/**
 * Each check sets its in-progress state before its done state. Only RoutingCompleted carries the
 * destination.
 */
sealed class RoutingState {

    object CheckingConsent : RoutingState() // Consent check in progress
    data class ConsentChecked(val  isGiven: Boolean) : RoutingState() // Consent check done

    object CheckingAds : RoutingState() // Ads check in progress
    data class AdsChecked(val isEnabled: Boolean) : RoutingState() // Ads check done

    object FinalizingRouting : RoutingState() // Finalizing the routing step
    data class RoutingCompleted(val intent: Intent) : RoutingState() // Successfully completed routing

}
