/*
 * Builds and shows a confirmation dialog that the user cannot back out of, which asks whether to
 * leave the current Activity. "Exit" finishes that Activity and "Use App" only closes the dialog.
 * One shared instance comes from getInstance, which also stores the passed Activity in a companion
 * field. Both showExitDialog and showNative read that field, so getInstance must run with the
 * current Activity first. showNative loads a native ad through GNativeAd into a container and
 * hides a loading label once the load ends in any outcome.
 */
package dev.alam.google.admoblibs.nativead

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import dev.alam.google.admoblibs.R
import dev.alam.google.admoblibs.banner.GAdlistener

class GExitDialogAd {

    companion object {
        /**
         * Replaced on every getInstance call even though the instance is created once, so dialogs
         * always attach to the Activity passed most recently.
         */
        private var activity: Activity? = null
        private var gExitDialogAd: GExitDialogAd? = null
        /**
         * Double-checked creation: the outer null check skips locking after the first call, and
         * the inner one stops two threads that both saw null from creating two instances.
         */
        fun getInstance(ctx: Activity): GExitDialogAd {
            activity = ctx
            if (gExitDialogAd == null) {
                synchronized(this) {
                    if (gExitDialogAd == null) {
                        gExitDialogAd = GExitDialogAd()
                    }
                }
            }
            return gExitDialogAd!!
        }
    }

    fun showExitDialog() {
        val builder = AlertDialog.Builder(activity)

        val inflater = LayoutInflater.from(activity)
        val dialogView: View = inflater.inflate(R.layout.layout_exit_dialog, null)
        val nativeFrame = dialogView.findViewById<FrameLayout>(R.id.nativeFram)
        val txtLoading = dialogView.findViewById<TextView>(R.id.native_ad_loading)
        // Both ad views start hidden, so the dialog shows only its title, message and buttons.
        nativeFrame.visibility = View.GONE
        txtLoading.visibility = View.GONE
        // Back press and outside touches cannot close the dialog, so only the two buttons end it.
        builder.setCancelable(false)
        // Set the alert dialog title
        builder.setTitle("You want to Exit?")

        // Display a message on alert dialog
        builder.setMessage("All the app's task and process will be terminated!")

        builder.setView(dialogView)
        builder.create()

        // Set a positive button and its click listener on alert dialog
        builder.setPositiveButton("Use App") { dialog, _ ->
            dialog.dismiss()
        }

        // Display a negative button on alert dialog
        builder.setNegativeButton("Exit") { _, _ ->
            activity?.finish()
        }


        // Finally, make the alert dialog using builder
        builder.show()

    }

    private fun showNative(viewGroup: ViewGroup, txtLoading: TextView) {

        // Throws if getInstance has never stored an Activity.
        GNativeAd(activity!!, viewGroup).showNativeAd(
            R.layout.admob_native_ad_layout,
            object : GAdlistener {
                // The label is hidden the same way on success, error and failure to show, so it
                // never stays visible after the request ends.
                override fun onAdLoaded() {
                    txtLoading.visibility = View.GONE
                }

                override fun onError(error: String) {
                    txtLoading.visibility = View.GONE
                }

                override fun onFailedToShow() {
                    txtLoading.visibility = View.GONE
                }
            }
        )
    }
}
