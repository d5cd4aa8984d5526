/*
 * Shows a splash screen that asks for ad consent and then walks through a routing flow run by
 * RoutingViewModel until it has an intent for the next screen. onCreate installs the system splash
 * before super.onCreate, then sets prefManager and isPurchased before initViews, because initViews
 * reads both. Ads are started either from the stored "ad_consent" flag or from the consent
 * callback. The LiveData observer turns each RoutingState into status text and a progress bar, and
 * it calls back into the ViewModel to start the next step. A "get started" button appears only
 * when routing completes.
 */
package pro.torlera.whats.web.app.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import dev.alam.google.admoblibs.AdmobConcentUtils
import dev.alam.google.admoblibs.GAdManager
import dev.alam.google.admoblibs.Interstitial.GInterstitialAd
import dev.alam.google.admoblibs.banner.GAdlistener
import dev.alam.google.admoblibs.banner.GCollapsableBannerAd
import dev.alam.google.admoblibs.improveAd.NativeAdManager

import pro.torlera.whats.web.app.R
import pro.torlera.whats.web.app.mvvm.RoutingState
import pro.torlera.whats.web.app.mvvm.RoutingViewModel
import pro.torlera.whats.web.app.preference.PrefManager
import pro.torlera.whats.web.app.utils.HelperUtils

import whats.web.app.utils.UpdateManager

class SplashScreen : BaseActivity() {
    var button: AppCompatButton? = null
    var interstitialAd: GInterstitialAd? = null
    var timer: Long = 0
    var progressBar: ProgressBar? = null
    var isPurchased = false

    // Splash logo and status text
    var splash_logo: ImageView? = null
    var typewriter: TextView? = null
    /**
     * Set in onCreate before initViews, which dereferences it with !!. So initViews and
     * loadConsent must not run before onCreate assigns it.
     */
    var prefManager: PrefManager? = null
    
    // ViewModel for business logic
    val routingViewModel: RoutingViewModel by lazy {
        ViewModelProvider(this)[RoutingViewModel::class.java]
    }
    fun initViews() {
        typewriter = findViewById(R.id.txtStatus)
        splash_logo = findViewById(R.id.splash_logo)


        // isPurchased is read here, so onCreate assigns it before calling initViews.
        if (isPurchased) {
            findViewById<View>(R.id.top_cosnt_).visibility = View.GONE
        }

        ads_loading = findViewById(R.id.tv_ad_loading)

        // Only init ads once ad consent has been stored
        if (prefManager!!.getBoolean("ad_consent")) {
            initAds()
        }

        // RoundedCorners(20) clips the launcher icon with a corner radius of 20 pixels before it
        // is placed into splash_logo.
        Glide.with(this).load(R.mipmap.ic_launcher).transform(RoundedCorners(20)).into(splash_logo!!)
        button = findViewById(R.id.get_started)
        progressBar = findViewById(R.id.progresbar__)
    }
    fun applySplashScreenForAndroid12Above(){
        // Called from onCreate before super.onCreate, as the splash library requires, so the system
        // splash is installed before the layout is inflated.
        installSplashScreen()
    }

    fun loadConsent() {

        // The callback gets a boolean. On true, the flag is saved for later launches and ads are
        // initialized now. On false, nothing is stored and ads stay uninitialized.
        AdmobConcentUtils.initConsentAndLoadFormIfRequired(this, false) {
            Log.d(TAG, "invoke: $it")
            if (it) {
                prefManager!!.setBoolean("ad_consent", true)
                initAds()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        applySplashScreenForAndroid12Above()
        super.onCreate(savedInstanceState)

        // Paired with exitActivityEvent in onDestroy.
        createActivityEvent(SPLASH_ACTIVITY)
        timer = 5000


        prefManager = PrefManager(this)
        isPurchased = HelperUtils.isUserPurchaseProduct(this)
        setContentView(R.layout.activity_splash_screen)
        initViews()
        
        // Request ad consent
        loadConsent()


        if (HelperUtils.isUserPurchaseProduct(this)) {
            timer = 2000
        } else {
            if (!HelperUtils.isNetworkAvailable(this)) {
                timer = 1500
            }
        }

        // hide() is called safely on a nullable action bar, and any exception is only printed, so
        // a theme without an action bar does not stop the splash.
        try {
            supportActionBar?.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val updateManager = UpdateManager(this)
        updateManager.checkForUpdates()
        
        // Observe routing state from ViewModel
        routingViewModel.routingState.observe(this) { state ->
            when (state) {
                is RoutingState.CheckingConsent -> {
                    // Show loading on splash
                    typewriter?.text = getString(R.string.checking_consent)
                    startLoading()
                }
                is RoutingState.ConsentChecked -> {
                    if(state.isGiven){
                        // Consent check done, now check ads
                        routingViewModel.checkAds(this)
                    } else {
                        // Consent not given, finalize routing
                        routingViewModel.finalizeRouting(this)
                    }
                }
                is RoutingState.CheckingAds -> {
                    // Show loading for ads check
                    typewriter?.text = getString(R.string.loading)
                    startLoading()
                }
                is RoutingState.AdsChecked -> {
                    // Only an enabled result calls finalizeRouting from here. A disabled result
                    // triggers no further call in this observer.
                    if (state.isEnabled) {
                         // Ads are enabled, proceed with finalize routing
                         routingViewModel.finalizeRouting(this)
                    }
                }
                is RoutingState.FinalizingRouting -> {
                    // Show finalizing
                    typewriter?.text = getString(R.string.finalizing)
                    stopLoading()
                }
                is RoutingState.RoutingCompleted -> {
                    Log.d(TAG, "onCreate: RoutingCompleted")

                    typewriter?.text = "Ready!"

                    stopLoading()

                    // show get started button; on click show splash ads, then start the routed activity
                    val getStartedButton = findViewById<View>(R.id.get_started)
                    getStartedButton.visibility = View.VISIBLE
                    // The click listener captures this state's intent. If RoutingCompleted is
                    // emitted again, the new listener replaces the old one and its target.
                    getStartedButton.setOnClickListener {
                        NativeAdManager.loadAd(this)
                        // show splash ads then start the routed activity
                        routingViewModel.showSplashAds(this) {
                            // This runs as the showSplashAds callback, so the routed activity
                            // opens only after that step calls back. finish() is not called here.
                            startActivity(state.intent)
                        }
                    }
                    
                }

                else -> Unit
            }
        }
        
        // Kick off the routing flow
        routingViewModel.checkConsent(this)
    }

    /**
     * Both methods find the progress bar by id each time; they do not use the progressBar field.
     */
    fun startLoading(){
        findViewById<ProgressBar>(R.id.progresbar__).visibility = View.VISIBLE
    }
    fun stopLoading(){
        findViewById<ProgressBar>(R.id.progresbar__).visibility = View.GONE
    }

    private fun initAds(){
        // The interstitial preload and the banner both wait for GAdManager's initialization
        // callback, so they never run against an uninitialized ad SDK.
        GAdManager.initialize(this) {
            // Preload interstitial for routing
            GInterstitialAd.getInstance(this).preloadAd()
            // Load native ad and show it
            loadNative()
        }
    }

    /**
     * A load error, a failure to show and dismissal all continue to the target activity, so
     * navigation does not depend on the ad being shown.
     */
    private fun showInstertitialAndStart(from: Context, to: Class<*>) {
        interstitialAd = GInterstitialAd.getInstance(this)
        interstitialAd!!.gAdlistener = object : GAdlistener {
            override fun onAdLoaded() {
            }

            override fun onError(err: String) {
                // error loading inter go to app
                Log.e(TAG, "onError: $err")
                updateUi(from, to)
            }

            override fun onDismiss() {
                updateUi(from,to)
            }

            override fun onShow() {

            }
            override fun onFailedToShow() {
                updateUi(from, to)
            }
        }
        interstitialAd!!.showAd()
    }



    /**
     * Calling finish() right after startActivity removes this screen, so Back from the target does
     * not return here.
     */
    private fun updateUi(from: Context, to:Class<*>) {
        val intent = Intent(from, to)
        startActivity(intent)
        finish()
    }


    private fun loadNative() {
        // All listener callbacks are empty, so loading or failing leaves the splash_native_fram
        // frame to whatever GCollapsableBannerAd does with it.
        val gcollapsableBanner = GCollapsableBannerAd(this, findViewById<ViewGroup>(R.id.splash_native_fram), object : GAdlistener {
            override fun onAdLoaded() {
            }

            override fun onDismiss() {
            }


            override fun onShow() {
            }

            override fun onError(err: String) {
            }

            override fun onFailedToShow() {
            }
        })
        // collapsible banner takes the ad position (top/bottom)
        gcollapsableBanner.showBanner("top")
    }



    override fun onDestroy() {
        // Ends the activity event opened in onCreate, before the base class tears down.
        exitActivityEvent(SPLASH_ACTIVITY)
        super.onDestroy()
    }


    companion object {
        private const val USER_SEGNATURE = "YOUR_USER_SIGNATURE"
    }
    var TAG: String = "SPLASH_"
    var ads_loading: TextView? = null
}
