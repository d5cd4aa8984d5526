/*
 * Keeps one shared static billing client for buying products. init stores the context, fills the
 * product id list and connects; once connected, initProDetails asynchronously loads details for
 * two subscription ids and one in-app id into two static lists. queryProduct then picks a product
 * by index, and handleBillingFlow opens the Play purchase screen. The result arrives at the
 * listener built in purchaseFlowAction and goes to purchaseFlow, which records and acknowledges
 * the purchase. All state is static, and billingClient is assigned only through init or a
 * reconnect, so init must run before queryProduct.
 */
package pro.torlera.whats.web.app.activities;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

import dev.alam.google.admoblibs.GAdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.utils.HelperUtils;

public class BullingUtils {
    /**
     * Replaced by a new client on each purchaseFlowAction call; null until init runs.
     */
    public static BillingClient billingClient;

    /**
     * Ids in a fixed order: index 0 and 1 are queried as subscriptions, index 2 as an in-app
     * product.
     */
    static List<String> purchasesItems;
    /**
     * Starts empty and is replaced as a whole by each OK details response, so it stays empty until
     * the query answers.
     */
    static List<ProductDetails> subProductDetailList = new ArrayList<>();
    static List<ProductDetails> inAapProductDetailList = new ArrayList<>();
    /**
     * Context from init, used for toasts and for reconnecting.
     */
    static Context ctx;
    static String TAG = "de_billing";


    public static void init(Context context) {
        ctx = context;
        purchaseFlowAction(context);
    }

    private static void mItemsList(Context ctx) {
        purchasesItems = new ArrayList<>();
        purchasesItems.add(ctx.getString(R.string.silver_plan_id));
        purchasesItems.add(ctx.getString(R.string.dimond_plan_id));
        purchasesItems.add(ctx.getString(R.string.gold_plan_id));
    }

    /**
     * Returns the stored list itself, not a copy; a later response replaces the field, so a
     * reference held by a caller can go stale.
     */
    public static List<ProductDetails> getSubsProductDetailsList() {
        return subProductDetailList;
    }

    public static List<ProductDetails> getInAapProductDetailsList() {
        return inAapProductDetailList;
    }

    /**
     * Index 0 or 1 selects a subscription from the details list; any higher index selects the
     * first in-app product. E.g. ind 1 with two subscription details launches the second one,
     * while ind 1 with only one detail shows the not-ready toast.
     */
    public static void queryProduct(int ind, Activity activity) {
        // When the client is not connected, this shows a toast and starts a fresh connection but
        // buys nothing, so the user has to try again.
        if (!billingClient.isReady()) {
            Toast.makeText(ctx, "Billing is not ready, Try later!", Toast.LENGTH_SHORT).show();
            purchaseFlowAction(ctx);
            return;
        }
        if (ind <= 1 && subProductDetailList != null && subProductDetailList.size() > ind) {
            handleBillingFlow(subProductDetailList.get(ind), false, activity);
        } else if (ind > 1 && inAapProductDetailList != null && inAapProductDetailList.size() > 0) {
            handleBillingFlow(inAapProductDetailList.get(0), true, activity);
        } else {
            Toast.makeText(ctx, "Subscription not ready! Try again later", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs after a successful connection and issues two async queries, whose responses fill the
     * subscription list and the in-app list independently.
     */
    static void initProDetails() {
        Log.d(TAG, "initProDetails: " + billingClient.isReady());
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId(purchasesItems.get(0)).setProductType(BillingClient.SkuType.SUBS).build(), QueryProductDetailsParams.Product.newBuilder().setProductId(purchasesItems.get(1)).setProductType(BillingClient.SkuType.SUBS).build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, list) -> {
            Log.d(TAG, "onProductDetailsResponse: " + list.size());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (list != null) {
                    // Logs the formatted price of the first pricing phase of the first offer of
                    // the first product.
                    if (list.size() > 0)
                        Log.d(TAG, "initProDetails: " + list.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                    Log.d(TAG, "onProductDetailsResponse: " + list.size());
                    subProductDetailList = list;
                }

            }
        });

        // The third id is queried as a one-time product.
        ImmutableList<QueryProductDetailsParams.Product> productList2 = ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId(purchasesItems.get(2)).setProductType(BillingClient.ProductType.INAPP).build());

        QueryProductDetailsParams newQueryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList2).build();
        billingClient.queryProductDetailsAsync(newQueryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {

                Log.d(TAG, "onProductDetailsResponse: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (list != null) {
                        Log.d(TAG, "onProductDetailsResponse:inapp " + list.size());
                        inAapProductDetailList = list;
                    }
                }
            }
        });


    }

    /**
     * Handles only purchases in PURCHASED state; pending ones get no toast, flag or
     * acknowledgement here.
     */
    private static void purchaseFlow(Purchase p) {
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

            }
        };
        if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Toast.makeText(ctx, "Your Purchase is successfully", Toast.LENGTH_SHORT).show();
            // Records the purchase when any of its product ids is in purchasesItems.
            if (!Collections.disjoint(p.getProducts(), purchasesItems)) {
                HelperUtils.setKeyUserPurchase(ctx, true);
                GAdManager.Companion.setPurchased(true);
            }
            // Acknowledges only purchases that Play reports as not yet acknowledged; the response
            // listener ignores the result.
            if (!p.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    /**
     * Subscriptions need an offer token, which is taken from the first offer; in-app products are
     * sent without one. Any exception, such as a product with no offers, is caught and shown as a
     * toast.
     */
    static void handleBillingFlow(ProductDetails productDetails, boolean isInApp, Activity activity) {
        try {
            Log.d("de_handle", "handleBillingFlow: " + productDetails.getProductType());
            Log.d("de_handle", "handleBillingFlow: " + productDetails.toString());
            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParams = null;
            if (productDetails.getProductType().equals(BillingClient.ProductType.INAPP)) {
                productDetailsParams = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
            } else {
                String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                productDetailsParams = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build());
            }
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParams).build();
            // The purchase outcome arrives later through the update listener; this result only
            // reports whether the screen could be launched.
            BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
            Log.d("de_handle", "handleBillingFlow: billingResult: " + billingResult);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ctx, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebuilds the id list and a new client on each call; the listener sends OK updates to
     * purchaseFlow and reports a cancel or any other code by toast.
     */
    private static void purchaseFlowAction(Context context) {
        mItemsList(context);
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                // An OK result with a null list falls through to the generic error toast.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    for (Purchase purchase : list) {
                        purchaseFlow(purchase);

                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    Toast.makeText(ctx, "User has canceled!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ctx, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        };
        billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished: ");
                // Product details load only after a successful setup; after a failure or a
                // disconnect, the lists keep their contents until queryProduct reconnects.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    initProDetails();
                }
            }


            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected: ");
            }
        });

    }
}
