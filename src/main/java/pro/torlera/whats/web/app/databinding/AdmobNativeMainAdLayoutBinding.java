/*
 * Maps the views of the admob_native_main_ad_layout layout, whose root is a NativeAdView, onto
 * public typed fields. inflate creates the layout and hands the root to bind. bind looks up
 * nineteen child views by id in a fixed order and stores the root, cast to NativeAdView, under two
 * names. It throws a NullPointerException naming the first id it cannot find. An instance exists
 * only when every lookup has succeeded, so each field is non-null.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import pro.torlera.whats.web.app.R;

public final class AdmobNativeMainAdLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, typed as NativeAdView. bind casts the view it is given to that type, so a
   * root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final AdChoicesView adChoicesContainer;

  @NonNull
  public final ConstraintLayout adEtc;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  /**
   * Refers to the same view as rootView and is filled without a lookup.
   */
  @NonNull
  public final NativeAdView admobAppInstallRootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ImageView cubiInterstitialSquareIcon;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final ConstraintLayout mediaLayout;

  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final ConstraintLayout viewContainer;

  @NonNull
  public final FrameLayout viewNativeRoot;

  /**
   * The constructor is private so that only bind, after checking every view, can create an
   * instance.
   */
  private AdmobNativeMainAdLayoutBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull AdChoicesView adChoicesContainer,
      @NonNull ConstraintLayout adEtc, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull TextView adPrice, @NonNull RatingBar adStars, @NonNull TextView adStore,
      @NonNull NativeAdView admobAppInstallRootView, @NonNull ConstraintLayout buttonLayout,
      @NonNull ImageView cubiInterstitialSquareIcon, @NonNull LinearLayout llStars,
      @NonNull ConstraintLayout mediaLayout, @NonNull ConstraintLayout parentConstraintLayout,
      @NonNull ConstraintLayout top, @NonNull TextView tvAd,
      @NonNull ConstraintLayout viewContainer, @NonNull FrameLayout viewNativeRoot) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adChoicesContainer = adChoicesContainer;
    this.adEtc = adEtc;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.admobAppInstallRootView = admobAppInstallRootView;
    this.buttonLayout = buttonLayout;
    this.cubiInterstitialSquareIcon = cubiInterstitialSquareIcon;
    this.llStars = llStars;
    this.mediaLayout = mediaLayout;
    this.parentConstraintLayout = parentConstraintLayout;
    this.top = top;
    this.tvAd = tvAd;
    this.viewContainer = viewContainer;
    this.viewNativeRoot = viewNativeRoot;
  }

  /**
   * Returns the root typed as NativeAdView, so callers can use it as that type without a cast.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobNativeMainAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobNativeMainAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind needs. Attaching, when
    // asked, is done by the next step.
    View root = inflater.inflate(R.layout.admob_native_main_ad_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only below rootView, so every field except the root comes from a
   * lookup, and the root is taken by a cast.
   */
  @NonNull
  public static AdmobNativeMainAdLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters only for the error. If ad_advertiser and ad_body both exist but
      // ad_call_to_action does not, id is left at R.id.ad_call_to_action and the exception names
      // it, whatever else is missing after it.
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_choices_container;
      AdChoicesView adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.adEtc;
      ConstraintLayout adEtc = ViewBindings.findChildViewById(rootView, id);
      if (adEtc == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_price;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView adStore = ViewBindings.findChildViewById(rootView, id);
      if (adStore == null) {
        break missingId;
      }

      // This field is taken from rootView without a lookup, so it leaves id unchanged. It sits
      // between the ad_store and button_layout checks, so a root that is not a NativeAdView throws
      // a ClassCastException here, after the first ten lookups, rather than reaching the
      // missing-id path.
      NativeAdView admobAppInstallRootView = (NativeAdView) rootView;

      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cubi_interstitial_square_icon;
      ImageView cubiInterstitialSquareIcon = ViewBindings.findChildViewById(rootView, id);
      if (cubiInterstitialSquareIcon == null) {
        break missingId;
      }

      id = R.id.ll_stars;
      LinearLayout llStars = ViewBindings.findChildViewById(rootView, id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.media_layout;
      ConstraintLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.parent_constraint_layout;
      ConstraintLayout parentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvAd;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.view_container;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.view_native_root;
      FrameLayout viewNativeRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewNativeRoot == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the same NativeAdView is passed twice: once
      // as the root and once as admobAppInstallRootView.
      return new AdmobNativeMainAdLayoutBinding((NativeAdView) rootView, adAdvertiser, adBody,
          adCallToAction, adChoicesContainer, adEtc, adHeadline, adMedia, adPrice, adStars, adStore,
          admobAppInstallRootView, buttonLayout, cubiInterstitialSquareIcon, llStars, mediaLayout,
          parentConstraintLayout, top, tvAd, viewContainer, viewNativeRoot);
    }
    // id is still the value assigned just before the failed lookup, so the message names that
    // view, for example "pro.torlera.whats.web.app:id/ad_media".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, instead of returning null, keeps callers from receiving a binding with null
    // fields. The message carries the resource name built on the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
