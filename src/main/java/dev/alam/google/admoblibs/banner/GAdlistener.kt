package dev.alam.google.admoblibs.banner

/**
 * Hears what happened to an ad request. onShow and onDismiss have empty bodies, so a caller that
 * only needs the load outcome overrides the other three.
 */
interface GAdlistener {
    fun onAdLoaded()
    fun onError(error: String)
    fun onFailedToShow()
    fun onShow() {}
    fun onDismiss() {}
}
