/*
 * Binds the activity_privacy_policy layout, giving typed access to nine child views, among them an
 * AppCompatButton, a CheckBox, text views and an ad container. Both inflate methods finish in
 * bind, which resolves the ids in a fixed order. It throws with the name of the first one absent,
 * and only a full set produces an instance.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.torlera.whats.web.app.R;

/**
 * The constructor is private, so instances come only from bind, and every public field is
 * non-null.
 */
public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton acceptButton;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imgPrivacy;

  @NonNull
  public final LinearLayout linear;

  /**
   * Typed ConstraintLayout, while the ad frames bound for activity_main are FrameLayout. Each
   * field's type must match the view class in its own layout.
   */
  @NonNull
  public final ConstraintLayout nativeAdFrame;

  @NonNull
  public final TextView privacyLink;

  @NonNull
  public final CheckBox privacyLinkCheckbox;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvAdLoading;

  /**
   * Stores the arguments without checks. Parameter order must match the new expression in bind,
   * since several parameters share a type.
   */
  private ActivityPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton acceptButton, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imgPrivacy, @NonNull LinearLayout linear,
      @NonNull ConstraintLayout nativeAdFrame, @NonNull TextView privacyLink,
      @NonNull CheckBox privacyLinkCheckbox, @NonNull TextView titleTv,
      @NonNull TextView tvAdLoading) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.constraintLayout2 = constraintLayout2;
    this.imgPrivacy = imgPrivacy;
    this.linear = linear;
    this.nativeAdFrame = nativeAdFrame;
    this.privacyLink = privacyLink;
    this.privacyLinkCheckbox = privacyLinkCheckbox;
    this.titleTv = titleTv;
    this.tvAdLoading = tvAdLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself. Because attaching happens before bind,
    // a failed bind still leaves the root added to parent.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.accept_button;
      AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.img_privacy;
      ImageView imgPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivacy == null) {
        break missingId;
      }

      // The id linear____ maps to the field linear, as its trailing underscores are dropped when
      // the name is formed.
      id = R.id.linear____;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.native_ad_frame;
      ConstraintLayout nativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrame == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.privacy_link_checkbox;
      CheckBox privacyLinkCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyLinkCheckbox == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // tv_ad_loading is also an id in activity_main. The lookup runs only within this root, so
      // this field holds the view from this layout's tree.
      id = R.id.tv_ad_loading;
      TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLoading == null) {
        break missingId;
      }

      // Reached only if all nine lookups succeeded. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ActivityPrivacyPolicyBinding((ConstraintLayout) rootView, acceptButton,
          constraintLayout2, imgPrivacy, linear, nativeAdFrame, privacyLink, privacyLinkCheckbox,
          titleTv, tvAdLoading);
    }
    // For example, if the checkbox is missing, id holds R.id.privacy_link_checkbox and the message
    // ends with that id's resource name. title_tv and tv_ad_loading are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
