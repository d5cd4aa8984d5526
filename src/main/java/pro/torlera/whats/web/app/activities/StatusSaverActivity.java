/*
 * Shows status media for one Apps value in a ViewPager2 with "Recent" and "Downloaded" tabs,
 * taking the app and title from the "apps" intent extra. On TIRAMISU and newer the pager is
 * attached at once. On older versions Dexter first requests storage read and write permissions,
 * and the pager is attached only if all of them are granted. It also shows a one-time help dialog
 * tracked by a preference, a collapsible banner, and native and interstitial ads. The canBack
 * flag, shared with the interstitial listener, turns the first back press into an ad display.
 */
package pro.torlera.whats.web.app.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import dev.alam.google.admoblibs.banner.GAdlistener;
import dev.alam.google.admoblibs.banner.GCollapsableBannerAd;
import dev.alam.google.admoblibs.improveAd.NativeAdManager;

import java.util.ArrayList;
import java.util.List;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.WApp;
import pro.torlera.whats.web.app.adapters.ViewPagerAdapter;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;
import pro.torlera.whats.web.app.preference.PrefManager;
import pro.torlera.whats.web.app.utils.HelperUtils;

public class StatusSaverActivity extends BaseActivity {

    FrameLayout mediatedBannerView;
    PrefManager prefManager;
    /**
     * Requested only on the pre-TIRAMISU path in onCreate.
     */
    String[] permis = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Package-private so SpinnerItemSelectedListener can assign it directly.
     */
    StatusSaverActivity.Apps SELECTED_APPS = Apps.WHATSAPP;
    String title = "Status";
    /**
     * Set only by the interstitial callbacks and never reset, so only the first real back press
     * shows the ad.
     */
    boolean canBack = false;

    @Override
    protected void onDestroy() {
        exitActivityEvent(Placeholders.STATUS_SAVER_ACTIVITY);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivityEvent(Placeholders.STATUS_SAVER_ACTIVITY);
        setContentView(R.layout.activity_status_saver);
        if (getIntent() != null) {
            // The extra is compared with the enum name, so exactly "WHATSAPP" selects the first
            // app and any other string selects WHATSAPP_BUSINESS with the business title.
            if (getIntent().getStringExtra("apps").equals(Apps.WHATSAPP.toString())) {
                SELECTED_APPS = Apps.WHATSAPP;
                title = "Status Saver";
            } else {
                SELECTED_APPS = Apps.WHATSAPP_BUSINESS;
                title = "Business Status Saver";
            }
        }
        prefManager = new PrefManager(this);
        try {
            // The layout has its own back button, wired below to the same ad-gated onBackPressed.
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewPager2 viewPager2 = findViewById(R.id.pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);


        ImageView back = findViewById(R.id.back_pressed_home_frag);
        back.setOnClickListener(view -> onBackPressed());

        mediatedBannerView = findViewById(R.id.consoli_banner_view);
        showBanner(mediatedBannerView);
        // preload interstitial
        GInterstitialAd.Companion.getInstance(this).preloadAd();

        // The adapter is built after SELECTED_APPS is resolved from the intent, so it starts on
        // the chosen app.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), new Lifecycle() {
            @Override
            public void addObserver(LifecycleObserver observer) {

            }

            @Override
            public void removeObserver(LifecycleObserver observer) {

            }

            @Override
            public State getCurrentState() {
                return null;
            }
        }, SELECTED_APPS);

        // On TIRAMISU and newer, no runtime storage permission is requested here and the tabs are
        // set up at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            viewPager2.setAdapter(viewPagerAdapter);
            // Both flags are true: the tabs refresh when the adapter changes and page switches
            // scroll smoothly. Only positions 0 and 1 get text; any other tab stays unlabeled.
            TabLayoutMediator tabMediator = new TabLayoutMediator(tabLayout,
                    viewPager2,
                    true, true, (tab, position) -> {
                if (position == 0) {
                    tab.setText("Recent");
                } else if (position == 1) {
                    tab.setText("Downloaded");
                }
            });//setup tab text
            tabMediator.attach();
        } else {
            // The pager and tabs are attached only inside this callback. If any permission is
            // refused, the pager stays empty and a toast appears, and a permanent denial also
            // opens the settings dialog.
            Dexter.withContext(this)
                    .withPermissions(permis).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                viewPager2.setAdapter(viewPagerAdapter);
                                TabLayoutMediator tabMediator = new TabLayoutMediator(tabLayout,
                                        viewPager2,
                                        true, true, (tab, position) -> {
                                    if (position == 0) {
                                        tab.setText("Recent");
                                    } else if (position == 1) {
                                        tab.setText("Downloaded");
                                    }
                                });//setup tab text
                                tabMediator.attach();

                            } else {
                                Toast.makeText(StatusSaverActivity.this, "Please grant us the required permisson", Toast.LENGTH_SHORT).show();
                            }
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                HelperUtils.showSettingsDialog(StatusSaverActivity.this);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues straight to the system prompt without showing any custom
                            // rationale first.
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
        // Runs after prefManager is created, since it reads and writes the "status_help" flag.
        initDialog();
        // This local TextView hides the String field of the same name, so the next line reaches
        // the field through StatusSaverActivity.this.
        TextView title = findViewById(R.id.spinner);
        title.setText(StatusSaverActivity.this.title);

//loading native ad
        NativeAdManager.INSTANCE.loadAd(this);
    }


    private void initDialog() {
        // The flag is set before the dialog is built, so the help dialog appears only on the first
        // launch that reaches this point. Because the dialog is not cancelable, only its button
        // closes it.
        if (prefManager.getBoolean("status_help"))
            return;
        prefManager.setBoolean("status_help", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.helpstatus, null, false);
        builder.setView(view);
        builder.setTitle("Switch accounts to see status!");
        builder.create();
        builder.setCancelable(false);
        builder.setPositiveButton("Okay,I got it", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    private void initSpinner() {
        List<String> spinnerItems = new ArrayList();
        spinnerItems.add("Status Saver");
        spinnerItems.add("Business Status Saver");
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerItems);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        AppCompatSpinner appCompatSpinner = null;
        appCompatSpinner.setSelection(prefManager.getInt("pos"));
        appCompatSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
    }

    private void showBanner(FrameLayout mediatedBannerView) {
        new GCollapsableBannerAd(this, mediatedBannerView, new GAdlistener() {
            @Override
            public void onError(String err) {
                // Only errors are logged; every other banner callback does nothing.
                WApp.writeLog("StatusSaver :onLoadedBanner " + err);
            }

            @Override
            public void onAdLoaded() {}

            @Override
            public void onDismiss() {}

            @Override
            public void onFailedToShow() {}

            @Override
            public void onShow() {}
        }).showBanner();
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // The same two-pass back handling as the scanner screen: the interstitial first, then the
        // real back press once it has errored, failed to show or been dismissed.
        if (canBack){
            super.onBackPressed();
        }else {
            GInterstitialAd.Companion.getInstance(this).showAd(new GAdlistener() {
                @Override
                public void onError(String err) {
                    canBack=true;
                    onBackPressed();
                }

                @Override
                public void onDismiss() {
                    canBack=true;
                    onBackPressed();
                }

                @Override
                public void onAdLoaded() {}

                @Override
                public void onFailedToShow() {
                    canBack=true;
                    onBackPressed();
                }

                @Override
                public void onShow() {}
            });
        }

    }

    /**
     * Order matters beyond the intent check: SpinnerItemSelectedListener maps spinner positions 0
     * and 1 to these two constants in this order.
     */
    public enum Apps {
        WHATSAPP,
        WHATSAPP_BUSINESS,

    }
}
