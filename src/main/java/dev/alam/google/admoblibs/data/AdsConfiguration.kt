/*
 * Holds process-wide ad settings in companion-object vars. These include a switch that makes the
 * banner classes skip loading and report an error. They also include the unit ids those classes
 * read, which start from DefaultConfig's test ids and can be reassigned at runtime.
 */
package dev.alam.google.admoblibs.data

import android.content.Context

data class AdsConfiguration(var context: Context) {

    companion object {
        var setOffAd:Boolean=false
        var BANNER_AD_ID=DefaultConfig.INTERSTITIAL_TEST_ID
        var BANNER_COLLAPSIBLE_AD_ID=DefaultConfig.BANNER_TEST_ID
        var INTERSTITIAL_AD_ID=DefaultConfig.INTERSTITIAL_TEST_ID
        var SPLASH_INTERSTITIAL_AD_ID=DefaultConfig.INTERSTITIAL_TEST_ID
        var NATIVE_AD_ID=DefaultConfig.NATIVE_TEST_ID
        var OPEN_AD_ID=DefaultConfig.OPEN_AD_TEST_ID
    }

    class DefaultConfig
    {
        companion object
        {
            var BANNER_TEST_ID=""
            var NATIVE_TEST_ID=" "
            var INTERSTITIAL_TEST_ID=""
            var OPEN_AD_TEST_ID=""
        }
    }
}
