/*
 * Home screen that launches the app's tools, shows ads and asks for media or storage permissions.
 * onCreate records the screen event, reads the purchase flag and preloads an interstitial. It then
 * wires the feature tiles and navigation drawer and starts native and collapsible banner ads. Most
 * tile and drawer actions go through startActivityAfterAds or startActivityByIntent, which start
 * the target screen from the interstitial's error, failed-to-show or dismiss callback.
 * isNativeAdShow is shared by loadNative and its retries: checkNative reloads after 15 seconds,
 * and a default-network callback held between onResume and onPause triggers that check when a
 * network comes up.
 */
package pro.torlera.whats.web.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import dev.alam.google.admoblibs.banner.GAdlistener;
import dev.alam.google.admoblibs.banner.GCollapsableBannerAd;
import dev.alam.google.admoblibs.nativead.GNativeAd;

import java.util.List;

import pro.torlera.whats.web.app.activities.BaseActivity;
import pro.torlera.whats.web.app.activities.ChatHistoryActivity;
import pro.torlera.whats.web.app.activities.DirectChat;
import pro.torlera.whats.web.app.activities.ExitActivity;
import pro.torlera.whats.web.app.activities.QRScannerActivit;
import pro.torlera.whats.web.app.activities.StatusSaverActivity;
import pro.torlera.whats.web.app.activities.SubsAct;
import pro.torlera.whats.web.app.activities.WhatsCleanerActivity;
import pro.torlera.whats.web.app.activities.WhatsWebActivity;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;
import pro.torlera.whats.web.app.newui.FeedbackActivity;
import pro.torlera.whats.web.app.preference.PrefManager;
import pro.torlera.whats.web.app.utils.DirUtils;
import pro.torlera.whats.web.app.utils.HelperUtils;

public class MainActivity extends BaseActivity {
    private final static int REQUEST_PERMISSIONS = 1234;
    /**
     * Storage pair requested below API 33 (TIRAMISU).
     */
    private final static String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Per-media read permissions plus notifications, requested on API 33 and above in place of
     * PERMISSIONS.
     */
    private final static String[] S_DEVICE_PERMISSIONS = new String[]{
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.POST_NOTIFICATIONS


    };
    private static final String MANAGE_EXTERNAL_STORAGE_PERMISSION =
            "android:manage_external_storage";
    private ActionBarDrawerToggle mDrawerToggle;
    FrameLayout constraintLayout, subscribeToPro;
    private ConstraintLayout mQRScannerMenu;
    ConstraintLayout whatsWebMenu;
    private ConstraintLayout mDirectChateMenu;
    private ConstraintLayout mWhatsFileCleanerMenu;
    private ConstraintLayout mWhatsSaverMenu;
    private ConstraintLayout mChatHistory;
    private ConstraintLayout mRecoveryMenu;
    PrefManager prefManager;
    boolean isRatingShowing = false;
    /**
     * Static, so its last value is shared by every instance of this activity; it is re-read in
     * onCreate and again on each native ad error.
     */
    static boolean isPurchased = false;

    ConstraintLayout native_root, home_status_business_saver;

    String TAG = "LEADHELPER_MAIN";
    int totalRequestCount = 5;
    TextView title, subtitle, body, sponsored;
    ConnectivityManager connectivityManager;
    /**
     * Set true when the native ad loads or shows, and false on error or failure to show; a pending
     * checkNative retry reloads only while it is false.
     */
    boolean isNativeAdShow = false;
    FrameLayout banner_ad_layout, nativeBanner_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with exitActivityEvent in onDestroy, using the same placeholder.
        createActivityEvent(Placeholders.MAIN_ACTIVITY);
        setContentView(R.layout.main_drawer_activity);
        // Read before any ad call, so the native error handler can hide ad containers for
        // purchasers.
        isPurchased = HelperUtils.isUserPurchaseProduct(MainActivity.this);


        // Preloads through the same singleton that startActivityAfterAds and startActivityByIntent
        // later call showAd on.
        GInterstitialAd.Companion.getInstance(MainActivity.this).preloadAd();
        // initViews must run before initAction, which attaches listeners to the fields it assigns;
        // in the other order those fields are null and initAction throws a NullPointerException.
        initViews();
        loadNative();
        initAction();
        loadBanner();
        // Queues one delayed retry in case the first native load has not succeeded within 15
        // seconds.
        checkNative();

        // The catch stops a null action bar from ending onCreate before permissions and the drawer
        // are set up.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Permission
        String[] permissions = null;

        // Picks one of the two permission arrays by API level; only the chosen array is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {  // android 13
            permissions = S_DEVICE_PERMISSIONS;
        } else {
            permissions = PERMISSIONS;
        }

        // Dexter prompts only for permissions not yet granted. onPermissionsChecked ignores the
        // report, so the screen runs the same whether the user grants or denies.
        Dexter.withContext(this)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continuing without a custom rationale lets the system dialog show again
                        // for previously denied permissions.
                        permissionToken.continuePermissionRequest();
                    }
                })
                .check();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // From here on, getSupportActionBar returns this toolbar, so the home-button and indicator
        // calls below act on it.
        setSupportActionBar(toolbar);
        // The toggle ties the drawer's open and close state to the toolbar's home button; the
        // overrides only defer to the base class.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open_drawer, R.string.close_drawer) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        mDrawerToggle.setDrawerIndicatorEnabled(true);

        // The same drawer icon is set on the toggle and on the action bar so the indicator stays
        // the same in both places.
        mDrawerToggle.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_drawer));
        drawer.addDrawerListener(mDrawerToggle);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_drawer));


        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer items for the scanner, web and status-saver screens call performClick on the home
        // tiles, so they follow the same ad-then-launch path as a tap.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home_exit_apps:
                        showDialogExitAds();
                        break;
                    case R.id.home_menu_rate_us:
                        showRatingBar();
                        break;
                    case R.id.home_menu_privacy_policy:
                        HelperUtils.visitPP(MainActivity.this);
                        break;
                    case R.id.nav_qr_scanner:
                        mQRScannerMenu.performClick();
                        break;
                    case R.id.nav_whats_web:
                        whatsWebMenu.performClick();
                        break;
                    case R.id.nav_status_downloads:
                        mWhatsSaverMenu.performClick();
                        break;
                    case R.id.nav_pro:
                        startActivityAfterAds(MainActivity.this, SubsAct.class);
                        break;
                    case R.id.home_menu_share:
                        HelperUtils.shareApp(MainActivity.this);
                        break;
                    case R.id.home_menu_feedback:
                        startActivity(new Intent(MainActivity.this, FeedbackActivity.class));
                        break;
                    case R.id.nav_home_menu:
                        // Home only marks the view and shows a toast, because this activity is
                        // already the home screen.
                        navigationView.setSelected(true);
                        Toast.makeText(MainActivity.this, "You are at home", Toast.LENGTH_SHORT).show();
                        break;
                }
                // Every item, matched or not, closes the drawer, and returning true marks the
                // selection as handled.
                drawer.closeDrawer(Gravity.START);
                return true;
            }
        });


    }

    // Retries loading the native ad after 15 seconds if none is showing yet.
    void checkNative() {
        // Posted to the main looper because loadNative changes views. Each call queues its own
        // independent retry, so onCreate and every network-available event can each add one.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Tested when the timer fires, not when it was posted, so a load that succeeded in
                // the meantime cancels the reload.
                if (!isNativeAdShow) {
                    loadNative();
                }
            }
        }, 15000);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle must see configuration changes to keep its indicator in step with the new
        // layout.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the indicator with the drawer's restored open or closed state after onCreate.
        mDrawerToggle.syncState();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected: " + item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new GNativeAd on each call, bound to the same frame. On load or show it reveals the
     * frame and hides the loading text. On error it re-reads the purchase flag and, for
     * purchasers, hides the frame, loading text and banner container.
     */
    private void loadNative() {
        TextView tv_ad_loading = findViewById(R.id.tv_ad_loading);
        FrameLayout nativeAdFrame = findViewById(R.id.const_native_ad_frame);

        GNativeAd gNativeAd = new GNativeAd(this, findViewById(R.id.const_native_ad_frame));
        gNativeAd.showNativeAd(R.layout.admob_native_main_ad_layout, new GAdlistener() {
            @Override
            public void onError(String err) {
                WApp.writeLog(TAG + " :onErrorNative " + err);
                isNativeAdShow = false;
                // Refreshed here so a purchase made after onCreate also hides the ad containers.
                isPurchased = HelperUtils.isUserPurchaseProduct(MainActivity.this);
                if (isPurchased) {
                    findViewById(R.id.const_native_ad_frame).setVisibility(View.GONE);
                    findViewById(R.id.tv_ad_loading).setVisibility(View.GONE);
                    findViewById(R.id.main_banner_layout).setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded() {
                nativeAdFrame.setVisibility(View.VISIBLE);
                tv_ad_loading.setVisibility(View.GONE);
                isNativeAdShow = true;
            }

            @Override
            public void onShow() {
                Log.d(TAG, "onShow: ");
                nativeAdFrame.setVisibility(View.VISIBLE);
                tv_ad_loading.setVisibility(View.GONE);
                WApp.writeLog(TAG + " :onLoadedNative ");
                isNativeAdShow = true;
            }

            @Override
            public void onFailedToShow() {
                isNativeAdShow = false;
            }

            @Override
            public void onDismiss() {

            }

        });

        // Runs right after the request, not in a callback, so purchasers lose the ad containers at
        // once whatever the ad later reports.
        if (HelperUtils.isUserPurchaseProduct(MainActivity.this)) {
            findViewById(R.id.const_native_ad_frame).setVisibility(View.GONE);
            findViewById(R.id.tv_ad_loading).setVisibility(View.GONE);
            findViewById(R.id.main_banner_layout).setVisibility(View.GONE);
        }
    }


    private void initViews() {
        whatsWebMenu = findViewById(R.id.linear_layout_whatsweb);
        mDirectChateMenu = findViewById(R.id.file_cleaner_direct_chat);
        mWhatsFileCleanerMenu = findViewById(R.id.home_menu_whats_cleaner);
        mWhatsSaverMenu = findViewById(R.id.home_menu_status_saver);
        mQRScannerMenu = findViewById(R.id.home_menu_scanner);
        mChatHistory = findViewById(R.id.home_menu_chat_history);
        home_status_business_saver = findViewById(R.id.home_status_business_saver);
        mRecoveryMenu = findViewById(R.id.const_wamr);

        subscribeToPro = findViewById(R.id.nativeFram_premuime);
    }

    private void initAction() {
        prefManager = new PrefManager(this);

        // The web tile opens its screen directly, without an interstitial.
        whatsWebMenu.setOnClickListener(view -> startActivitForWebs(this, WhatsWebActivity.class));
        mDirectChateMenu.setOnClickListener(view -> {
            startActivityAfterAds(this, DirectChat.class);
        });

        // Uses startActivityByIntent rather than startActivityAfterAds so the "apps" extra, the
        // enum value's toString, reaches StatusSaverActivity.
        mWhatsSaverMenu.setOnClickListener(view -> {
            Intent intent = new Intent(this, StatusSaverActivity.class);
            intent.putExtra("apps", StatusSaverActivity.Apps.WHATSAPP.toString());
            startActivityByIntent(this, intent);
        });

        mQRScannerMenu.setOnClickListener(view -> {
            startActivityAfterAds(this, QRScannerActivit.class);
        });

        mChatHistory.setOnClickListener(view -> {
            startActivityAfterAds(this, ChatHistoryActivity.class);
        });

        mWhatsFileCleanerMenu.setOnClickListener(view -> {
            startActivityAfterAds(this, WhatsCleanerActivity.class);
        });

        subscribeToPro.setOnClickListener(view -> {
            startActivityAfterAds(this, SubsAct.class);
        });

        // Same screen as the other saver tile but with the other Apps value in the "apps" extra.
        home_status_business_saver.setOnClickListener(view -> {
            Intent intent = new Intent(this, StatusSaverActivity.class);
            intent.putExtra("apps", StatusSaverActivity.Apps.WHATSAPP_BUSINESS.toString());
            startActivityByIntent(this, intent);
        });
    }

    /**
     * Opens ExitActivity with is_exit set to false, whereas onBackPressed opens it with no extra
     * at all.
     */
    private void showRatingBar() {
        Intent intent = new Intent(this, ExitActivity.class);
        intent.putExtra("is_exit", false);
        startActivity(intent);
    }


    /**
     * On error the banner container is hidden so no empty space remains; the other callbacks only
     * log.
     */
    private void loadBanner() {
        GCollapsableBannerAd gCollapsableBannerAd = new GCollapsableBannerAd(MainActivity.this, findViewById(R.id.main_banner_layout), new GAdlistener() {
            @Override
            public void onError(String err) {
                Log.e(TAG, "onError: " + err);
                findViewById(R.id.main_banner_layout).setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded: ");
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onFailedToShow() {
                Log.d(TAG, "onFailedToShow: ");

            }

            @Override
            public void onDismiss() {

            }
        });
        gCollapsableBannerAd.showBanner();
    }

    /**
     * Starts the given class with a plain intent and no extras.
     */
    private void updateUi(Context context, Class<?> activity) {
        startActivity(new Intent(context, activity));
    }

    private void showPopUpMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.home_menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.home_menu_share:
                        HelperUtils.shareApp(MainActivity.this);
                        break;

                    case R.id.home_menu_privacy_policy:
                        HelperUtils.visitPP(MainActivity.this);
                        break;

                    case R.id.home_menu_rate_us:
                        showRatingBar();
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    private void showDialogExitAds() {
    }

    @Override
    protected void onDestroy() {
        exitActivityEvent(Placeholders.MAIN_ACTIVITY);
        super.onDestroy();
    }


    /**
     * Delegates to updateUi with no interstitial, unlike the ad-gated starters.
     */
    private void startActivitForWebs(Context context, Class<?> activity) {

        updateUi(context, activity);
    }

    /**
     * Starts a prebuilt intent so its extras are kept.
     */
    private void updateUi(Intent intent) {
        startActivity(intent);
    }

    /**
     * Shows the interstitial and starts the activity from whichever of onError, onFailedToShow or
     * onDismiss fires. onShow does nothing, so a shown ad delays the launch until it is dismissed,
     * and a missing or broken ad still leads to the screen.
     */
    private void startActivityAfterAds(Context context, Class<?> activity) {
        GInterstitialAd.Companion.getInstance(this).showAd(new GAdlistener() {
            @Override
            public void onError(String err) {
                Log.e(TAG, "onError: " + err);
                updateUi(context, activity);
                WApp.writeLog(TAG + " :onDismissedInterstitial  " + err);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onFailedToShow() {
                updateUi(context, activity);
                WApp.writeLog(TAG + " :onFailedToShow ");

            }

            @Override

            public void onDismiss() {
                updateUi(context, activity);
                WApp.writeLog(TAG + " :onDismissedInterstitial ");

            }
        });
    }

    /**
     * Same ad flow as startActivityAfterAds, but it launches the caller's intent so extras such as
     * "apps" survive.
     */
    private void startActivityByIntent(Context context, Intent intent) {
        GInterstitialAd.Companion.getInstance(this).showAd(new GAdlistener() {
            @Override
            public void onError(String err) {
                Log.e(TAG, "onError: " + err);
                updateUi(intent);
                WApp.writeLog(TAG + " :onDismissedInterstitial  " + err);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onFailedToShow() {
                updateUi(intent);
                WApp.writeLog(TAG + " :onFailedToShow ");

            }

            @Override

            public void onDismiss() {
                updateUi(intent);
                WApp.writeLog(TAG + " :onDismissedInterstitial ");

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back press opens ExitActivity without calling super, so this activity is not finished
        // and stays on the back stack.
        startActivity(new Intent(this, ExitActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * registerDefaultNetworkCallback needs API 24, hence the N checks in onResume and onPause.
     * Registering the same callback twice without unregistering throws, so the two calls must stay
     * paired.
     */
    private void registerNetworkCallback() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    private void unRegisterNetworkCallback() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
            connectivityManager.unregisterNetworkCallback(networkCallback);
    }

    /**
     * Callbacks arrive off the main thread; onAvailable only calls checkNative, which posts its
     * work to the main looper. The system also reports the current default network soon after
     * registration, so each resume can queue a retry.
     */
    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            checkNative();


        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("de_opemain", "onResume: main acitivt");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerNetworkCallback();
        }
        // Refreshes the shared DirUtils.APP_DIR from getparentFile on every resume.
        DirUtils.APP_DIR = DirUtils.getparentFile().toString();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Unregisters in onPause so the next onResume can register the same callback again
            // without error.
            unRegisterNetworkCallback();
        }
    }


}
