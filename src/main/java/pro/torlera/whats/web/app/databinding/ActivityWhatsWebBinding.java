/*
 * Binds the views of the activity_whats_web layout into one object whose public fields hold its
 * views. inflate builds the layout and passes its root to bind. bind finds ten child views by id
 * in a fixed order, takes the root itself as one more field, and throws a NullPointerException
 * naming the first id it cannot find. getRoot returns the same root the binding was built from.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import pro.torlera.whats.web.app.R;

/**
 * An instance exists only after every lookup in bind has succeeded, so each public field is
 * non-null.
 */
public final class ActivityWhatsWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appbarTitle;

  @NonNull
  public final ImageView backPresWhatsweb;

  @NonNull
  public final AppCompatButton btnWebviewRetry;

  @NonNull
  public final ImageView keyboardDisable;

  @NonNull
  public final LinearLayout linearLayoutErrorLayoutWebview;

  @NonNull
  public final ImageView menuWebview;

  @NonNull
  public final ImageView reloadWebview;

  /**
   * This is the same object as rootView, so the layout root appears both as the private root and
   * as this public field.
   */
  @NonNull
  public final ConstraintLayout rootLayutWhatseb;

  @NonNull
  public final TextView textViewErrorWebView;

  @NonNull
  public final WebView webview;

  @NonNull
  public final AppBarLayout whatsWebAppbar;

  private ActivityWhatsWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appbarTitle, @NonNull ImageView backPresWhatsweb,
      @NonNull AppCompatButton btnWebviewRetry, @NonNull ImageView keyboardDisable,
      @NonNull LinearLayout linearLayoutErrorLayoutWebview, @NonNull ImageView menuWebview,
      @NonNull ImageView reloadWebview, @NonNull ConstraintLayout rootLayutWhatseb,
      @NonNull TextView textViewErrorWebView, @NonNull WebView webview,
      @NonNull AppBarLayout whatsWebAppbar) {
    this.rootView = rootView;
    this.appbarTitle = appbarTitle;
    this.backPresWhatsweb = backPresWhatsweb;
    this.btnWebviewRetry = btnWebviewRetry;
    this.keyboardDisable = keyboardDisable;
    this.linearLayoutErrorLayoutWebview = linearLayoutErrorLayoutWebview;
    this.menuWebview = menuWebview;
    this.reloadWebview = reloadWebview;
    this.rootLayutWhatseb = rootLayutWhatseb;
    this.textViewErrorWebView = textViewErrorWebView;
    this.webview = webview;
    this.whatsWebAppbar = whatsWebAppbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root rather than the parent. The
    // parent, if any, still provides layout params.
    View root = inflater.inflate(R.layout.activity_whats_web, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById looks only beneath rootView, which is why the root's own field
   * is filled by a cast below instead of a lookup.
   */
  @NonNull
  public static ActivityWhatsWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appbar_title;
      TextView appbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appbarTitle == null) {
        break missingId;
      }

      // For example, if appbar_title is found and backPres_whatsweb is not, the block exits with
      // id set to R.id.backPres_whatsweb.
      id = R.id.backPres_whatsweb;
      ImageView backPresWhatsweb = ViewBindings.findChildViewById(rootView, id);
      if (backPresWhatsweb == null) {
        break missingId;
      }

      id = R.id.btn_webview_retry;
      AppCompatButton btnWebviewRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnWebviewRetry == null) {
        break missingId;
      }

      id = R.id.keyboard_disable;
      ImageView keyboardDisable = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDisable == null) {
        break missingId;
      }

      id = R.id.linear_layout_error_layout_webview;
      LinearLayout linearLayoutErrorLayoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutErrorLayoutWebview == null) {
        break missingId;
      }

      id = R.id.menu_webview;
      ImageView menuWebview = ViewBindings.findChildViewById(rootView, id);
      if (menuWebview == null) {
        break missingId;
      }

      id = R.id.reload_webview;
      ImageView reloadWebview = ViewBindings.findChildViewById(rootView, id);
      if (reloadWebview == null) {
        break missingId;
      }

      // There is no lookup and no id assignment here, because a child search cannot find the root.
      // A failed cast throws a ClassCastException rather than taking the missing-id path.
      ConstraintLayout rootLayutWhatseb = (ConstraintLayout) rootView;

      id = R.id.text_view_error_web_view;
      TextView textViewErrorWebView = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorWebView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.whats_web_appbar;
      AppBarLayout whatsWebAppbar = ViewBindings.findChildViewById(rootView, id);
      if (whatsWebAppbar == null) {
        break missingId;
      }

      // rootView is cast again here and stored both as the root and as rootLayutWhatseb.
      return new ActivityWhatsWebBinding((ConstraintLayout) rootView, appbarTitle,
          backPresWhatsweb, btnWebviewRetry, keyboardDisable, linearLayoutErrorLayoutWebview,
          menuWebview, reloadWebview, rootLayutWhatseb, textViewErrorWebView, webview,
          whatsWebAppbar);
    }
    // id is the one that failed, turned into a readable name such as
    // "pro.torlera.whats.web.app:id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps any caller from holding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
