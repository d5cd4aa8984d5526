/*
 * Walks MainActivity through its entries in one test: start-up with permissions granted, the ad
 * frames filled during set-up, three tiles that share the interstitial counter, the drawer's rate
 * entry and the back key. Every navigation is read back from the application's shadow with
 * getNextStartedActivity, which takes the started intents one at a time.
 */
package pro.torlera.whats.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.material.navigation.NavigationView;
import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import pro.torlera.whats.web.app.activities.DirectChat;
import pro.torlera.whats.web.app.activities.ExitActivity;
import pro.torlera.whats.web.app.activities.StatusSaverActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tilesDrawerAndBackOpenTheirScreens() {
        AppStartup.run();
        WApp app = ApplicationProvider.getApplicationContext();
        // Permissions are granted on the application's shadow before the activity is built, so
        // checks made during its setup already see them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity()); // permissions granted: Dexter asks nothing
        // One child in each frame shows that the native ad and the banner were both added during
        // setup.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.const_native_ad_frame)).getChildCount());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.main_banner_layout)).getChildCount());

        // Request 1 shows the preloaded ad, 2 loads and shows one, 3 is skipped with onError.
        GInterstitialAd.Companion.setCounter(1);
        home.findViewById(R.id.file_cleaner_direct_chat).performClick();
        assertNull(shadowOf(app).getNextStartedActivity()); // the ad is on screen
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the shown ad finish, after which the click's navigation to DirectChat goes
        // ahead.
        assertEquals(DirectChat.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.home_menu_status_saver).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second request also needs idling before its StatusSaver intent appears, with apps
        // set to WHATSAPP.
        assertEquals("WHATSAPP", shadowOf(app).getNextStartedActivity().getStringExtra("apps"));
        home.findViewById(R.id.home_status_business_saver).performClick();
        // The third, skipped request starts the business saver at once, with no idling in between.
        Intent business = shadowOf(app).getNextStartedActivity();
        assertEquals(StatusSaverActivity.class.getName(), business.getComponent().getClassName());
        assertEquals("WHATSAPP_BUSINESS", business.getStringExtra("apps"));

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        ArrayList<View> menuButton = new ArrayList<>();
        // The toolbar's drawer button is found by its open_drawer content description.
        home.findViewById(R.id.toolbar).findViewsWithText(menuButton, home.getString(R.string.open_drawer),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        menuButton.get(0).performClick();
        // Forty 16 ms steps give the slide animation 640 ms, and computeScroll advances the drawer
        // each step.
        for (int frame = 0; frame < 40; frame++) { // the frames that slide the drawer in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.home_menu_rate_us, 0);
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), rate.getComponent().getClassName());
        // With a default of true, a false result proves is_exit was put as false.
        assertFalse(rate.getBooleanExtra("is_exit", true));

        home.onBackPressed();
        Intent exit = shadowOf(app).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // Back opens the same ExitActivity but without the is_exit extra.
        assertFalse(exit.hasExtra("is_exit"));
    }
}
