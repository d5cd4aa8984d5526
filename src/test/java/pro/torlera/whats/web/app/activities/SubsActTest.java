/*
 * Runs the subscription screen with the real billing client and nothing to connect to, so buying
 * never gets past the not-ready check. One test covers card selection, the refused purchase and
 * cancelling back to MainActivity. The other cancels with a cached interstitial that fails to
 * show. setUp resets both purchase flags so each test starts unpaid.
 */
package pro.torlera.whats.web.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import androidx.test.core.app.ApplicationProvider;
import dev.alam.google.admoblibs.GAdManager;
import pro.torlera.whats.web.app.FailingInterstitial;
import pro.torlera.whats.web.app.AppStartup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import pro.torlera.whats.web.app.MainActivity;
import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.WApp;
import pro.torlera.whats.web.app.utils.HelperUtils;

/** The subscription screen with the real billing library and no store: nothing can be bought. */
@RunWith(RobolectricTestRunner.class)
public class SubsActTest {
    private WApp app;

    @Before
    public void setUp() {
        AppStartup.run();
        app = ApplicationProvider.getApplicationContext();
        HelperUtils.setKeyUserPurchase(app, false);
        GAdManager.Companion.setPurchased(false);
    }

    @Test
    public void pickedCardIsMarkedBuySaysNotReadyAndCancelGoesHome() {
        SubsAct subs = Robolectric.buildActivity(SubsAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        subs.findViewById(R.id.plan_three).performClick();
        // Selection is read from the resource each check icon was created from: the picked card
        // shows the filled circle, and another card shows the empty radio icon.
        assertEquals(R.drawable.ic_baseline_check_circle_24, iconOf(subs, R.id.check_plan_three));
        assertEquals(R.drawable.ic_baseline_radio_button_unchecked_24, iconOf(subs, R.id.check_plan_two));

        subs.findViewById(R.id.buy_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The buy click is refused before any flow starts, so neither purchase flag changes.
        assertEquals("Client is not ready. Try again!", ShadowToast.getTextOfLatestToast());
        assertFalse(HelperUtils.isUserPurchaseProduct(app));
        assertFalse(GAdManager.Companion.isPurchased());

        subs.findViewById(R.id.cancel_subs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Cancel both starts MainActivity and finishes this screen.
        assertTrue(subs.isFinishing());
    }

    @Test
    public void cancelGoesHomeWhenTheInterstitialFailsToShow() {
        SubsAct subs = Robolectric.buildActivity(SubsAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Cached after setup, so the cancel click meets an interstitial that fails to show and
        // must still navigate.
        FailingInterstitial.cache();
        subs.findViewById(R.id.cancel_subs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(subs.isFinishing());
    }

    private static int iconOf(SubsAct subs, int id) {
        // ImageView does not expose a resource id, so the shadow's record of the id the drawable
        // was loaded from is used.
        return shadowOf(((ImageView) subs.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
