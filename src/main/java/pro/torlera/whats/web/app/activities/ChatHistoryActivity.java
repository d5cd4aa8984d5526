/*
 * Shows the direct chats saved in ChatVM as a vertical list, or an empty-state label when there
 * are none, and rebuilds the list each time the LiveData emits. The floating button opens
 * DirectChat only after an interstitial closes, errors or fails to show, and back press waits on
 * an interstitial in the same way. A collapsible banner is loaded once in onCreate, and the native
 * ad is loaded in onCreate and shown again on every resume. Create and exit events are logged
 * through BaseActivity.
 */
package pro.torlera.whats.web.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import dev.alam.google.admoblibs.banner.GAdlistener;
import dev.alam.google.admoblibs.banner.GCollapsableBannerAd;
import dev.alam.google.admoblibs.improveAd.NativeAdManager;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.adapters.ChatHistoryAdaper;
import pro.torlera.whats.web.app.db.directChatDb.ChatVM;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;

public class ChatHistoryActivity extends BaseActivity {


    /**
     * Becomes true only in an interstitial callback, so the first back press always goes through
     * the ad.
     */
    boolean canBack = false;
    
    String TAG = "chatHistory";

    /**
     * Shared with each adapter it creates, so deletes made in the list go through the same view
     * model.
     */
    ChatVM chatVM;
    
    RecyclerView recyclerView;

    ImageView back;

    FloatingActionButton directSedn;

    FrameLayout mediatedBannerView;

    ConstraintLayout nativeBanner;


    // layout prats
    //layout native
    TextView sponsored,body,subtitle,title;
    
    /**
     * Shown only while the history list is empty.
     */
    TextView no_chatHistory;

    /**
     * Nothing to fetch after a delete: the observer set in onCreate rebuilds the list once the
     * background delete has run.
     */
    ChatHistoryAdaper.OnDeleteItem onDeleteItem = new ChatHistoryAdaper.OnDeleteItem() {
        @Override
        public void onDelete() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivityEvent(Placeholders.CHAT_HISTORY_ACTIVITY);
        
        setContentView(R.layout.activity_chat_history);
        
        
        try {

            // getSupportActionBar can return null, and the catch absorbs the resulting exception
            // so the screen still opens.
            getSupportActionBar().hide();

        } catch (Exception e) {

            e.printStackTrace();

        }

        // Preloads the interstitial used both by back press and by the direct chat button.
        GInterstitialAd.Companion.getInstance(this).preloadAd();
        
        //views and var declairation and initializing
        
        back = findViewById(R.id.back_pressed_chat_history);
        
        recyclerView = findViewById(R.id.recyler_view_chat_history);

        directSedn = findViewById(R.id.floating_btn_send_direct_chat);
        
        no_chatHistory = findViewById(R.id.tv_no_recent_chats_history);

        mediatedBannerView = findViewById(R.id.banner_ad_chat_history);

        nativeBanner = findViewById(R.id.native_ad_frame);
        
        // view model instance 
        chatVM = new ViewModelProvider(this).get(ChatVM.class);
        //getting the chat history messages from the database of the app
        
        getChatHistory();
        
        //controllers 

        directSedn.setOnClickListener( v -> startActivityAfterAds(ChatHistoryActivity.this, DirectChat.class));
        
         // Goes through the overridden onBackPressed, so the back icon also shows the interstitial
         // first.
         back.setOnClickListener(v -> onBackPressed());


         // Only loads the native ad; loadNative in onResume places it into nativeBanner.
         NativeAdManager.INSTANCE.loadAd(this);

         // The banner is created once per activity, unlike the native ad, which is shown again on
         // each resume.
         loadBanenr();
        
    }

    @Override
    public void onBackPressed() {

        // Leaves only after the interstitial is dismissed, errors or fails to show; those callbacks
        // set canBack and call back in here.
        if (canBack){

            super.onBackPressed();

        }else {

            GInterstitialAd.Companion.getInstance(this).showAd(new GAdlistener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                    canBack = true ;

                    onBackPressed();


                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onError(String err) {

                    canBack = true ;

                    onBackPressed();


                }

                @Override
                public void onFailedToShow() {

                    canBack = true ;

                    onBackPressed();

                }
            });


        }



    }
    
    /**
     * The target activity starts on dismiss, error or failure to show, but not on onShow, so it
     * opens only after the ad is closed. If showAd itself throws, the target is started directly.
     */
    private void startActivityAfterAds(Context from, Class<?> to) {

        try {

            GInterstitialAd.Companion.getInstance(this).showAd(new GAdlistener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                    updateUi(from,to);




                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onError(String err) {

                    updateUi(from,to);


                }

                @Override
                public void onFailedToShow() {

                    updateUi(from,to);

                }
            });


        } catch (Exception e) {

           e.printStackTrace();

            // Starts the target anyway, so a failure in the ad library never blocks navigation.
            updateUi(from,to);

        }




    }

    /**
     * from is always this activity in the shown calls; the intent carries no extras.
     */
    private void updateUi(Context from, Class<?> to) {

        startActivity(new Intent(from,to));

    }
    
    @Override
    protected void onResume() {
        super.onResume();
         // Runs on every resume, including the return from DirectChat, so the native ad is placed
         // again each time.
         loadNative();

    }
    
    private void loadNative() {
        
        NativeAdManager.INSTANCE.showAd(this,nativeBanner, R.layout.banner_cleaner_native_layout);
    }

    private void loadBanenr() {

        // Every callback is empty, so banner failures are ignored and leave the container as the
        // layout defines it.
        GCollapsableBannerAd gCollapsableBannerAd = new GCollapsableBannerAd(this, mediatedBannerView, new GAdlistener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onError(String err) {

            }

            @Override
            public void onFailedToShow() {

            }
        });

        gCollapsableBannerAd.showBanner();

    }
    
    /**
     * The observer is tied to this activity's lifecycle; on every emission, such as after an
     * insert or delete, a new layout manager and adapter replace the old ones.
     */
    private void getChatHistory() {
        
        
        //getting data from database
        chatVM.getChatHistoryList().observe(ChatHistoryActivity.this,aList -> {
            
            //history
            if (aList.size() == 0){

               no_chatHistory.setVisibility(View.VISIBLE);

               // Removes the old adapter so rows left from a list that has just become empty are
               // no longer shown.
               recyclerView.setAdapter(null);

            }else {

                no_chatHistory.setVisibility(View.GONE);
                
                //recycler init
                
                recyclerView.setLayoutManager(new LinearLayoutManager(ChatHistoryActivity.this,RecyclerView.VERTICAL,false));

                // The adapter gets chatVM so that a delete from a row goes through the view model,
                // and the observer above then rebuilds the list.
                ChatHistoryAdaper chatHistoryAdaper = new ChatHistoryAdaper(aList,chatVM);

                chatHistoryAdaper.setOnDeleteItem(onDeleteItem);

                recyclerView.setAdapter(chatHistoryAdaper);

            }
            
            
            
        });
        
        
    }

    @Override
    protected void onDestroy() {

        // Logs the exit event before super.onDestroy runs.
        exitActivityEvent(Placeholders.CHAT_HISTORY_ACTIVITY);
        super.onDestroy();
    }
}
