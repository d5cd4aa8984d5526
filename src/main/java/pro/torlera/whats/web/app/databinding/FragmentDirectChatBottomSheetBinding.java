/*
 * Binds the views of fragment_direct_chat_bottom_sheet to typed fields: a LinearLayout root whose
 * seven bound children are a CountryCodePicker, two AppCompatEditText fields, two ImageViews, a
 * FrameLayout and an AppBarLayout. inflate builds the tree, attaches it only when asked, and then
 * calls bind. bind looks up each child in a fixed order and throws on the first one missing, so a
 * returned instance has every field set.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hbb20.CountryCodePicker;

import pro.torlera.whats.web.app.R;

public final class FragmentDirectChatBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backPressedHomeFrag;

    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final ImageView direcChatSendMessageButton;

    @NonNull
    public final FrameLayout directChatBottomSheetNativebannerAd;

    @NonNull
    public final AppCompatEditText directchatEditTextMessageBox;

    @NonNull
    public final AppCompatEditText editTextCarrierNumber;

    @NonNull
    public final AppBarLayout fragmentDirectChatAppbar;

    /**
     * Private; only bind calls it, after checking every view for null.
     */
    private FragmentDirectChatBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backPressedHomeFrag, @NonNull CountryCodePicker ccp,
            @NonNull ImageView direcChatSendMessageButton,
            @NonNull FrameLayout directChatBottomSheetNativebannerAd,
            @NonNull AppCompatEditText directchatEditTextMessageBox,
            @NonNull AppCompatEditText editTextCarrierNumber,
            @NonNull AppBarLayout fragmentDirectChatAppbar) {
        this.rootView = rootView;
        this.backPressedHomeFrag = backPressedHomeFrag;
        this.ccp = ccp;
        this.direcChatSendMessageButton = direcChatSendMessageButton;
        this.directChatBottomSheetNativebannerAd = directChatBottomSheetNativebannerAd;
        this.directchatEditTextMessageBox = directchatEditTextMessageBox;
        this.editTextCarrierNumber = editTextCarrierNumber;
        this.fragmentDirectChatAppbar = fragmentDirectChatAppbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDirectChatBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDirectChatBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater apply the root's layout_ attributes. Attaching is
        // left to the addView below, and attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.fragment_direct_chat_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDirectChatBottomSheetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A null lookup breaks out with id holding that view's id and skips every later lookup.
        // For example, a missing ccp means back_pressed_home_frag was found and the remaining five
        // views were never searched.
        missingId: {
            id = R.id.back_pressed_home_frag;
            ImageView backPressedHomeFrag = ViewBindings.findChildViewById(rootView, id);
            if (backPressedHomeFrag == null) {
                break missingId;
            }

            id = R.id.ccp;
            // The lookup matches only by id, and the cast to CountryCodePicker happens on
            // assignment, so a different view type under this id throws ClassCastException.
            CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
            if (ccp == null) {
                break missingId;
            }

            id = R.id.direc_chat_send_message_button;
            ImageView direcChatSendMessageButton = ViewBindings.findChildViewById(rootView, id);
            if (direcChatSendMessageButton == null) {
                break missingId;
            }

            id = R.id.direct_chat_bottom_sheet_nativebanner_ad;
            FrameLayout directChatBottomSheetNativebannerAd = ViewBindings.findChildViewById(rootView, id);
            if (directChatBottomSheetNativebannerAd == null) {
                break missingId;
            }

            id = R.id.directchat_edit_text_message_box;
            AppCompatEditText directchatEditTextMessageBox = ViewBindings.findChildViewById(rootView, id);
            if (directchatEditTextMessageBox == null) {
                break missingId;
            }

            id = R.id.editText_carrierNumber;
            AppCompatEditText editTextCarrierNumber = ViewBindings.findChildViewById(rootView, id);
            if (editTextCarrierNumber == null) {
                break missingId;
            }

            id = R.id.fragment_direct_chat_appbar;
            AppBarLayout fragmentDirectChatAppbar = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDirectChatAppbar == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the root cast requires a LinearLayout.
            return new FragmentDirectChatBottomSheetBinding((LinearLayout) rootView, backPressedHomeFrag,
                    ccp, direcChatSendMessageButton, directChatBottomSheetNativebannerAd,
                    directchatEditTextMessageBox, editTextCarrierNumber, fragmentDirectChatAppbar);
        }
        // getResourceName maps the failing numeric id to its package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
