/*
 * Shows a centered loading dialog that, 1.5 seconds after creation, asks the shared
 * AppOpenAdManager to show an app-open ad. The dialog dismisses itself once the manager reports
 * completion, which happens at once when no ad is ready, or after the ad is dismissed or fails to
 * show.
 */
package pro.torlera.whats.web.app

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.ViewGroup
import dev.alam.google.admoblibs.openad.AppOpenAdManager
import pro.torlera.whats.web.app.databinding.ItemResumeLoadingDialogBinding

class ResumeLoadingDialog(context: Activity) : Dialog(context) {
    var context: Activity

    init {
        this.context = context
    }

    val binding by lazy {
        ItemResumeLoadingDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        val window = window!!
        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER
        window.attributes = wlp
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The delay lets the dialog appear before the ad. This Handler posts to the looper of the
        // thread that creates it.
        Handler().postDelayed(
            {
                showAppOpenAd()
            },1500
        )
    }

    private fun showAppOpenAd() {
        AppOpenAdManager.getInstance()
            .showAdIfAvailable(context, object :
                AppOpenAdManager.OnShowAdCompleteListener {
                override fun onShowAdComplete() {
                    // Checks isShowing first, since the dialog may already be closed when the
                    // callback runs.
                    if (isShowing) {

                        dismiss()
                    }
                }

                override fun onShowAdDismiss() {

                }

                override fun onAdError() {
                }
            })
    }
}
