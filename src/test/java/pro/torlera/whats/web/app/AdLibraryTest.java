/*
 * Drives the ad library's interstitial, native, banner, consent and set-up calls as the screens
 * do, and checks their effects. A shared listener turns every callback into a word in events, so
 * each test compares the callback order as one string. idle() delivers the queued main-thread
 * callbacks before each check. setUp resets the purchased flag and the interstitial counter, which
 * are companion statics that persist between tests, and gives each test a fresh activity whose
 * content is an empty container.
 */
package pro.torlera.whats.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import dev.alam.google.admoblibs.AdmobConcentUtils;
import dev.alam.google.admoblibs.FbAnalyticsEvents;
import dev.alam.google.admoblibs.GAdManager;
import dev.alam.google.admoblibs.IPref;
import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import dev.alam.google.admoblibs.banner.GAdlistener;
import dev.alam.google.admoblibs.banner.GCollapsableBannerAd;
import dev.alam.google.admoblibs.nativead.GNativeAd;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The ad library's public jobs as the app's screens call them, against the Mobile Ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
    private AppCompatActivity activity;
    private FrameLayout container;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        GAdManager.Companion.setPurchased(false);
        GInterstitialAd.Companion.setCounter(0);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void interstitialSkipsEveryThirdRequestAndIsShownThenDismissed() {
        GInterstitialAd ad = GInterstitialAd.Companion.getInstance(activity);
        for (int i = 0; i < 4; i++) {
            ad.showAd(listener());
            idle();
        }
        // With the counter starting at 0, the first and fourth requests answer onError, and the
        // second and third each show an ad and then dismiss it.
        assertEquals("[error, show, dismiss, show, dismiss, error]", events.toString());
    }

    @Test
    public void nativeAdIsBoundIntoTheAppLayout() {
        new GNativeAd(activity, container).showNativeAd(R.layout.admob_native_main_ad_layout, listener());
        idle();
        assertEquals("[loaded]", events.toString());
        // The ad is added as the container's first child, and its headline text is bound into the
        // layout's ad_headline view.
        assertTrue(container.getChildAt(0) instanceof NativeAdView);
        assertEquals("Ad headline", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void bannerIsLoadedIntoItsContainer() {
        new GCollapsableBannerAd(activity, container, listener()).showBanner();
        idle();
        assertEquals("[show]", events.toString());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void purchasedUserGetsNoAds() {
        GAdManager.Companion.setPurchased(true);
        // Counter 1 avoids the turn that answered onError in the first test, so an onError here
        // comes from the purchased flag.
        GInterstitialAd.Companion.setCounter(1);
        GInterstitialAd.Companion.getInstance(activity).showAd(listener());
        GInterstitialAd.Companion.getInstance(activity).loadAndShowInterstitialAd(activity, msg -> {
            events.add("next");
            return kotlin.Unit.INSTANCE;
        });
        new GNativeAd(activity, container).showNativeAd(R.layout.admob_native_main_ad_layout, listener());
        new GCollapsableBannerAd(activity, container, listener()).showBanner();
        idle();
        // The three listener-taking calls give only two onError entries, while the load-and-show
        // callback is still invoked.
        assertEquals("[error, next, error]", events.toString());
        // Neither the native ad nor the banner added a view.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aTimerOfAnEarlierRequestDoesNotTimeOutALaterOne() {
        GInterstitialAd.Companion.setCounter(1);
        GInterstitialAd ad = GInterstitialAd.Companion.getInstance(activity);
        List<String> next = new ArrayList<>();
        // Each round loads an ad through loadAndShowInterstitialAd, then shows it with
        // showInterstitialSeperatead before the clock moves on.
        for (int i = 0; i < 2; i++) {
            ad.loadAndShowInterstitialAd(activity, msg -> { next.add(msg); return kotlin.Unit.INSTANCE; });
            idle();
            ad.showInterstitialSeperatead(activity, msg -> kotlin.Unit.INSTANCE);
            idle();
            // the earlier request's timer is due by the time the next load answers
            ShadowSystemClock.advanceBy(Duration.ofSeconds(16));
        }
        ad.showAd(listener());
        idle();
        // Each load callback got onAdLoaded and nothing else, so the first round's expired timer
        // did not fire into the second request.
        assertEquals("[onAdLoaded, onAdLoaded]", next.toString());
        // showAd afterwards still shows and dismisses an ad normally.
        assertEquals("[show, dismiss]", events.toString());
    }

    @Test
    public void consentCompletesAndAdManagerSetUpIsApplied() {
        List<Integer> done = new ArrayList<>();
        AdmobConcentUtils.Companion.initConsentAndLoadFormIfRequired(activity, true,
                ok -> kotlin.Unit.INSTANCE, status -> { done.add(status); return kotlin.Unit.INSTANCE; });
        idle();
        // The status callback is expected to run exactly once, with 1.
        assertEquals("[1]", done.toString());

        GAdManager.Companion.initializeWitTestDevice(activity);
        // initializeWitTestDevice registers exactly one test device id in MobileAds' global
        // request configuration.
        assertEquals(Collections.singletonList("701B2860379BBE20F68A79D35BE793E6"),
                MobileAds.getRequestConfiguration().getTestDeviceIds());

        // every ad event sets the user id kept at start-up
        String uuid = new IPref(activity).getString("uuid");
        assertFalse(uuid.isEmpty());
        // getUserId is called through ReflectionHelpers and must return the same uuid as the IPref
        // entry.
        assertEquals(uuid, ReflectionHelpers.callStaticMethod(FbAnalyticsEvents.class, "getUserId",
                ClassParameter.from(Context.class, activity)));
    }

    private GAdlistener listener() {
        return new GAdlistener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onError(String error) { events.add("error"); }
            @Override public void onFailedToShow() { events.add("failedToShow"); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onDismiss() { events.add("dismiss"); }
        };
    }

    /**
     * Runs the tasks already due on the main looper without moving the clock, which is why the
     * timer test advances the clock with ShadowSystemClock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
