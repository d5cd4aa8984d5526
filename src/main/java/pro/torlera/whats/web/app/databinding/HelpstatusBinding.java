/*
 * Wraps the helpstatus layout, which exposes no child views. Binding therefore only checks the
 * root and casts it to ConstraintLayout.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pro.torlera.whats.web.app.R;

public final class HelpstatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HelpstatusBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpstatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.helpstatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpstatusBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the missing-view check, because no child lookup here would
    // fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new HelpstatusBinding((ConstraintLayout) rootView);
  }
}
