package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pro.torlera.whats.web.app.R;

/**
 * Binds R.layout.item_resume_loading_dialog, the small loading dialog shown before the app-open
 * ad. ResumeLoadingDialog only shows the root, so no child view is bound.
 */
public final class ItemResumeLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemResumeLoadingDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResumeLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResumeLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_resume_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResumeLoadingDialogBinding bind(@NonNull View rootView) {
    // No child lookup can fail first, so a null root is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemResumeLoadingDialogBinding((LinearLayout) rootView);
  }
}
