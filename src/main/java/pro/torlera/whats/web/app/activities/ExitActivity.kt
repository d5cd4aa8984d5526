/*
 * Shows either a leaving prompt or a rate-us screen, depending on the "is_exit" intent extra, and
 * shows a native ad in both modes. onCreate inflates the binding, wires the buttons, starts the
 * native ad load, then switches which layout is visible and sets the action bar title. The three
 * shortcut buttons open their screens through startActivityAfterAds, which waits for the shared
 * interstitial's listener before navigating. rating() wires the star bar and five feedback
 * options. The EXIT_ACTIVITY event opened in onCreate is closed in onDestroy.
 */
package pro.torlera.whats.web.app.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import dev.alam.google.admoblibs.Interstitial.GInterstitialAd
import dev.alam.google.admoblibs.banner.GAdlistener
import dev.alam.google.admoblibs.nativead.GNativeAd

import pro.torlera.whats.web.app.R
import pro.torlera.whats.web.app.databinding.ActivityExitBinding
import pro.torlera.whats.web.app.utils.HelperUtils

class ExitActivity : BaseActivity() {

    /**
     * Assigned in onCreate before anything else reads it, so rating(), loadNative() and every
     * click handler depend on onCreate having run first.
     */
    lateinit var binding: ActivityExitBinding
    /**
     * Keeps its default of true until onCreate overwrites it with the "is_exit" extra.
     */
    var fromExit:Boolean = true



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Paired with exitActivityEvent in onDestroy under the same EXIT_ACTIVITY key.
        createActivityEvent(EXIT_ACTIVITY)

        binding.fileCleanerDirectChat.setOnClickListener {
           startActivityAfterAds(this,DirectChat::class.java)
        }
        binding.constStories.setOnClickListener {
            val statusIntent = Intent(this, StatusSaverActivity::class.java);
            statusIntent.putExtra("apps", StatusSaverActivity.Apps.WHATSAPP.toString())
            // The app choice travels as the string form of the enum constant under the "apps" key,
            // so the receiver must parse it back the same way.
            startActivityAfterAds(statusIntent)
        }

        binding.qrscanner.setOnClickListener {
           startActivityAfterAds(this,QRScannerActivit::class.java)
        }
        binding.exitAppTv.setOnClickListener {
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity, ending the app; useAppTv's finish below only closes this screen and
            // returns to the previous one.
            finishAffinity()
        }
        binding.useAppTv.setOnClickListener {
            finish()
        }
        // A missing extra counts as true, so a plain launch without "is_exit" opens in exit mode.
        fromExit = intent.getBooleanExtra("is_exit",true)
        loadNative()
        if (!fromExit){
            binding.linearLayoutExit.visibility = View.GONE
            binding.layoutRating.getRoot().visibility =View.VISIBLE
            // The !! assumes the theme provides an action bar and throws otherwise.
            supportActionBar!!.title = "Like to rate us"
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            binding.linearLayout2.visibility = View.GONE
        }else{
            binding.linearLayoutExit.visibility = View.VISIBLE
            binding.layoutRating.getRoot().visibility =View.GONE
            supportActionBar!!.title = "Leaving from app?"
        }

        // Runs in both modes, so the rating listeners exist even while the rating layout is
        // hidden.
        rating()
    }

    override fun onDestroy() {
        exitActivityEvent(EXIT_ACTIVITY)
        super.onDestroy()
    }

    fun rating() {
        val ratingBar = binding.layoutRating.ratingBar
        val txtForHelping = binding.layoutRating.txtForHelping
        val linearLayoutOption = binding.layoutRating.linearLayoutOption
        val txtProblemOne = binding.layoutRating.txtProblemOne
        val txtProblemOtwo = binding.layoutRating.txtProblemOtwo
        val txtProblemThree = binding.layoutRating.txtProblemThree
        val txtProblemFour = binding.layoutRating.txtProblemFour
        val txtProblemFive = binding.layoutRating.txtProblemFive

        // Low ratings show the feedback options, high ratings open the store page
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            if (rating <= 4) {
                txtForHelping.visibility = View.GONE
                linearLayoutOption.visibility = View.VISIBLE
            } else {

                HelperUtils.goMarket(this)
                HelperUtils.setUserRated(this, true)

            }
        }


        // Each of the five options follows the same pattern. It highlights itself with bg_pruci,
        // resets the other four to white, and passes its own visible text to showEmailIntent.
        // Adding or removing an option means editing every listener.
        txtProblemOne.setOnClickListener {
            txtProblemOne.background = resources.getDrawable(R.drawable.bg_pruci)
            txtProblemOtwo.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemThree.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemFour.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemFive.setBackgroundColor(resources.getColor(R.color.white))
            HelperUtils.showEmailIntent(txtProblemOne.text.toString(), this)
        }


        txtProblemOtwo.setOnClickListener {
            txtProblemOtwo.background = resources.getDrawable(R.drawable.bg_pruci)
            txtProblemOne.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemThree.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemFour.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemFive.setBackgroundColor(resources.getColor(R.color.white))
            HelperUtils.showEmailIntent(txtProblemOtwo.text.toString(), this)
        }
        txtProblemThree.setOnClickListener {
            txtProblemThree.background = resources.getDrawable(R.drawable.bg_pruci)
            txtProblemOtwo.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemOne.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemFour.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemFive.setBackgroundColor(resources.getColor(R.color.white))
            HelperUtils.showEmailIntent(txtProblemThree.text.toString(), this)
        }
        txtProblemFour.setOnClickListener {
            txtProblemFour.background = resources.getDrawable(R.drawable.bg_pruci)
            txtProblemOtwo.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemThree.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemOne.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemFive.setBackgroundColor(resources.getColor(R.color.white))
            HelperUtils.showEmailIntent(txtProblemFour.text.toString(), this)
        }
        txtProblemFive.setOnClickListener {
            txtProblemFive.background = resources.getDrawable(R.drawable.bg_pruci)
            txtProblemOtwo.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemThree.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemFour.setBackgroundColor(resources.getColor(R.color.white))
            txtProblemOne.setBackgroundColor(resources.getColor(R.color.white))
            HelperUtils.showEmailIntent(txtProblemFive.text.toString(), this)
        }
    }




    /**
     * The loading text stays visible until onAdLoaded or onShow swaps it for the ad layout.
     * onError and onFailedToShow leave it unchanged.
     */
    private fun loadNative() {
        val tvAdLoading = binding.tvAdLoading
        val nativeAdLayout = binding.nativeAdLayout
        GNativeAd(this, nativeAdLayout).showNativeAd(R.layout.admob_native_main_ad_layout, object : GAdlistener {
            override fun onAdLoaded() {
                nativeAdLayout.visibility = View.VISIBLE
                tvAdLoading.visibility = View.GONE
            }

            override fun onError(err: String) {

            }

            override fun onShow() {
                nativeAdLayout.visibility = View.VISIBLE
                tvAdLoading.visibility = View.GONE
            }

            override fun onFailedToShow() {

            }

            override fun onDismiss() {

            }

        })
    }
    /**
     * Starts the target class with an intent that carries no extras.
     */
    private fun updateUi(from: Context, to: Class<*>) {
        startActivity(Intent(from, to))
    }

    /**
     * Navigation happens in onError, onDismiss or onFailedToShow. onAdLoaded and onShow do
     * nothing, so while the ad is on screen the target waits until the user dismisses it.
     */
    private fun  startActivityAfterAds(from: Context, to: Class<*>) {
        GInterstitialAd.getInstance(this).showAd(object : GAdlistener {
            override fun onError(err: String) {
                updateUi(from, to)
            }

            override fun onAdLoaded() {

            }

            override fun onDismiss() {
                updateUi(from, to)
            }

            override fun onFailedToShow() {
                updateUi(from, to)
            }

            override fun onShow() {
            }
        })
    }

    /**
     * Intent overload for targets that need extras. It handles the same three outcomes by starting
     * the prepared intent unchanged.
     */
    private fun startActivityAfterAds(intent: Intent) {
        GInterstitialAd.getInstance(this).showAd(object : GAdlistener {
            override fun onError(err: String) {
                startActivity(intent)
            }

            override fun onAdLoaded() {

            }

            override fun onDismiss() {
                startActivity(intent)
            }

            override fun onFailedToShow() {
                startActivity(intent)
            }

            override fun onShow() {
            }
        })
    }
}
