// Stand-in for Google UMP consent (not served by Maven Central): holds the listener told when a consent or privacy form has closed.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed without an error. */
        void onConsentFormDismissed(FormError formError);
    }
}
