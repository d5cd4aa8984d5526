/*
 * Holds the name pieces AdsEventsUtils joins into event names: a format prefix, a stage, then an
 * optional source postfix, e.g. REWARDED_LOADED_AD_FAILED_ADMOB.
 */
package pro.torlera.whats.web.app.evnetsUtils

object AdsParams {
    enum class PrefixAdParams {
        INTERSTITIAL_,
        NATIVE_,
        APP_OPEN_,
        BANNER_,
        REWARDED_
    }
    enum class PostfixAdParams {
        _ADMOB,
        _DEV
    }
    enum class Params {
        REQUEST_LOAD_AD,
        LOADED_AD_SUCCESS,
        LOADED_AD_FAILED,
        SHOW_AD_REQUEST,
        AD_IMPRESSION,
        FAIL_TO_SHOW_RENDER_AD

    }
}
