/*
 * Help screen that renders an HTML string resource and fills a frame with a native ad. Leaving it
 * is gated by an interstitial. The first back press shows the ad, and when any closing callback
 * fires, canBack is set and back is pressed again so the normal back path runs.
 */
package pro.torlera.whats.web.app.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.TextView;

import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import dev.alam.google.admoblibs.banner.GAdlistener;
import dev.alam.google.admoblibs.nativead.GNativeAd;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.WApp;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;

public class WHelpActivity extends BaseActivity {
    String TAG = "de_";
    /**
     * Stays false until an interstitial callback sets it; after that, every back press goes
     * straight to the default behaviour.
     */
    boolean canBack = false;

    @Override
    protected void onDestroy() {
        exitActivityEvent(Placeholders.HELP_ACTIVITY);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivityEvent(Placeholders.HELP_ACTIVITY);
        setContentView(R.layout.activity_whelp);
        TextView txt = findViewById(R.id.helpTv);
        // The string resource is parsed as HTML, so markup inside it shows as styled text.
        txt.setText(Html.fromHtml(getString(R.string.web_help)));
        FrameLayout nativeLayout = findViewById(R.id.native_ad_layout);
        // Preloads the interstitial that onBackPressed will show.
        GInterstitialAd.Companion.getInstance(this).preloadAd();
        // Only the show and error callbacks do anything, and both just write to the app log.
        new GNativeAd(this, nativeLayout).showNativeAd(new GAdlistener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onFailedToShow() {

            }

            @Override
            public void onShow() {
                WApp.writeLog(TAG + " :onLoadedNative ");
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onError(String error) {
                WApp.writeLog(TAG + " :onErrorNative " + error);
            }
        });
    }

    /**
     * The first back press shows the interstitial. Only onDismiss, onError or onFailedToShow set
     * canBack and call onBackPressed again. That second call then takes the normal back path
     * instead of showing another ad.
     */
    @Override
    public void onBackPressed() {
        if (canBack) {
            super.onBackPressed();
        } else {
            // onShow and onAdLoaded do nothing, so the screen stays open until the ad is dismissed
            // or fails.
            GInterstitialAd.Companion.getInstance(this).showAd(new GAdlistener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onFailedToShow() {
                    canBack = true;
                    onBackPressed();
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    canBack = true;
                    onBackPressed();
                }

                @Override
                public void onError(String error) {
                    canBack = true;
                    onBackPressed();
                }
            });
        }
    }
}
