/*
 * Sets up the application process and reacts to its later events. On creation it registers itself
 * for activity and process lifecycle callbacks, sets the ad unit ids, and starts ads, image
 * loading, billing, push messaging and Remote Config. Purchase status in this class comes from two
 * sources that only ever set it to true: the billing client's update listener and the startup
 * purchase queries, which both write the stored flag and the ad manager's purchased state. A
 * static string buffer collects a session log, which is written to a timestamped file when the
 * activity named MainActivity is destroyed. On each return to the foreground, the last started
 * activity decides whether a resume loading dialog is shown or an app open ad is loaded.
 */
package pro.torlera.whats.web.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;

import dev.alam.google.admoblibs.GAdManager;
import dev.alam.google.admoblibs.data.AdsConfiguration;
import dev.alam.google.admoblibs.openad.AppOpenAdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import pro.torlera.whats.web.app.activities.BullingUtils;
import pro.torlera.whats.web.app.activities.SplashScreen;
import pro.torlera.whats.web.app.preference.PrefManager;
import pro.torlera.whats.web.app.utils.DirUtils;
import pro.torlera.whats.web.app.utils.HelperUtils;

public class WApp extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static int INTERSTITIAL_CLICKS = 0;
    /**
     * User agent string, public and static so other code can read it; updateData replaces it with
     * the Remote Config value under "agent" once a fetch completes, whether or not the fetch
     * succeeded.
     */
    public static String remoteAgent = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.0.0 Safari/537.36";
    /**
     * Built once when the class loads, so it carries the process start time; onCreate puts it at
     * the head of the log buffer.
     */
    static String logMsg = "------starting on " + Calendar.getInstance().getTime() + "-----------------\n";
    /**
     * Shared session log buffer that writeLog and saveLogOnCloseApp append to; nothing in this
     * class clears it, so each saved file holds everything since the start.
     */
    static StringBuilder stringBuilder = new StringBuilder();
    private String ONESIGNAl_ID = "YOUR_ONESIGNAL_APP_ID";
    String TAG = "de_wapp";
    private BillingClient client;
    /**
     * Product ids accepted by containsPurchasedItem, filled by mItemsList before the billing
     * client is built.
     */
    List<String> purchasesItems;

    /**
     * Remote Config key whose value updateData saves as the CSS.
     */
    private static String REMOTE_KEY_CSS_VALUE = "css_value";


    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so that activities started after this point update currentActivity.
        registerActivityLifecycleCallbacks(this);
        new AdsConfiguration(this);

        // Ad unit ids come from string resources and are set on the companion before GAdManager is
        // initialized below.
        AdsConfiguration.Companion.setBANNER_AD_ID(getString(R.string.admob_banner_id));
        AdsConfiguration.Companion.setBANNER_COLLAPSIBLE_AD_ID(getString(R.string.admob_banner_collapsible_id));
        AdsConfiguration.Companion.setINTERSTITIAL_AD_ID(getString(R.string.admob_interstitial_id));
        AdsConfiguration.Companion.setSPLASH_INTERSTITIAL_AD_ID(getString(R.string.admob_splash_interstitial_id));
        AdsConfiguration.Companion.setNATIVE_AD_ID(getString(R.string.admob_native_id));
        AdsConfiguration.Companion.setOPEN_AD_ID(getString(R.string.admob_open_id));
        AdsConfiguration.Companion.setSetOffAd(false);
        PrefManager preferenceManager = new PrefManager(this);
        String uuid = preferenceManager.getString("uuid");
        // Seeds the ad manager with the last stored purchase flag, so ad behavior follows the
        // previous session until the billing queries answer.
        GAdManager.Companion.setPurchased(HelperUtils.isUserPurchaseProduct(this));
        // An empty or blank stored id is replaced by a random UUID written under the same key; a
        // non-blank id is left as it is.
        if (uuid.isEmpty() || uuid.isBlank()) {
            preferenceManager.setString("uuid", UUID.randomUUID().toString());
        }
        // The completion callback is empty, so nothing here waits for ad initialization to finish.
        GAdManager.Companion.initializeWithAnaylytics(this, FirebaseAnalytics.getInstance(this), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        stringBuilder.append(logMsg);
        Fresco.initialize(this);

        // BullingUtils opens its own billing client for product details and purchase flows;
        // purchaseFlowAction below builds a second client here that checks existing purchases.
        BullingUtils.init(WApp.this);

        // Each setup step runs in its own try block, so an exception in one still lets the rest of
        // onCreate run, including the lifecycle observer registration below.
        try {
            purchaseFlowAction();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            OneSignal.initWithContext(this);
            OneSignal.setAppId(ONESIGNAl_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            getCssValuesFromRemoteConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From here on, onMoveToForeground runs whenever the whole process moves to the started
        // state.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // onMoveToForeground uses openAdManager without a null check, so it is assigned here
        // during onCreate.
        openAdManager = AppOpenAdManager.Companion.getInstance();
    }

    /**
     * Uses a 3600-second minimum fetch interval, so a fetch within an hour of the last one is
     * served from cache, and defaults from the default_css_values resource.
     */
    private void getCssValuesFromRemoteConfig() {
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.default_css_values);
        fetchValues(mFirebaseRemoteConfig, this);
    }

    /**
     * Fetches and activates asynchronously; the listener runs on completion, after this method has
     * returned.
     */
    private void fetchValues(FirebaseRemoteConfig mFirebaseConfig, Context context) {
        mFirebaseConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    Log.d("TAG1", "onComplete: success ");
                } else {
                    Log.d("TAG1", "onComplete: faile");

                }
                // Called on both outcomes, so the CSS and the agent are refreshed from the
                // activated or default values even when the fetch fails.
                updateData(mFirebaseConfig, context);
            }
        });
    }

    /**
     * Runs from the fetch completion listener and copies the configured CSS into HelperUtils
     * storage.
     */
    private void updateData(FirebaseRemoteConfig firebaseRemoteConfig, Context context) {
        //save data

        HelperUtils.setCSS(context, firebaseRemoteConfig.getString(REMOTE_KEY_CSS_VALUE));
        Log.d(TAG, "updateData: " + firebaseRemoteConfig.getString(REMOTE_KEY_CSS_VALUE));
        remoteAgent = firebaseRemoteConfig.getString("agent");
    }

    /**
     * Fills the id list, builds a client whose updates go to purchasesUpdatedListener, and queries
     * owned purchases once the connection succeeds.
     */
    public void purchaseFlowAction() {
        // Filled first, so containsPurchasedItem compares against the ids instead of returning
        // false on a null list.
        mItemsList();
        client = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The queries answer later; their callbacks record a purchase, and no answer clears one.
                    isUserBuyProduct();


                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    /**
     * Marks the user as purchased only on an OK result with a matching purchased item; any other
     * result leaves the flags untouched, so this never clears them. E.g. an OK update holding one
     * PURCHASED purchase with the gold id sets both flags, while the same purchase in PENDING
     * state changes nothing.
     */
    PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, list) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && containsPurchasedItem(list)) {
            HelperUtils.setKeyUserPurchase(WApp.this, true);
            GAdManager.Companion.setPurchased(true);
        }
    };

    /**
     * Returns false for a null list or an unset id list; otherwise it returns true at the first
     * PURCHASED purchase that has any SKU among purchasesItems, skipping purchases in other
     * states.
     */
    private boolean containsPurchasedItem(List<Purchase> list) {
        if (list == null || purchasesItems == null) {
            return false;
        }
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            for (String sku : purchase.getSkus()) {
                if (purchasesItems.contains(sku)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Sends two independent queries: subscriptions are matched against the silver and dimond ids,
     * and one-time products against the gold id. Each match in PURCHASED state calls
     * recordPurchase, which may run several times with the same effect.
     */
    private void isUserBuyProduct() {
        client.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (list != null) {
                        for (Purchase purchase : list) {
                            for (String sku : purchase.getSkus()) {
                                if (sku.equals(getString(R.string.silver_plan_id))) {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        recordPurchase();
                                    }
                                } else if (sku.equals(getString(R.string.dimond_plan_id))) {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        recordPurchase();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        client.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (list != null) {
                        for (Purchase purchase : list) {
                            for (String sku : purchase.getSkus()) {
                                if (sku.equals(getString(R.string.gold_plan_id))) {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        recordPurchase();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores the purchase flag and updates the ad manager; repeated calls change nothing, since
     * both only set true.
     */
    private void recordPurchase() {
        HelperUtils.setKeyUserPurchase(WApp.this, true);
        GAdManager.Companion.setPurchased(true);
    }

    /**
     * Rebuilds the list from resources on each call, in the order silver, dimond, gold.
     */
    public void mItemsList() {


        purchasesItems = new ArrayList<>();

        purchasesItems.add(getResources().getString(R.string.silver_plan_id));
        purchasesItems.add(getResources().getString(R.string.dimond_plan_id));
        purchasesItems.add(getResources().getString(R.string.gold_plan_id));
    }


    /**
     * Last activity passed to onActivityStarted; onMoveToForeground reads it to choose where the
     * resume dialog appears.
     */
    private Activity currentActivity;

    /**
     * Appends the current time, a colon and five spaces, the message, then two line breaks, so
     * each entry is followed by a blank line.
     */
    public static void writeLog(String message) {
        String msg = Calendar.getInstance().getTime() + ":     " + message + "\n";
        stringBuilder.append(msg + "\n");
    }


    /**
     * Appends the end marker and writes the whole buffer to a new file in the app media folder. An
     * IOException from opening the file goes to the caller, while write errors are caught and
     * logged.
     */
    public void saveLogOnCloseApp() throws IOException {
        String s = "------ending at " + Calendar.getInstance().getTime() + "-----------------\n";
        Log.d(TAG, "saveLogOnCloseApp: " + s);
        stringBuilder.append(s);

        File appfolder = new File(DirUtils.createFolderInAppMediaDir(WApp.this, "Whatsweb Pro"));
        Log.d(TAG, "saveLogOnCloseApp: " + appfolder.toString());
        // Creates the folder only when it is missing.
        if (!appfolder.exists()) {
            if (appfolder.mkdir()) {
                appfolder.mkdirs();
            }
        }
        String timeStr = Calendar.getInstance().getTime().toString();
        // Date.toString puts colons in the time, so 10:15:30 becomes 10_15_30 and the file name
        // has no colons.
        timeStr = timeStr.replace(":", "_");
        Log.d(TAG, "saveLogOnCloseApp: " + timeStr);
        File logFile = new File(appfolder, "log_" + timeStr + ".txt");

        // Opened before the try, so a FileNotFoundException propagates as the declared
        // IOException; the try-with-resources closes the stream after writing.
        FileOutputStream fout = new FileOutputStream(logFile);
        try (fout) {
            // getBytes uses the platform default charset.
            fout.write(stringBuilder.toString().getBytes());
        } catch (Exception e) {
            Log.d(TAG, "saveLogOnCloseApp: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Fires for the whole process entering the started state, not for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Log.d(TAG, "onMoveToForeground: " + (currentActivity != null ? currentActivity.getClass().getSimpleName() : null) + " : SplashScreen");
        // Does nothing while no activity has started yet or while the splash screen is the current
        // activity.
        if (currentActivity == null || currentActivity.getClass().equals(SplashScreen.class)) {
            return;
        }
        // An ad that is ready and not already showing gets a ResumeLoadingDialog over the current
        // activity, unless one is still on screen; otherwise loadAd is requested.
        if (openAdManager.isAdAvailable() && !openAdManager.isShowingAd()) {
            if (resumeDialog != null && resumeDialog.isShowing()) {
                return;
            }
            resumeDialog = new ResumeLoadingDialog(currentActivity);
            resumeDialog.show();
            return;
        }
        openAdManager.loadAd(this);
    }

    /**
     * Singleton from AppOpenAdManager, assigned in onCreate.
     */
    AppOpenAdManager openAdManager;
    /**
     * Kept so that a second foreground event does not stack another dialog while one is showing.
     */
    private ResumeLoadingDialog resumeDialog;


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Log.d(TAG, "onActivityStarted: ");
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Log.d(TAG, "onActivityDestroyed: " + activity.getLocalClassName());
        // getLocalClassName gives the name relative to the package, so only an activity whose
        // local name is exactly MainActivity triggers the save. Each such destroy writes a new
        // file holding the whole buffer so far.
        if (activity.getLocalClassName().equals("MainActivity")) {
            try {
                saveLogOnCloseApp();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
