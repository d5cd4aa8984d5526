/*
 * Shows a fixed HTML notice about automatic web log-outs, with a native ad below it and two ways
 * to close. onCreate preloads the interstitial so the "understand" action can show it right away.
 * The "don't show" action stores the "ann" preference as true before finishing, so other screens
 * can check that flag. For purchased users the ad container is hidden after the native ad request
 * has already been made.
 */
package pro.torlera.whats.web.app.activities

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import dev.alam.google.admoblibs.Interstitial.GInterstitialAd
import dev.alam.google.admoblibs.banner.GAdlistener
import dev.alam.google.admoblibs.nativead.GNativeAd

import pro.torlera.whats.web.app.R
import pro.torlera.whats.web.app.preference.PrefManager
import pro.torlera.whats.web.app.utils.HelperUtils

class WebAnnouncementActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_announcement)
        val announce = findViewById<TextView>(R.id.announce)
        val tv_understand = findViewById<TextView>(R.id.tv_understand)
        val tv_dnt_show = findViewById<TextView>(R.id.tv_dnt_show)


        // run only runs when an action bar exists, so a theme without one skips the title setup.
        supportActionBar?.run {
            title = "Scan Web Important Note"
            setHomeButtonEnabled(true)
        }
        // Preload interstitial shown on "understand"
        GInterstitialAd.getInstance(this).preloadAd()

        val native_ad_frame_const = findViewById<ConstraintLayout>(R.id.native_ad_frame_const)
        val tv_ad_loading = findViewById<TextView>(R.id.tv_ad_loading)


        announce.text = Html.fromHtml("<p>\n            <h4>Important Note!</h4>\n            <h5>Log Out Automatically?</h5>\n   Some of our user facing the\n <strong>\n\"No Internet Connection or Unable to Connect\"\n</strong> or automatically <b>Log Out</b> from web.<br> This is not the issue with app, WA Web is still in beta version and contains bug as company official says. But below option will solve your problem. <br><h5>Following are steps to avoid this issue.</h5>\n<ul>\n   <li> Change the User agent selecting from <strong>:</strong> menu.</li>\n   <li> Turn off battery saving mode</li>\n   <li> Turn off app resume in setting on android 13 and above devices</li>\n   <li> Clear Cache & Cookies</li>\n   <li> Select recommended  User agent and relink WA with Web</li>\n   <li> If problem still, write us query with device name and android version.</li>\n</ul>\n<u>Note: AFTER 14 DAYS WA AUTOMATICALLY LOGOUT. THAT IS NORMAL PROCESS BY SOCIAL APP FOR SECURITY REASON. OUR APP IS NOT RESPONSIBLE TO HANDLE THIS PROCESS.</u>\n<br><i>We are continuously updating our app. Thanks for using our app</i><br><br>\n  </p>")
        // Lets any links in the rendered HTML react to taps. Without a movement method, a TextView
        // does not handle link clicks.
        announce.movementMethod = LinkMovementMethod()

        loadNative(native_ad_frame_const, tv_ad_loading)

        // findViewById returns null when the layout has no view with this id, so each button is
        // wired only if it exists.
        if (tv_dnt_show != null) {
            tv_dnt_show.setOnClickListener {
                // Writes the flag before finish(), so it is saved even though the activity closes
                // right away.
                PrefManager(this).setBoolean("ann", true)
                finish()


            }
        }
        if (tv_understand != null) {
            tv_understand.setOnClickListener {
                // showAd is called and the activity finishes at once, without waiting for any ad
                // callback.
                GInterstitialAd.getInstance(this).showAd()
                finish()

            }
        }

        // The container is hidden after loadNative has already started, so a purchased user sees
        // no ad frame even if the ad loads.
        if(HelperUtils.isUserPurchaseProduct(this)){
            val nativeAdFrame = findViewById<ConstraintLayout>(R.id.root_native_ad_frame_const)
            nativeAdFrame.visibility = View.GONE
        }
    }

    private fun loadNative(native_ad_frame_const: ViewGroup, tv_ad_loading: TextView) {

        // GNativeAd fills native_ad_frame_const using admob_native_main_ad_layout. Only onAdLoaded
        // changes the UI, so after an error or failure to show, the loading text stays visible.
        GNativeAd(this, native_ad_frame_const).showNativeAd(
            R.layout.admob_native_main_ad_layout, object : GAdlistener {
                override fun onAdLoaded() {
                    // hide loading text
                    tv_ad_loading.visibility = View.GONE



                }

                override fun onDismiss() {
                }

                override fun onError(err: String) {

                }

                override fun onShow() {
                }

                override fun onFailedToShow() {
                }
            },
        )
    }
}
