/*
 * Runs the User Messaging Platform consent flow before ads are requested. A caller runs one of the
 * two initConsentAndLoadFormIfRequired overloads. Each stores the shared consentInformation and
 * requests a consent info update; on success it moves on to loadDialogForm, which shows the form
 * when it is required. Results reach the caller through canRequest, and in the second overload
 * also through gatherConsentComplete. The privacy status, the privacy options form and reset all
 * read the same consentInformation, so one of the overloads must have run before they are used.
 */
package dev.alam.google.admoblibs

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

class AdmobConcentUtils {
    companion object {
        /**
         * Either initConsent overload assigns this; because it is lateinit, reading it before that
         * throws.
         */
        lateinit var consentInformation: ConsentInformation
        val isPrivacyOptionsRequired: Boolean
            get() = (consentInformation.privacyOptionsRequirementStatus
                    == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)

        /**
         * Guards initializeMobileAdsSdk so MobileAds.initialize runs at most once per process,
         * even when calls come from several threads.
         */
        private val isMobileAdsInitializeCalled = AtomicBoolean(false)
        private const val TAG = "de_consentUtils"

        /** The consent update's parameters, with the debug settings when debug is on. */
        private fun requestParameters(context: Activity, debug: Boolean): ConsentRequestParameters {
            val builder = ConsentRequestParameters.Builder()
            // Debug settings are added only when debug is true; otherwise the builder's defaults
            // are used.
            if (debug) builder.setConsentDebugSettings(getDebugMode(context))
            return builder.build()
        }

        fun initConsentAndLoadFormIfRequired(
            context: Activity,
            debug: Boolean,
            canRequest: (Boolean) -> Unit
        ) {
            val params = requestParameters(context, debug)

            consentInformation = UserMessagingPlatform.getConsentInformation(context)
            consentInformation.requestConsentInfoUpdate(
                context,
                params,
                {
                    loadDialogForm(context, canRequest)
                },
                { formError: FormError ->
                    Log.w(
                        TAG, String.format(
                            "first: %s: %s",
                            formError.errorCode,
                            formError.message
                        )
                    )
                    // Only error code 3 still reports that ads may be requested; any other update
                    // error is just logged.
                    if (formError.errorCode == 3) {
                        canRequest(true)
                    }
                }
            )
            Log.d(
                TAG,
                "initConsentAndLoadFormIfRequired: " + consentInformation.isConsentFormAvailable + " : status " + consentInformation.consentStatus
            )
            // This fires at once with the current canRequestAds value, before the async update
            // completes, so canRequest can be called again later from the callbacks.
            canRequest(consentInformation.canRequestAds())
        }

        fun initConsentAndLoadFormIfRequired(
            context: Activity,
            debug: Boolean,
            canRequest: (Boolean) -> Unit,
            gatherConsentComplete: (Int) -> Unit
        ) {
            val params = requestParameters(context, debug)

            consentInformation = UserMessagingPlatform.getConsentInformation(context)
            consentInformation.requestConsentInfoUpdate(
                context,
                params,
                {
                    // Both results are reported after the form step, so the consent status is read
                    // after the user has answered.
                    loadDialogForm(context) {
                        canRequest(it)
                        gatherConsentComplete(consentInformation.consentStatus)
                    }
                },
                { formError: FormError ->
                    Log.w(
                        TAG, String.format(
                            "first: %s: %s",
                            formError.errorCode,
                            formError.message
                        )
                    )
                    if (formError.errorCode == 3) {
                        canRequest(true)
                    }

                    // On failure the status is unknown; on success it is passed once the form
                    // is shown or skipped.
                    gatherConsentComplete(ConsentInformation.ConsentStatus.UNKNOWN)
                }
            )
            Log.d(
                TAG,
                "initConsentAndLoadFormIfRequired: " + consentInformation.isConsentFormAvailable + " : status " + consentInformation.consentStatus
            )
            // As in the first overload, this early call can come before gatherConsentComplete.
            canRequest(consentInformation.canRequestAds())
        }

        private fun initializeMobileAdsSdk(context: Activity) {
            // getAndSet returns the previous value, so every call after the first returns here.
            if (isMobileAdsInitializeCalled.getAndSet(true)) {
                return
            }
            MobileAds.initialize(context)
            Log.d(TAG, "initializeMobileAdsSdk: ")
        }

        fun loadDialogForm(activity: Activity, canRequest: (Boolean) -> Unit) {
            Log.d(TAG, "loadDialogForm: ")
            // The callback's error is null when nothing failed, and it is logged either way, so a
            // null error prints as "null: null".
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity
            ) { loadAndShowError ->
                // Consent has been gathered.
                Log.w(TAG, String.format("%s: %s", loadAndShowError?.errorCode, loadAndShowError?.message))
                Log.d(TAG, "loadDialogForm:canRequestAds " + consentInformation.canRequestAds())
                // Reports canRequestAds whether or not the form failed to load or show.
                canRequest(consentInformation.canRequestAds())
            }
        }

        /**
         * Treats the listed test device as located in the EEA, so consent rules apply to it during
         * testing.
         */
        fun getDebugMode(context: Activity): ConsentDebugSettings {
            return ConsentDebugSettings.Builder(context)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId("70097BC3FD6576769931CC48EBEEA4D5")
                    .build()
        }

        fun showPrivacyOptionForm(context: Activity) {
            UserMessagingPlatform.showPrivacyOptionsForm(
                context
            ) { formError ->
                if (formError != null) {
                    // Only a failed show is logged; a successful one produces no output.
                    Log.e(TAG, "showPrivacyOptionForm: " + formError.message)
                }
            }
        }

        fun reset() {
            // Clears the stored consent state, and needs consentInformation to be set first.
            consentInformation.reset()
        }
    }
}
