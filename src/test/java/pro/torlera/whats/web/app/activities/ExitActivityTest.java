/*
 * Tests the exit screen and its rate-us mode. The @Before sets the ad library's static request
 * counter and loading flag so an interstitial is due. The exit test then expects the scanner
 * shortcut to wait for the ad before starting QRScannerActivit. With is_exit false the same
 * activity shows a rating view: five stars open the store page, and two stars reveal problem
 * options that each send a mail.
 */
package pro.torlera.whats.web.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import pro.torlera.whats.web.app.databinding.ItemLayoutRatingBinding;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    /**
     * Robolectric's shadow of the application, which records the activities the screen starts.
     */
    private final ShadowApplication app = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext());

    @Before
    public void adIsDue() {
        // The ad library skips every third request (counter % 3 == 0); the counter is static.
        GInterstitialAd.Companion.setCounter(1);
        // Clears the static loading flag, which an earlier test may have left set.
        GInterstitialAd.Companion.setLoading(false);
    }

    @Test
    public void exitShortcutOpensScannerAfterAdAndExitCloses() {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The native ad view is filled once the looper has run.
        assertTrue(activity.binding.nativeAdLayout.getChildCount() > 0);

        activity.binding.qrscanner.performClick();
        // The click alone starts nothing; the start only follows the looper idle.
        assertNull(app.getNextStartedActivity()); // waits for the interstitial
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QRScannerActivit.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        // The exit text finishes the screen.
        activity.binding.exitAppTv.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsOpensStoreForFiveAndMailsChosenProblemForTwo() {
        Intent rate = new Intent(ApplicationProvider.getApplicationContext(), ExitActivity.class).putExtra("is_exit", false);
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class, rate).setup().get();
        ItemLayoutRatingBinding rating = activity.binding.layoutRating;
        assertEquals("Like to rate us", activity.getSupportActionBar().getTitle());

        rating.ratingBar.setRating(5f);
        Intent market = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());

        rating.ratingBar.setRating(2f);
        // A low rating reveals the problem options, and the chosen option's text becomes the mail
        // subject.
        assertEquals(View.VISIBLE, rating.linearLayoutOption.getVisibility());
        rating.txtProblemThree.performClick();
        Intent mail = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(rating.txtProblemThree.getText().toString(), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
