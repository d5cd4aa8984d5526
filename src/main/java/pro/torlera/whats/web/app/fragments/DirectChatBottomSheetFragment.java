/*
 * Bottom sheet for sending a WhatsApp message to a typed phone number. On a send click it joins
 * the picked country code and the number, and checks that both fields are filled and the WhatsApp
 * package is installed. It then records the chat through the activity-scoped ChatVM, opens an
 * api.whatsapp.com send link and dismisses itself. Views and listeners are set up in onViewCreated
 * just before the ViewModel is fetched; no click can be handled until onViewCreated has returned.
 */
package pro.torlera.whats.web.app.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.hbb20.CountryCodePicker;

import java.util.Calendar;
import java.util.Date;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.db.directChatDb.ChatItem;
import pro.torlera.whats.web.app.db.directChatDb.ChatVM;

public class DirectChatBottomSheetFragment extends BottomSheetDialogFragment {


    String TAG = "app_directchat";
    CountryCodePicker countryCodePicker;
    AppCompatEditText phoneNumber, messageBody;
    ImageView sendBtn,backPress;
    FrameLayout banner_container_ad;
    ChatVM chatVM;
    private String mParam1;
    private String mParam2;

    public static DirectChatBottomSheetFragment newInstance() {

        return new DirectChatBottomSheetFragment();
    }
    /**
     * Holds the fragment itself so the anonymous click listener can reach it, where this would
     * mean the listener.
     */
    DirectChatBottomSheetFragment fragment = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_direct_chat_bottom_sheet, container, false);
    }

    private void bindViews(View view) {
        countryCodePicker = view.findViewById(R.id.ccp);
        phoneNumber = view.findViewById(R.id.editText_carrierNumber);
        messageBody = view.findViewById(R.id.directchat_edit_text_message_box);
        sendBtn = view.findViewById(R.id.direc_chat_send_message_button);
        banner_container_ad = view.findViewById(R.id.direct_chat_bottom_sheet_nativebanner_ad);
        backPress = view.findViewById(R.id.back_pressed_home_frag);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        bindAction();
        showNativeBannerAds(banner_container_ad);
        // Scoped to the host activity, so every fragment of that activity that asks for ChatVM
        // shares one instance and one history LiveData.
        chatVM = new ViewModelProvider(requireActivity()).get(ChatVM.class);

    }

    private void showNativeBannerAds(FrameLayout bannerContainer) {

    }

    private void bindAction() {

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker returns the code without a plus, so for example 44 becomes +44.
                String code = "+" + countryCodePicker.getSelectedCountryCode();
                String num = phoneNumber.getText().toString();
                String msg = messageBody.getText().toString();

                Log.d(TAG, "bindAction: " + code + " -cell- " + num + "-msg-" + msg);

                // The number is checked first, so with both fields empty only the number field
                // shows an error.
                if (num.isEmpty()) {
                    phoneNumber.setError("Empty field!");
                } else if (msg.isEmpty()) {
                    messageBody.setError("Type something!");
                } else {
                    if (isWhatsAppInstalled()) {
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        // For example code +44, number 7700900123 and message "hi there" give
                        // phone=+447700900123&text=hi%20there; only the message is URL-encoded, so
                        // the number goes in as typed.
                        sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + code + num + "&text=" + Uri.encode(msg)));
                        //calling save chat
                        saveChatToDB(code + num, msg);
                        startActivity(sendIntent);
                        // Guards dismiss against the sheet no longer being shown.
                        if (fragment.isVisible()) {
                            fragment.dismiss();
                        }
                    } else {
                        Toast.makeText(requireContext(), "Whats app not installed on your device", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
        // The back arrow only closes the sheet and saves nothing.
        backPress.setOnClickListener(view -> {
            if (fragment.isVisible()) {
                fragment.dismiss();
            }
        });
    }

    /**
     * Stores the full number as the title and the current time as Date.toString text in the
     * device's default time zone; the insert itself runs later on the database write executor.
     */
    private void saveChatToDB(String number, String msg) {
        Calendar calendar = Calendar.getInstance();
        Date timestamp = calendar.getTime();
        Log.d(TAG, "saveChatTo: timestamp: " + timestamp.toString());
        //db work
        chatVM.insertChat(new ChatItem(number, msg, timestamp.toString()));
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package of that name is visible, which
     * becomes false; only the com.whatsapp package is checked.
     */
    private boolean isWhatsAppInstalled() {
        PackageManager packageManager = requireActivity().getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private boolean isValidNumber(String code, String num) {

        // Instance of PhoneNumberUtil class
        String numToParse = "+" + code + num;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Log.d(TAG, "isValidNumber: " + code + " " + num);
        try {
            com.google.i18n.phonenumbers.Phonenumber.PhoneNumber numberProto = phoneUtil.parse(numToParse, "PK");
            Log.d(TAG, "isValidNumber: var1" + numberProto);
            return phoneUtil.isValidNumberForRegion(numberProto, code);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        return false;
    }
}
