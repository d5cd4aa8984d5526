/*
 * Drives the app's purchase paths under Robolectric, where the ShadowBuilder shadow turns each
 * BillingClient.Builder.build call into a FakeStore. Every fake the app builds is recorded in the
 * static stores list. Every fake's purchase query reports the static owned list, so a test seeds
 * owned before it triggers a query. Each fake answer is posted to the main looper, so a test must
 * idle that looper before it checks a result. setUp clears both lists, the saved purchase flag and
 * the ad manager's purchased flag, so each test starts unpaid with no clients recorded.
 */
package pro.torlera.whats.web.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.android.billingclient.api.*;
import dev.alam.google.admoblibs.GAdManager;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import pro.torlera.whats.web.app.AppStartup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import pro.torlera.whats.web.app.MainActivity;
import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.WApp;
import pro.torlera.whats.web.app.utils.HelperUtils;

/**
 * Purchases against a store written here alone: every BillingClient the app builds is a FakeStore
 * that connects, lists the three plans, reports the test's owned purchases and sells what is launched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PurchaseTest.ShadowBuilder.class, instrumentedPackages = "com.android.billingclient.api")
public class PurchaseTest {
    /**
     * Static because the shadow and the fakes are created by Robolectric and the app, not by the
     * test, and need a shared place to register. Cleared in setUp so clients built in an earlier
     * test are not counted.
     */
    static final List<FakeStore> stores = new ArrayList<>();
    /**
     * Purchases every fake returns from queryPurchasesAsync. The copy is taken when the posted
     * answer runs, not when the query is made, so changes made before the looper is idled still
     * reach answers already posted.
     */
    static final List<Purchase> owned = new ArrayList<>();
    private WApp app;

    @Before
    public void setUp() {
        AppStartup.run();
        app = ApplicationProvider.getApplicationContext();
        // Drains the main-looper tasks queued during startup before the resets below, so they run
        // first rather than after the flags are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        owned.clear();
        stores.clear();
        // Both flags start false, so each later assertion that they are true shows the flow set
        // them.
        HelperUtils.setKeyUserPurchase(app, false);
        GAdManager.Companion.setPurchased(false);
    }

    @Test
    public void buyingThePickedPlanMakesTheAppPaidAndStopsAds() {
        SubsAct subs = Robolectric.buildActivity(SubsAct.class).setup().get();
        // The prices come from the fakes' product answers: $1.99 is the first subscription product
        // (silver) and $9.99 the single one-time product (gold), so setup has already delivered
        // both queries.
        assertEquals("$1.99", ((TextView) subs.findViewById(R.id.planOnePrice)).getText().toString());
        assertEquals("$9.99", ((TextView) subs.findViewById(R.id.planThreePrice)).getText().toString());

        // Plan three is the card priced $9.99. Buying then starts the flow, and the fake posts a
        // purchase of that card's product, which the idle below delivers to the app's listener.
        subs.findViewById(R.id.plan_three).performClick();
        subs.findViewById(R.id.buy_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Your Purchase is successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(HelperUtils.isUserPurchaseProduct(app));
        assertTrue(GAdManager.Companion.isPurchased());

        // A MainActivity built after the purchase must read the paid state and keep its native ad
        // frame hidden.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.findViewById(R.id.const_native_ad_frame).getVisibility());
    }

    @Test
    public void ownedPurchaseIsRestoredAndLaterAnswersDoNotClearIt() throws Exception {
        // One owned silver purchase is seeded before the query, so the restore path finds it.
        owned.add(purchase(app.getString(R.string.silver_plan_id)));
        app.purchaseFlowAction();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HelperUtils.isUserPurchaseProduct(app));
        assertTrue(GAdManager.Companion.isPurchased());

        // owned is emptied before the next round of queries is posted, so those answers report no
        // purchases. The round checks that an empty query result and a USER_CANCELED update with a
        // null list leave both flags true.
        owned.clear();
        app.purchaseFlowAction();
        BullingUtils.init(app);
        // Sends the cancelled update straight through each recorded client's listener, including
        // any client the init call above built.
        for (FakeStore store : stores) {
            store.listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HelperUtils.isUserPurchaseProduct(app));
        assertTrue(GAdManager.Companion.isPurchased());
    }

    static BillingResult result(int code) {
        // Only the response code is set; the debug message keeps the builder's default.
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    static Purchase purchase(String productId) throws Exception {
        // Purchase parses this JSON: the given productId, purchaseState 0 and acknowledged true,
        // with a fixed token and signature.
        return new Purchase("{\"productId\":\"" + productId + "\",\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":true}", "sig");
    }

    static ProductDetails details(String json) throws Exception {
        // setAccessible lets the test call the String constructor, which is not accessible from
        // here. The constructor parses the JSON into the details object.
        Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
        c.setAccessible(true);
        return c.newInstance(json);
    }

    static ProductDetails subs(String id, String price) throws Exception {
        // One monthly offer with a single pricing phase, whose formattedPrice is the text the plan
        // cards show.
        return details("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"title\":\"t\",\"name\":\"n\",\"subscriptionOfferDetails\":[{\"basePlanId\":\"b\",\"offerIdToken\":\"o\",\"offerTags\":[],"
                + "\"pricingPhases\":[{\"billingPeriod\":\"P1M\",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + price + "\",\"priceAmountMicros\":1,\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}");
    }

    @Implements(BillingClient.Builder.class)
    public static class ShadowBuilder {
        /**
         * The builder being shadowed. setListener returns it so the app's chained builder calls
         * keep working.
         */
        @RealObject BillingClient.Builder real;
        /**
         * Kept per builder and handed to the fake in build, so each FakeStore reports sales to the
         * listener of the builder that made it.
         */
        private PurchasesUpdatedListener listener;

        @Implementation
        protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return real;
        }

        @Implementation
        protected BillingClient build() {
            FakeStore store = new FakeStore(listener);
            stores.add(store);
            return store;
        }
    }

    /** Answers on the main looper, later than the call, as the real client does. */
    static class FakeStore extends BillingClient {
        final PurchasesUpdatedListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        /**
         * Set only when the posted setup answer runs. Until then, isReady and getConnectionState
         * report not connected.
         */
        private boolean ready;

        FakeStore(PurchasesUpdatedListener listener) { this.listener = listener; }

        @Override public void startConnection(BillingClientStateListener l) {
            // ready is set inside the posted task, so isReady checked straight after
            // startConnection is still false.
            main.post(() -> { ready = true; l.onBillingSetupFinished(result(BillingResponseCode.OK)); });
        }
        @Override public boolean isReady() { return ready; }
        @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
            main.post(() -> l.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>(owned)));
        }
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
            main.post(() -> {
                try {
                    // A subscription query gets the silver and dimond plans, and any other type
                    // gets the single one-time gold plan. Checked exceptions are rethrown
                    // unchecked because the Runnable cannot throw them.
                    List<ProductDetails> list = "subs".equals(params.zzb())
                            ? List.of(subs("silver_plan_id", "$1.99"), subs("dimond_plan_id", "$4.99"))
                            : List.of(details("{\"productId\":\"gold_plan_id\",\"type\":\"inapp\",\"title\":\"t\",\"name\":\"n\",\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$9.99\",\"priceAmountMicros\":1,\"priceCurrencyCode\":\"USD\"}}"));
                    l.onProductDetailsResponse(result(BillingResponseCode.OK), list);
                } catch (Exception e) { throw new RuntimeException(e); }
            });
        }
        /** Sells the launched product (zzf/zza are billing 5.1.0's accessors for the flow's products). */
        @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams params) {
            // The first product's id is read before posting. The sale then arrives later through
            // the builder's listener, while the OK returned at once only says the flow started.
            String id = ((BillingFlowParams.ProductDetailsParams) params.zzf().get(0)).zza().getProductId();
            main.post(() -> {
                try {
                    listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase(id)));
                } catch (Exception e) { throw new RuntimeException(e); }
            });
            return result(BillingResponseCode.OK);
        }
        @Override public int getConnectionState() { return ready ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED; }
        /**
         * Each override from here to the end either reports OK or has an empty body, so its
         * listener is not called.
         */
        @Override public BillingResult isFeatureSupported(String f) { return result(BillingResponseCode.OK); }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return result(BillingResponseCode.OK); }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {}
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) {}
        @Override public void endConnection() {}
        @Override public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) {}
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) {}
        @Override public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) {}
        @Override public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) {}
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) {}
    }
}
