/*
 * Lets the user send a WhatsApp message to a number without saving it as a contact. The send
 * button builds the full number from the picker's country code and the typed number, and rejects
 * an empty number or message. If the WhatsApp package is present, it saves the phone, message and
 * date through ChatVM and then opens an api.whatsapp.com send link with ACTION_VIEW. A native ad
 * is loaded on each resume, and back press waits on an interstitial as the other screens do.
 */
package pro.torlera.whats.web.app.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.hbb20.CountryCodePicker;

import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import dev.alam.google.admoblibs.banner.GAdlistener;
import dev.alam.google.admoblibs.improveAd.NativeAdManager;
import dev.alam.google.admoblibs.nativead.GNativeAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.db.directChatDb.ChatItem;
import pro.torlera.whats.web.app.db.directChatDb.ChatVM;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;

public class DirectChat extends BaseActivity {


    String TAG = "devlog_directchat";

    CountryCodePicker countryCodePicker;

    AppCompatEditText  phoneNumber,messageBody;

    TextView sendBtn;

    FrameLayout banner_container_ad;

    ImageView backPress;

    /**
     * Becomes true only in an interstitial callback, after which onBackPressed calls super.
     */
    boolean canBack = false;

    /**
     * Created before bindAction, so it already exists by the time a send click reaches
     * saveChatToDB.
     */
    ChatVM chatVM;

    ConstraintLayout nativeLayout ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivityEvent(Placeholders.DIRECT_CHAT_ACTIVITY);
        
        setContentView(R.layout.activity_direct_chat2);
        
        try {

            // getSupportActionBar can return null, and the catch absorbs the resulting exception
            // so the screen still opens.
            getSupportActionBar().hide();

        } catch (Exception e) {

            e.printStackTrace();

        }

        // Preloads the interstitial that onBackPressed shows.
        GInterstitialAd.Companion.getInstance(this).preloadAd();

        bindViews();



        chatVM = new ViewModelProvider(this).get(ChatVM.class);

        bindAction();

        NativeAdManager.INSTANCE.loadAd(this);
        
    }

    @Override
    protected void onDestroy() {
        exitActivityEvent(Placeholders.DIRECT_CHAT_ACTIVITY);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadNative();

    }

    //binding ui elements
    private void bindViews(){

        countryCodePicker  = findViewById(R.id.ccp);

        phoneNumber = findViewById(R.id.editText_carrierNumber);

        messageBody = findViewById(R.id.directchat_edit_text_message_box);

        sendBtn = findViewById(R.id.direc_chat_send_message_button);

        banner_container_ad = findViewById(R.id.direct_chat_bottom_sheet_nativebanner_ad);

        backPress = findViewById(R.id.back_pressed_home_frag);

        nativeLayout = findViewById(R.id.native_ad_frame);


    }

    //onclick actions
    private void bindAction(){

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The picker returns the digits only, so a plus sign is added; for example, code
                // 44 becomes "+44".
                String cCode = "+"+countryCodePicker.getSelectedCountryCode();

                // The number is used as typed, with no trimming or removal of spaces or a leading
                // zero.
                String cellNumber = phoneNumber.getText().toString();

                String msg = messageBody.getText().toString();

                Log.d(TAG, "bindAction: "+cCode+" -cell- "+cellNumber+"-msg-"+msg);

                //validate the countrycode and cellNumber

                if (cellNumber.isEmpty()){

                    // The number is checked first, so when both fields are empty only the number
                    // field gets an error.
                    phoneNumber.setError("Empty field!");

                    return;
                } else if (msg.isEmpty()){

                    messageBody.setError("Type something!");

                    return;
                }

               //preparing the message

                if (isWhatsAppInstalled()){

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Only the message is URL-encoded, so spaces and "&" cannot break the query;
                    // for example, "hi there" becomes "hi%20there". With "+44" and "12345", the
                    // link is send?phone=+4412345&text=hi%20there.
                    intent.setData(Uri.parse("http://api.whatsapp.com/send?phone="+cCode+""+cellNumber+"&text="+Uri.encode(msg)));

                    //save chat to the database

                    saveChatToDB(cCode+""+cellNumber,msg);

                    // The chat was already saved above, so it stays in history even if no app
                    // handles the link.
                    startActivity(intent);

                }else {

                    Toast.makeText(DirectChat.this, "Whats app not installed on your device", Toast.LENGTH_SHORT).show();
                }




            }
        });


        backPress.setOnClickListener( v -> {

            onBackPressed();

        });




    }

    private void loadNative(){
        // A new native ad object is created on every resume and drawn into the same frame.
        GNativeAd gNativeAd = new GNativeAd(this,findViewById(R.id.native_ad_frame));

       gNativeAd.showNativeAd(R.layout.direct_chat_native_ad_layout, new GAdlistener() {
           @Override
           public void onShow() {
               // Both onShow and onAdLoaded reveal the ad frame and hide the loading text.
               findViewById(R.id.native_ad_frame).setVisibility(View.VISIBLE);
               findViewById(R.id.tv_ad_loading).setVisibility(View.GONE);

           }

           @Override
           public void onDismiss() {

           }

           @Override
           public void onAdLoaded() {
               findViewById(R.id.native_ad_frame).setVisibility(View.VISIBLE);
               findViewById(R.id.tv_ad_loading).setVisibility(View.GONE);

           }

           @Override
           public void onError(String err) {

               // On error only the loading text is hidden; the ad frame stays as the layout left
               // it.
               findViewById(R.id.tv_ad_loading).setVisibility(View.GONE);

           }

           @Override
           public void onFailedToShow() {

           }
       });

    }

    @Override
    public void onBackPressed() {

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
                    // Re-enters with canBack true, so this call reaches super and closes the
                    // screen.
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


    private void saveChatToDB(String phone, String messageBody){

      // Stores the day only, as a four-digit year, month and day, using the device's default time
      // zone.
      final String  dateCreate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

        // The insert goes through the view model; the activity does not wait for it to finish.
        chatVM.insertChat(new ChatItem(phone,messageBody,dateCreate));

    }

    //check if the whatsapp is installed
    private boolean isWhatsAppInstalled() {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // this method turns into false.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
