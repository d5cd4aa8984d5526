/*
 * Keeps one process-wide GAdManager together with its AdsConfiguration. Static entry points
 * initialize the Mobile Ads SDK in three ways: plain, with a FirebaseAnalytics instance and a
 * generated uuid preference, or with a test device registered first.
 */
package dev.alam.google.admoblibs

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import dev.alam.google.admoblibs.data.AdsConfiguration
import java.util.UUID

class GAdManager(var context: Context) {
    var adsConfiguration: AdsConfiguration

    companion object {
        var gAdManager: GAdManager? = null
        var firebaseAnalytics: FirebaseAnalytics? = null
        var isPurchased: Boolean = false

        /**
         * The first call's context is kept; later calls return the same instance and ignore the
         * context they pass.
         */
        fun getInstance(context: Context): GAdManager {
            if (gAdManager == null) {
                synchronized(this) {
                    if (gAdManager == null) {
                        gAdManager = GAdManager(context)
                    }
                }
            }

            return gAdManager!!
        }

        fun initialize(context: Context, init: OnInitializationCompleteListener) = MobileAds.initialize(context, init)
        fun initializeWithAnaylytics(context: Context, analytics: FirebaseAnalytics, init: OnInitializationCompleteListener) {
            MobileAds.initialize(context, init)
            firebaseAnalytics = analytics
            val pref = IPref(context)
            // A new random UUID is written only when the stored value is empty or blank, so an
            // existing one survives repeated calls.
            if (pref.getString("uuid").isEmpty() || pref.getString("uuid").isBlank()) {
                pref.setString("uuid", UUID.randomUUID().toString())
            }
        }
        
        fun initializeWitTestDevice(context: Context) {
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(listOf("70097BC3FD6576769931CC48EBEEA4D5"))
                .build()
            // The test device configuration is set before initialize, so it is in place when the
            // SDK starts.
            MobileAds.setRequestConfiguration(configuration)
            MobileAds.initialize(context)
        }
    }

    init {
        // adsConfiguration is built once, from the context given to the constructor.
        this.adsConfiguration = AdsConfiguration(this.context)
    }
}
