/*
 * Lists saved scan history from HistoryVM, starts CameraScannerActivity for a result, and shows a
 * returned result in a ResultFragmentBottomSheet. Around this it shows a collapsible banner, a
 * native ad on each resume, and an interstitial before leaving. onCreate must run initView before
 * it adds the click listener, getScannerHistory and loadBanenr, because they use the views and the
 * view model that initView looks up. The canBack flag is shared between onBackPressed and the
 * interstitial listener, so the first back press shows the ad and a later call does the real back
 * navigation.
 */
package pro.torlera.whats.web.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import dev.alam.google.admoblibs.banner.GAdlistener;
import dev.alam.google.admoblibs.banner.GCollapsableBannerAd;
import dev.alam.google.admoblibs.improveAd.NativeAdManager;

import java.util.List;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.adapters.QRScannerResultAdapter;
import pro.torlera.whats.web.app.db.QRHistoryRoom.HistoryItem;
import pro.torlera.whats.web.app.db.QRHistoryRoom.HistoryVM;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;
import pro.torlera.whats.web.app.fragments.ResultFragmentBottomSheet;
import pro.torlera.whats.web.app.mvc.QRItemResult;

public class QRScannerActivit extends BaseActivity {
    FrameLayout mediatedBannerView;

    FrameLayout banner_ad_layout;
    FrameLayout banner_ad_scanner;
    ConstraintLayout nativeBanner;
    TextView no_history_text;
    LottieAnimationView removeAd_lottie_animation;
    FloatingActionButton scanBtn;
    String TAG="QR_Scanner";
    RecyclerView history_recyclerView;
    QRScannerResultAdapter adaper;
    List<HistoryItem>  historyItemList;
    HistoryVM historyVM;
    ResultFragmentBottomSheet resultFragmentBottomSheet;
    FrameLayout nativeBanner_layout;
    TextView title, subtitle, body;
    TextView sponsored, tv_ad_loading;
    ImageView mPopMenu;

    /**
     * Stays false until an interstitial callback sets it. No shown code resets it, so once it is
     * true every later back press skips the ad.
     */
    boolean canBack=false;

    @Override
    protected void onDestroy() {
        exitActivityEvent(Placeholders.QR_SCANNER_ACTIVITY);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with exitActivityEvent in onDestroy, and both use the same QR_SCANNER_ACTIVITY
        // placeholder.
        createActivityEvent(Placeholders.QR_SCANNER_ACTIVITY);

        setContentView(R.layout.activity_qrscanner);
        // getSupportActionBar returns null when the theme has no action bar; the catch keeps that
        // case from stopping onCreate.
        try {
            getSupportActionBar().setTitle("QR Scanner");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        // onActivityResult checks only resultCode and never this request code 200, so any OK
        // result with extras opens the bottom sheet.
        scanBtn.setOnClickListener(view ->
             startActivityForResult(new Intent(QRScannerActivit.this, CameraScannerActivity.class), 200));

        getScannerHistory();

        loadBanenr();

        // Only the load happens here. onResume runs after onCreate, so loadNative displays the ad
        // on the first resume and again on every later one.
        NativeAdManager.INSTANCE.loadAd(this);
        // preload interstitial
        GInterstitialAd.Companion.getInstance(this).preloadAd();

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadNative();
    }

    private void loadBanenr() {
        // The banner goes into mediatedBannerView, so initView must have assigned it first. Every
        // callback is empty, so banner errors are ignored silently.
        new GCollapsableBannerAd(this, mediatedBannerView, new GAdlistener() {
            @Override
            public void onAdLoaded() {}

            @Override
            public void onDismiss() {}

            @Override
            public void onError(String err) {}

            @Override
            public void onFailedToShow() {}

            @Override
            public void onShow() {}
        }).showBanner();
    }

    private void initView() {
        history_recyclerView = findViewById(R.id.recyler_view_scanner_history);
        no_history_text = findViewById(R.id.tv_no_scan_result);
        scanBtn = findViewById(R.id.floating_button_scan_qr);
        // The provider is scoped to this activity, so it returns the same HistoryVM instance after
        // a configuration change.
        historyVM=new ViewModelProvider(QRScannerActivit.this).get(HistoryVM.class);
        mediatedBannerView = findViewById(R.id.banner_ad_qr_scanner);
        nativeBanner = findViewById(R.id.native_ad_frame);
        tv_ad_loading=findViewById(R.id.tv_ad_loading);
        
    }

    private void getScannerHistory() {
        
        // The observer is bound to this activity's lifecycle. It receives the current list and
        // then each change, and every change builds a fresh layout manager and adapter.
        historyVM.getHistoryData().observe(QRScannerActivit.this, new Observer<List<HistoryItem>>() {
            @Override
            public void onChanged(List<HistoryItem> historyItems) {
                // On an empty list the hint text is shown and the adapter is detached, so rows
                // from an earlier non-empty list do not stay on screen.
                if(historyItems.size()==0){
                    no_history_text.setVisibility(View.VISIBLE);
                    no_history_text.setText("Tap below icon to scan");
                    history_recyclerView.setAdapter(null);
                }else{
                    
                    historyItemList = historyItems;
                    history_recyclerView.setLayoutManager(new LinearLayoutManager(QRScannerActivit.this,LinearLayoutManager.VERTICAL,false));
                    // The view model is passed along with the list, so the adapter gets the same
                    // HistoryVM instance the activity observes.
                    adaper = new QRScannerResultAdapter(historyItemList,historyVM);
                    no_history_text.setVisibility(View.GONE);
                    history_recyclerView.setAdapter(adaper);
                }
            }
        });

    }

    private void loadNative() {

        // The loading label is hidden before showAd is called and is never shown again in this
        // code.
        tv_ad_loading.setVisibility(View.GONE);

        NativeAdManager.INSTANCE.showAd(
                this,
                nativeBanner,
                R.layout.banner_cleaner_native_layout
        );

    }

    @Override
    public void onBackPressed() {
        // On the second pass, an open result sheet is dismissed before the default back handling.
        // Exceptions from isVisible or dismiss are caught, so they cannot block leaving.
        if(canBack){
            if(resultFragmentBottomSheet != null){
                try{
                    if(resultFragmentBottomSheet.isVisible()){
                        resultFragmentBottomSheet.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            super.onBackPressed();
        }else {
            // First pass: show the interstitial. onError, onDismiss and onFailedToShow set the flag
            // and call back in; onAdLoaded and onShow leave back pressing held.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ");
        if(RESULT_OK == resultCode){
            Log.d(TAG, "onActivityResult: ");
            // The whole extras bundle becomes the sheet's arguments, so the sheet can read the
            // same "s_result" parcelable that is logged here.
            Bundle extras = data.getExtras();
            if(extras != null){
                resultFragmentBottomSheet = new ResultFragmentBottomSheet();
                QRItemResult qrItemResult = extras.getParcelable("s_result");
                Log.d(TAG, "onActivityResult: "+qrItemResult.getValue());
                resultFragmentBottomSheet.setArguments(extras);
                resultFragmentBottomSheet.show(getSupportFragmentManager(),resultFragmentBottomSheet.getTag());
                // Called again after a scan so the history list is fetched and shown anew.
                getScannerHistory();
            }
        }
    }
}
