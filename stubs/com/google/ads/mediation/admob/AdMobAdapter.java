// Stand-in for the Google Mobile Ads AdMob adapter (not served by Maven Central): only names the adapter whose network extras a request carries.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
