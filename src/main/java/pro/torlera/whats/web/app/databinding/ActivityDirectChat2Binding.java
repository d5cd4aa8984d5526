/*
 * Binds the direct chat layout into typed fields: a back button, a country code picker, phone
 * number and message fields, a send control, ad containers and an ad-loading label, the app bar
 * and a top row. inflate builds the view tree without attaching it, attaches it to the parent only
 * when asked, and hands it to bind. bind resolves the ten required ids in a fixed order and
 * constructs the binding only once all are found. Otherwise it throws a NullPointerException
 * naming the first missing one.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hbb20.CountryCodePicker;

import pro.torlera.whats.web.app.R;

public final class ActivityDirectChat2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPressedHomeFrag;

  /**
   * CountryCodePicker comes from the com.hbb20 library, so the layout must declare that class at
   * this id.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextView direcChatSendMessageButton;

  @NonNull
  public final FrameLayout directChatBottomSheetNativebannerAd;

  /**
   * Both text inputs are AppCompatEditText; their text is read by callers, not by the binding.
   */
  @NonNull
  public final AppCompatEditText directchatEditTextMessageBox;

  @NonNull
  public final AppCompatEditText editTextCarrierNumber;

  @NonNull
  public final AppBarLayout fragmentDirectChatAppbar;

  @NonNull
  public final ConstraintLayout nativeAdFrame;

  @NonNull
  public final LinearLayout topLinear;

  @NonNull
  public final TextView tvAdLoading;

  /**
   * Private so the only way to get an instance is through bind.
   */
  private ActivityDirectChat2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPressedHomeFrag, @NonNull CountryCodePicker ccp,
      @NonNull TextView direcChatSendMessageButton,
      @NonNull FrameLayout directChatBottomSheetNativebannerAd,
      @NonNull AppCompatEditText directchatEditTextMessageBox,
      @NonNull AppCompatEditText editTextCarrierNumber,
      @NonNull AppBarLayout fragmentDirectChatAppbar, @NonNull ConstraintLayout nativeAdFrame,
      @NonNull LinearLayout topLinear, @NonNull TextView tvAdLoading) {
    this.rootView = rootView;
    this.backPressedHomeFrag = backPressedHomeFrag;
    this.ccp = ccp;
    this.direcChatSendMessageButton = direcChatSendMessageButton;
    this.directChatBottomSheetNativebannerAd = directChatBottomSheetNativebannerAd;
    this.directchatEditTextMessageBox = directchatEditTextMessageBox;
    this.editTextCarrierNumber = editTextCarrierNumber;
    this.fragmentDirectChatAppbar = fragmentDirectChatAppbar;
    this.nativeAdFrame = nativeAdFrame;
    this.topLinear = topLinear;
    this.tvAdLoading = tvAdLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectChat2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectChat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attach stays false; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_direct_chat2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectChat2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so after a break it still names the view that failed.
    missingId: {
      id = R.id.back_pressed_home_frag;
      ImageView backPressedHomeFrag = ViewBindings.findChildViewById(rootView, id);
      if (backPressedHomeFrag == null) {
        break missingId;
      }

      id = R.id.ccp;
      // Each lookup searches the views under rootView, not rootView itself; a view of the wrong
      // class at an id fails with ClassCastException rather than with the missing-view error.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.direc_chat_send_message_button;
      TextView direcChatSendMessageButton = ViewBindings.findChildViewById(rootView, id);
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

      // For example, if editText_carrierNumber is missing, the five earlier lookups pass, the
      // break leaves id at this value, and the thrown message names that entry.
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

      id = R.id.native_ad_frame;
      ConstraintLayout nativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrame == null) {
        break missingId;
      }

      id = R.id.top_linear;
      LinearLayout topLinear = ViewBindings.findChildViewById(rootView, id);
      if (topLinear == null) {
        break missingId;
      }

      id = R.id.tv_ad_loading;
      TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLoading == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityDirectChat2Binding((ConstraintLayout) rootView, backPressedHomeFrag, ccp,
          direcChatSendMessageButton, directChatBottomSheetNativebannerAd,
          directchatEditTextMessageBox, editTextCarrierNumber, fragmentDirectChatAppbar,
          nativeAdFrame, topLinear, tvAdLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
