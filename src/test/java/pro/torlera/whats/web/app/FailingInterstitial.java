package pro.torlera.whats.web.app;

import android.app.Activity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import org.robolectric.util.ReflectionHelpers;

/** Caches, in the ad library, an interstitial whose show() reports a failure to show, as the SDK does when it cannot show one. */
public final class FailingInterstitial {
    private FailingInterstitial() {}

    public static void cache() {
        GInterstitialAd.Companion.setCounter(1); // every third request is skipped
        ReflectionHelpers.setStaticField(GInterstitialAd.class, "mInterstitialAd", new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                getFullScreenContentCallback().onAdFailedToShowFullScreenContent(new AdError(0, "not shown", "test"));
            }
        });
    }
}
