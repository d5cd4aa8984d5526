/*
 * Binds the camera scanner layout, whose root is a ConstraintLayout holding one PreviewView.
 * inflate always inflates without attaching, adds the root to parent itself when asked, and passes
 * it to bind, which looks up the preview by id and throws if it is absent.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.torlera.whats.web.app.R;

public final class ActivityCameraScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView cameraXPreview;

  private ActivityCameraScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraXPreview) {
    this.rootView = rootView;
    this.cameraXPreview = cameraXPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated view itself; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the id last looked up, so the exception names the view that was missing.
    missingId: {
      id = R.id.cameraX_preview;
      PreviewView cameraXPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraXPreview == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityCameraScannerBinding((ConstraintLayout) rootView, cameraXPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
