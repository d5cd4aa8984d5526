/*
 * Builds a small dialog entirely in code: a vertical, centered layout with a progress spinner
 * above a message text, padded by 16 dp on every side. The constructor is private, so callers go
 * through Builder. If setMessage is never called, the text view shows no text.
 */
package dev.alam.google.admoblibs

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Spinner with a message, shown while an interstitial loads. The ad code closes it, so the user
 * cannot cancel it.
 */
class AdsProgressDialog private constructor(activity: Activity, message: String) : Dialog(activity) {

    init {
        // Must run before setContentView, because the window features are fixed once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Converts 16 dp to whole pixels: at density 2.0 this gives 32, and at 1.5 it gives 24
        // after toInt truncates.
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER
        content.setPadding(padding, padding, padding, padding)
        content.addView(ProgressBar(activity))
        val text = TextView(activity)
        text.text = message
        text.gravity = Gravity.CENTER
        // Only a top padding, so the text sits one 16 dp step below the spinner.
        text.setPadding(0, padding, 0, 0)
        content.addView(text)
        setContentView(content)
        setCancelable(false)
    }

    class Builder(private val activity: Activity) {
        private var message = ""

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun create(): AdsProgressDialog = AdsProgressDialog(activity, message)
    }
}
