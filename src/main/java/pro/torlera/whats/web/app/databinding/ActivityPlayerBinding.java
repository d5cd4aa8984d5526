/*
 * Binds the activity_player layout: a ConstraintLayout root holding a PlayerView and a
 * ProgressBar. Both inflate methods end in bind, which looks up the two children in order and
 * throws, naming the first one missing.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import pro.torlera.whats.web.app.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar exoProgressbar;

  @NonNull
  public final PlayerView playerView;

  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar exoProgressbar, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.exoProgressbar = exoProgressbar;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      // exo_progressbar is checked first, so if both views are absent the message names it rather
      // than player_view.
      id = R.id.exo_progressbar;
      ProgressBar exoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (exoProgressbar == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, exoProgressbar, playerView);
    }
    // id still holds the id that failed, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
