/*
 * Binds the chat history layout into typed fields: a back button, banner and native ad containers,
 * a send button, the app bar, the list, a top section and an empty-list message. Callers use
 * either inflate overload or wrap an existing view with bind. bind resolves every view first and
 * only then builds the object, so a binding never holds a null field. The first id in bind's order
 * that cannot be found ends the search with a NullPointerException naming that resource.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pro.torlera.whats.web.app.R;

public final class ActivityChatHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPressedChatHistory;

  @NonNull
  public final FrameLayout bannerAdChatHistory;

  @NonNull
  public final FloatingActionButton floatingBtnSendDirectChat;

  @NonNull
  public final AppBarLayout fragmentDirectChatAppbar;

  @NonNull
  public final ConstraintLayout nativeAdFrame;

  @NonNull
  public final RecyclerView recylerViewChatHistory;

  @NonNull
  public final ConstraintLayout topConstraint;

  @NonNull
  public final TextView tvNoRecentChatsHistory;

  /**
   * Private so instances only come from bind, after all eight child views have been found.
   */
  private ActivityChatHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPressedChatHistory, @NonNull FrameLayout bannerAdChatHistory,
      @NonNull FloatingActionButton floatingBtnSendDirectChat,
      @NonNull AppBarLayout fragmentDirectChatAppbar, @NonNull ConstraintLayout nativeAdFrame,
      @NonNull RecyclerView recylerViewChatHistory, @NonNull ConstraintLayout topConstraint,
      @NonNull TextView tvNoRecentChatsHistory) {
    this.rootView = rootView;
    this.backPressedChatHistory = backPressedChatHistory;
    this.bannerAdChatHistory = bannerAdChatHistory;
    this.floatingBtnSendDirectChat = floatingBtnSendDirectChat;
    this.fragmentDirectChatAppbar = fragmentDirectChatAppbar;
    this.nativeAdFrame = nativeAdFrame;
    this.recylerViewChatHistory = recylerViewChatHistory;
    this.topConstraint = topConstraint;
    this.tvNoRecentChatsHistory = tvNoRecentChatsHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root params from parent while
    // still returning the inflated view; addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still set
    // to the view that was missing.
    missingId: {
      id = R.id.back_pressed_chat_history;
      // The lookup searches the views below rootView, so each id must be on a descendant, not on
      // the root itself.
      ImageView backPressedChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (backPressedChatHistory == null) {
        break missingId;
      }

      id = R.id.banner_ad_chat_history;
      FrameLayout bannerAdChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdChatHistory == null) {
        break missingId;
      }

      id = R.id.floating_btn_send_direct_chat;
      FloatingActionButton floatingBtnSendDirectChat = ViewBindings.findChildViewById(rootView, id);
      if (floatingBtnSendDirectChat == null) {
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

      // For example, if only recyler_view_chat_history is absent, the five earlier lookups
      // succeed, id stays at this value, and the message ends with that resource's name.
      id = R.id.recyler_view_chat_history;
      RecyclerView recylerViewChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (recylerViewChatHistory == null) {
        break missingId;
      }

      id = R.id.top_constraint;
      ConstraintLayout topConstraint = ViewBindings.findChildViewById(rootView, id);
      if (topConstraint == null) {
        break missingId;
      }

      id = R.id.tv_no_recent_chats_history;
      TextView tvNoRecentChatsHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecentChatsHistory == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityChatHistoryBinding((ConstraintLayout) rootView, backPressedChatHistory,
          bannerAdChatHistory, floatingBtnSendDirectChat, fragmentDirectChatAppbar, nativeAdFrame,
          recylerViewChatHistory, topConstraint, tvNoRecentChatsHistory);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
