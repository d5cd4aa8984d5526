/*
 * Subscription screen that shows the prices of three plans, lets the user pick one, and starts a
 * purchase for that pick through BullingUtils. onCreate binds the views, wires the click listeners
 * in initAction, and then fills the price labels from product lists that BullingUtils already
 * holds. The chosen plan lives in itemIndex (0, 1 or 2). Each plan tap rewrites it along with
 * every background and check icon. The buy button hands the index to BullingUtils.queryProduct
 * only while the billing client exists and is ready. The close button shows an interstitial and
 * then opens MainActivity.
 */
package pro.torlera.whats.web.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.ProductDetails;

import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import dev.alam.google.admoblibs.banner.GAdlistener;

import java.util.List;

import pro.torlera.whats.web.app.MainActivity;
import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;
import pro.torlera.whats.web.app.preference.PrefManager;
import pro.torlera.whats.web.app.utils.HelperUtils;

public class SubsAct extends BaseActivity {
    LinearLayout planeOne;
    LinearLayout planeTwo;
    ConstraintLayout planThree;
    ImageView checkPlanone, checkPlaneTwho, checkPlanThree;
    TextView buyBtn;
    ImageView cancle;

    /**
     * Container views whose backgrounds are swapped to mark the selected plan. plane_three is
     * looked up with the same id as planThree, so the third plan's tap target and its highlighted
     * background are one view.
     */
    ConstraintLayout planeone, plane_two, plane_three;

    TextView planeThreePricce, planeTwoDurTxt, planeTwoPriceText, planeOneDurText, planeOnePriceText;

    /**
     * Starts at 1, so pressing buy without tapping any plan queries the second plan.
     */
    int itemIndex = 1;
    String TAG = "alam_subs";
    private PrefManager pref;
    boolean isPurchased = false;

    @Override
    protected void onDestroy() {
        exitActivityEvent(Placeholders.SUBSCRIPTION_ACTIVITY);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivityEvent(Placeholders.SUBSCRIPTION_ACTIVITY);
        setContentView(R.layout.activity_subs);
        pref = new PrefManager(this);
        isPurchased = HelperUtils.isUserPurchaseProduct(this);
        // getSupportActionBar can return null when the theme has no action bar; the catch absorbs
        // the resulting exception so the screen still loads.
        try {
            getSupportActionBar().hide();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        planeOne = findViewById(R.id.plan_one);
        planeTwo = findViewById(R.id.plan_two);
        planThree = findViewById(R.id.plan_three);

        checkPlanone = findViewById(R.id.check_plan_one);
        checkPlaneTwho = findViewById(R.id.check_plan_two);
        checkPlanThree = findViewById(R.id.check_plan_three);

        buyBtn = findViewById(R.id.buy_button);
        cancle = findViewById(R.id.cancel_subs);
        planeone = findViewById(R.id.const_plan_one);
        plane_two = findViewById(R.id.const_plan_two);
        plane_three = findViewById(R.id.plan_three);

        planeThreePricce = findViewById(R.id.planThreePrice);
        planeTwoDurTxt = findViewById(R.id.plantwoDur);
        planeTwoPriceText = findViewById(R.id.planTwoPrice);
        planeOneDurText = findViewById(R.id.planOneDur);
        planeOnePriceText = findViewById(R.id.planOnePrice);
        // Must run after every findViewById above, because the listeners it installs touch all the
        // plan, check and background views.
        initAction();
        // Preloads the interstitial so the close button has an ad ready to show.
        GInterstitialAd.Companion.getInstance(this).preloadAd();
        HelperUtils.setTime(this);
        GInterstitialAd.Companion.getInstance(this).preloadAd();
        // Reads product lists fetched elsewhere; when they are empty, the prices from the layout
        // stay on screen.
        getDetials();
    }

    /**
     * Returns the formatted price of the first pricing phase of the first subscription offer. For
     * example, if the offers are [A, B] and A has the phases [p1, p2], the result is p1's price.
     * It returns an empty string when there are no offers, and setText treats that as "keep the
     * current label".
     */
    private String getPriceOfProduct(ProductDetails proJson) {
        Log.d(TAG, "getPriceOfProduct: proJson  : " + proJson.toString());
        if (proJson.getSubscriptionOfferDetails() == null) {
            return "";
        }
        if (proJson.getSubscriptionOfferDetails().size() > 0) {
            return proJson.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
        }
        return "";
    }

    /**
     * Same role for a one-time product: it returns the one-time offer's formatted price, or an
     * empty string when the product has no such offer.
     */
    private String getPriceOfInAppProduct(ProductDetails proJson) {
        Log.d(TAG, "getPriceOfProduct: proJson  : " + proJson.toString());
        if (proJson.getOneTimePurchaseOfferDetails() == null)
            return "";
        return proJson.getOneTimePurchaseOfferDetails().getFormattedPrice();
    }

    /**
     * Returns the billing period of the first pricing phase of the first offer. Play Billing gives
     * this as an ISO 8601 duration string, or an empty string when there are no offers.
     */
    private String getPeriodOfProduct(ProductDetails proJson) {
        if (proJson.getSubscriptionOfferDetails().size() > 0) {
            Log.d(TAG, "getPriceOfProduct: pricing: " + proJson.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size());
            return proJson.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
        }
        return "";
    }

    /**
     * Maps products to labels by list position. Subscription 0 goes to plan one and subscription 1
     * to plan two, and any further subscriptions are skipped. Only in-app product 0 fills plan
     * three. With three subscriptions, the third one is never shown.
     */
    private void getDetials() {
        List<ProductDetails> subsDetails = BullingUtils.getSubsProductDetailsList();
        List<ProductDetails> inAapProductDetailsList = BullingUtils.getInAapProductDetailsList();
        if (subsDetails.size() > 0) {
            for (int i = 0; i < subsDetails.size(); i++) {
                if (i == 0) {
                    ProductDetails prJson = subsDetails.get(i);
                    setText(planeOnePriceText, getPriceOfProduct(prJson));
                } else if (i == 1) {
                    ProductDetails prJson = subsDetails.get(i);
                    setText(planeTwoPriceText, getPriceOfProduct(prJson));
                }
            }
        }

        if (inAapProductDetailsList.size() > 0) {
            for (int i = 0; i < inAapProductDetailsList.size() ; i++) {
                if (i == 0){
                    ProductDetails prInJson = inAapProductDetailsList.get(i);
                    setText(planeThreePricce, getPriceOfInAppProduct(prInJson));
                }
            }

        }
    }

    /**
     * An empty price means no offer data was found, so the label keeps its placeholder text
     * instead of being blanked.
     */
    private void setText(TextView txt, String pri) {
        if (pri.isEmpty()) return;
        txt.setText(pri);
    }


    /**
     * Each plan listener marks its own container with the selected background and check icon,
     * resets the other two, and then records its index for the buy button.
     */
    private void initAction() {
        planeOne.setOnClickListener(view -> {

            checkPlanone.setImageResource(R.drawable.ic_baseline_check_circle_24);
            planeone.setBackgroundResource(R.drawable.bg_send_button_);
            plane_two.setBackgroundResource(R.drawable.bg_pruci);
            plane_three.setBackgroundResource(R.drawable.bg_pruci);

            checkPlaneTwho.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            checkPlanThree.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            itemIndex = 0;
        });
        planeTwo.setOnClickListener(view -> {
            planeone.setBackgroundResource(R.drawable.bg_pruci);
            plane_two.setBackgroundResource(R.drawable.bg_send_button_);
            plane_three.setBackgroundResource(R.drawable.bg_pruci);
            checkPlaneTwho.setImageResource(R.drawable.ic_baseline_check_circle_24);

            checkPlanone.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            checkPlanThree.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            itemIndex = 1;
        });

        planThree.setOnClickListener(view -> {
            planeone.setBackgroundResource(R.drawable.bg_pruci);
            plane_two.setBackgroundResource(R.drawable.bg_pruci);
            plane_three.setBackgroundResource(R.drawable.bg_send_button_);
            checkPlanThree.setImageResource(R.drawable.ic_baseline_check_circle_24);

            checkPlaneTwho.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            checkPlanone.setImageResource(R.drawable.ic_baseline_radio_button_unchecked_24);
            itemIndex = 2;

        });
        // A missing client and a client that is not yet connected both show the same toast;
        // neither starts a purchase.
        buyBtn.setOnClickListener(view -> {
            if (BullingUtils.billingClient != null) {
                if (BullingUtils.billingClient.isReady()) {
                    BullingUtils.queryProduct(itemIndex, SubsAct.this);
                } else {
                    Toast.makeText(this, "Client is not ready. Try again!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Client is not ready. Try again!", Toast.LENGTH_SHORT).show();
            }
        });

        // Leaving this screen goes through an interstitial before MainActivity opens.
        cancle.setOnClickListener(view -> {
            showInstertitialAndStart(this, MainActivity.class);
        });
    }


    /**
     * Shows the interstitial, then opens the target and finishes this screen. This happens on
     * dismiss, on error, on failure to show, or when showAd throws.
     */
    private void showInstertitialAndStart(Context fromactivity, Class<?> toActivity) {
        try {

            GInterstitialAd.Companion.getInstance(this).showAd(new GAdlistener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onFailedToShow() {
                    updateUi(fromactivity, toActivity);
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    updateUi(fromactivity, toActivity);
                }

                @Override
                public void onError(String error) {
                    updateUi(fromactivity, toActivity);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            updateUi(fromactivity, toActivity);
        }

    }

    /**
     * finish() removes this screen, so pressing back from the started activity does not return
     * here.
     */
    private void updateUi(Context from, Class<?> clz) {
        startActivity(new Intent(from, clz));
        finish();
    }

}
