/*
 * Holds typed references to the views of the activity_main layout, so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * resolves thirty-eight child ids in a fixed order. It builds the binding only when every lookup
 * succeeds, and otherwise throws naming the first id that was not found. The references never
 * change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pro.torlera.whats.web.app.R;

/**
 * The constructor is private, so an instance can only come from bind, directly or through inflate.
 * Every public field has therefore already been checked for null.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's top view, kept private because callers reach it through getRoot. It is typed
   * ConstraintLayout because bind casts the root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busStatus;

  @NonNull
  public final TextView clearner;

  @NonNull
  public final ConstraintLayout consMain;

  @NonNull
  public final ConstraintLayout constFive;

  @NonNull
  public final ConstraintLayout constFour;

  /**
   * Typed FrameLayout, while its neighbours with the const prefix are ConstraintLayout. A field's
   * type must match the view class in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout constNativeAdFrame;

  @NonNull
  public final ConstraintLayout constOne;

  @NonNull
  public final ConstraintLayout constThree;

  @NonNull
  public final ConstraintLayout constTwo;

  @NonNull
  public final ConstraintLayout constWamr;

  @NonNull
  public final TextView dc;

  @NonNull
  public final ConstraintLayout fileCleanerDirectChat;

  @NonNull
  public final LinearLayout framePre;

  @NonNull
  public final LottieAnimationView homeActionRemoveAd;

  @NonNull
  public final ConstraintLayout homeMenuChatHistory;

  @NonNull
  public final ConstraintLayout homeMenuScanner;

  @NonNull
  public final ConstraintLayout homeMenuStatusSaver;

  @NonNull
  public final ConstraintLayout homeMenuWhatsCleaner;

  @NonNull
  public final ConstraintLayout homeStatusBusinessSaver;

  @NonNull
  public final ImageView iTh;

  @NonNull
  public final ImageView imgFive;

  @NonNull
  public final ImageView imgFour;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgRecovery;

  @NonNull
  public final ImageView imgStaus;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTwo;

  /**
   * Whatever its name suggests, the view under R.id.linear_layout_whatsweb must be a
   * ConstraintLayout, because that is the type bind assigns it to.
   */
  @NonNull
  public final ConstraintLayout linearLayoutWhatsweb;

  @NonNull
  public final FrameLayout mainBannerLayout;

  @NonNull
  public final FrameLayout nativeFramPremuime;

  @NonNull
  public final ImageView newlabel;

  @NonNull
  public final TextView qrscanner;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvAdLoading;

  @NonNull
  public final TextView tvHist;

  @NonNull
  public final TextView wamr;

  @NonNull
  public final TextView whats;

  /**
   * Only stores each argument and does no checks, relying on bind. Argument order must match the
   * new expression in bind: many parameters share a type, so a swap would compile but wire the
   * wrong view.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView busStatus,
      @NonNull TextView clearner, @NonNull ConstraintLayout consMain,
      @NonNull ConstraintLayout constFive, @NonNull ConstraintLayout constFour,
      @NonNull FrameLayout constNativeAdFrame, @NonNull ConstraintLayout constOne,
      @NonNull ConstraintLayout constThree, @NonNull ConstraintLayout constTwo,
      @NonNull ConstraintLayout constWamr, @NonNull TextView dc,
      @NonNull ConstraintLayout fileCleanerDirectChat, @NonNull LinearLayout framePre,
      @NonNull LottieAnimationView homeActionRemoveAd,
      @NonNull ConstraintLayout homeMenuChatHistory, @NonNull ConstraintLayout homeMenuScanner,
      @NonNull ConstraintLayout homeMenuStatusSaver,
      @NonNull ConstraintLayout homeMenuWhatsCleaner,
      @NonNull ConstraintLayout homeStatusBusinessSaver, @NonNull ImageView iTh,
      @NonNull ImageView imgFive, @NonNull ImageView imgFour, @NonNull ImageView imgOne,
      @NonNull ImageView imgRecovery, @NonNull ImageView imgStaus, @NonNull ImageView imgThree,
      @NonNull ImageView imgTwo, @NonNull ConstraintLayout linearLayoutWhatsweb,
      @NonNull FrameLayout mainBannerLayout, @NonNull FrameLayout nativeFramPremuime,
      @NonNull ImageView newlabel, @NonNull TextView qrscanner, @NonNull TextView status,
      @NonNull TextView textView5, @NonNull TextView tvAdLoading, @NonNull TextView tvHist,
      @NonNull TextView wamr, @NonNull TextView whats) {
    this.rootView = rootView;
    this.busStatus = busStatus;
    this.clearner = clearner;
    this.consMain = consMain;
    this.constFive = constFive;
    this.constFour = constFour;
    this.constNativeAdFrame = constNativeAdFrame;
    this.constOne = constOne;
    this.constThree = constThree;
    this.constTwo = constTwo;
    this.constWamr = constWamr;
    this.dc = dc;
    this.fileCleanerDirectChat = fileCleanerDirectChat;
    this.framePre = framePre;
    this.homeActionRemoveAd = homeActionRemoveAd;
    this.homeMenuChatHistory = homeMenuChatHistory;
    this.homeMenuScanner = homeMenuScanner;
    this.homeMenuStatusSaver = homeMenuStatusSaver;
    this.homeMenuWhatsCleaner = homeMenuWhatsCleaner;
    this.homeStatusBusinessSaver = homeStatusBusinessSaver;
    this.iTh = iTh;
    this.imgFive = imgFive;
    this.imgFour = imgFour;
    this.imgOne = imgOne;
    this.imgRecovery = imgRecovery;
    this.imgStaus = imgStaus;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.linearLayoutWhatsweb = linearLayoutWhatsweb;
    this.mainBannerLayout = mainBannerLayout;
    this.nativeFramPremuime = nativeFramPremuime;
    this.newlabel = newlabel;
    this.qrscanner = qrscanner;
    this.status = status;
    this.textView5 = textView5;
    this.tvAdLoading = tvAdLoading;
    this.tvHist = tvHist;
    this.wamr = wamr;
    this.whats = whats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, already cast, so no lookup happens on each call.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the new root itself rather than parent,
    // while still using a non-null parent to build the root's layout parameters. Attaching is done
    // by hand below so that bind always gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, not only one made by inflate. The root
   * itself must be a ConstraintLayout, or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    // The labeled block replaces nested ifs: any break leaves it with id still holding the id just
    // tried, and only the return at its end avoids the throw below.
    missingId: {
      // id is set before each lookup so that on a break it names the view that failed. For
      // example, if busStatus is found but clearner is not, the block exits with id equal to
      // R.id.clearner and no later id is searched.
      id = R.id.busStatus;
      // The result is cast to the local's declared type, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      TextView busStatus = ViewBindings.findChildViewById(rootView, id);
      if (busStatus == null) {
        break missingId;
      }

      id = R.id.clearner;
      TextView clearner = ViewBindings.findChildViewById(rootView, id);
      if (clearner == null) {
        break missingId;
      }

      // Field names come from ids by dropping underscores and capitalising the following letter:
      // cons_main becomes consMain and nativeFram_premuime becomes nativeFramPremuime. Renaming an
      // id in the layout therefore changes the field callers use.
      id = R.id.cons_main;
      ConstraintLayout consMain = ViewBindings.findChildViewById(rootView, id);
      if (consMain == null) {
        break missingId;
      }

      id = R.id.const_five;
      ConstraintLayout constFive = ViewBindings.findChildViewById(rootView, id);
      if (constFive == null) {
        break missingId;
      }

      id = R.id.const_four;
      ConstraintLayout constFour = ViewBindings.findChildViewById(rootView, id);
      if (constFour == null) {
        break missingId;
      }

      id = R.id.const_native_ad_frame;
      FrameLayout constNativeAdFrame = ViewBindings.findChildViewById(rootView, id);
      if (constNativeAdFrame == null) {
        break missingId;
      }

      id = R.id.const_one;
      ConstraintLayout constOne = ViewBindings.findChildViewById(rootView, id);
      if (constOne == null) {
        break missingId;
      }

      id = R.id.const_three;
      ConstraintLayout constThree = ViewBindings.findChildViewById(rootView, id);
      if (constThree == null) {
        break missingId;
      }

      id = R.id.const_two;
      ConstraintLayout constTwo = ViewBindings.findChildViewById(rootView, id);
      if (constTwo == null) {
        break missingId;
      }

      id = R.id.const_wamr;
      ConstraintLayout constWamr = ViewBindings.findChildViewById(rootView, id);
      if (constWamr == null) {
        break missingId;
      }

      id = R.id.dc;
      TextView dc = ViewBindings.findChildViewById(rootView, id);
      if (dc == null) {
        break missingId;
      }

      id = R.id.file_cleaner_direct_chat;
      ConstraintLayout fileCleanerDirectChat = ViewBindings.findChildViewById(rootView, id);
      if (fileCleanerDirectChat == null) {
        break missingId;
      }

      id = R.id.framePre;
      LinearLayout framePre = ViewBindings.findChildViewById(rootView, id);
      if (framePre == null) {
        break missingId;
      }

      id = R.id.home_action_remove_ad;
      LottieAnimationView homeActionRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (homeActionRemoveAd == null) {
        break missingId;
      }

      id = R.id.home_menu_chat_history;
      ConstraintLayout homeMenuChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuChatHistory == null) {
        break missingId;
      }

      id = R.id.home_menu_scanner;
      ConstraintLayout homeMenuScanner = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuScanner == null) {
        break missingId;
      }

      id = R.id.home_menu_status_saver;
      ConstraintLayout homeMenuStatusSaver = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuStatusSaver == null) {
        break missingId;
      }

      id = R.id.home_menu_whats_cleaner;
      ConstraintLayout homeMenuWhatsCleaner = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuWhatsCleaner == null) {
        break missingId;
      }

      id = R.id.home_status_business_saver;
      ConstraintLayout homeStatusBusinessSaver = ViewBindings.findChildViewById(rootView, id);
      if (homeStatusBusinessSaver == null) {
        break missingId;
      }

      id = R.id.i_th;
      ImageView iTh = ViewBindings.findChildViewById(rootView, id);
      if (iTh == null) {
        break missingId;
      }

      id = R.id.img_five;
      ImageView imgFive = ViewBindings.findChildViewById(rootView, id);
      if (imgFive == null) {
        break missingId;
      }

      id = R.id.img_four;
      ImageView imgFour = ViewBindings.findChildViewById(rootView, id);
      if (imgFour == null) {
        break missingId;
      }

      id = R.id.img_one;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_recovery;
      ImageView imgRecovery = ViewBindings.findChildViewById(rootView, id);
      if (imgRecovery == null) {
        break missingId;
      }

      id = R.id.img_staus;
      ImageView imgStaus = ViewBindings.findChildViewById(rootView, id);
      if (imgStaus == null) {
        break missingId;
      }

      id = R.id.img_three;
      ImageView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

      id = R.id.img_two;
      ImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.linear_layout_whatsweb;
      ConstraintLayout linearLayoutWhatsweb = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWhatsweb == null) {
        break missingId;
      }

      id = R.id.main_banner_layout;
      FrameLayout mainBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainBannerLayout == null) {
        break missingId;
      }

      id = R.id.nativeFram_premuime;
      FrameLayout nativeFramPremuime = ViewBindings.findChildViewById(rootView, id);
      if (nativeFramPremuime == null) {
        break missingId;
      }

      id = R.id.newlabel;
      ImageView newlabel = ViewBindings.findChildViewById(rootView, id);
      if (newlabel == null) {
        break missingId;
      }

      id = R.id.qrscanner;
      TextView qrscanner = ViewBindings.findChildViewById(rootView, id);
      if (qrscanner == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_ad_loading;
      TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLoading == null) {
        break missingId;
      }

      id = R.id.tv_hist;
      TextView tvHist = ViewBindings.findChildViewById(rootView, id);
      if (tvHist == null) {
        break missingId;
      }

      id = R.id.wamr;
      TextView wamr = ViewBindings.findChildViewById(rootView, id);
      if (wamr == null) {
        break missingId;
      }

      id = R.id.whats;
      TextView whats = ViewBindings.findChildViewById(rootView, id);
      if (whats == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The arguments follow the constructor's parameter
      // order.
      return new ActivityMainBinding((ConstraintLayout) rootView, busStatus, clearner, consMain,
          constFive, constFour, constNativeAdFrame, constOne, constThree, constTwo, constWamr, dc,
          fileCleanerDirectChat, framePre, homeActionRemoveAd, homeMenuChatHistory, homeMenuScanner,
          homeMenuStatusSaver, homeMenuWhatsCleaner, homeStatusBusinessSaver, iTh, imgFive, imgFour,
          imgOne, imgRecovery, imgStaus, imgThree, imgTwo, linearLayoutWhatsweb, mainBannerLayout,
          nativeFramPremuime, newlabel, qrscanner, status, textView5, tvAdLoading, tvHist, wamr,
          whats);
    }
    // getResourceName turns the numeric id into its full resource name for the message; if only
    // the last lookup failed, the name ends in id/whats. It throws Resources.NotFoundException if
    // the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a binding with a null field is what lets callers use the
    // public fields without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
