/*
 * Holds global mutable request counters for banner, native and interstitial ads, each starting at
 * zero.
 */
package dev.alam.google.admoblibs

class GAdManagerApplication {
    companion object {
        var BANNER_REQUEST_COUNT = 0
        var NATIVE_REQUEST_COUNT = 0
        var INTERSTITIAL_REQUEST_COUNT = 0
    }
}
