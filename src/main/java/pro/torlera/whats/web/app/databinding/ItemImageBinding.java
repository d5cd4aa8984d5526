/*
 * Binds one item_image cell, which holds a check-mark ImageView and a SimpleDraweeView. inflate
 * builds the cell and bind resolves both children by id, throwing and naming the first absent one,
 * so a returned instance always has both fields set. The root must be a ConstraintLayout.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import pro.torlera.whats.web.app.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImgCheck;

  @NonNull
  public final SimpleDraweeView itemImgView;

  private ItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemImgCheck,
      @NonNull SimpleDraweeView itemImgView) {
    this.rootView = rootView;
    this.itemImgCheck = itemImgCheck;
    this.itemImgView = itemImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // item_img_check is looked up before item_img_view, so it is the one reported when both are
      // missing.
      id = R.id.item_img_check;
      ImageView itemImgCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemImgCheck == null) {
        break missingId;
      }

      id = R.id.item_img_view;
      SimpleDraweeView itemImgView = ViewBindings.findChildViewById(rootView, id);
      if (itemImgView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported before a wrong root
      // type.
      return new ItemImageBinding((ConstraintLayout) rootView, itemImgCheck, itemImgView);
    }
    // For example, if item_img_check resolves but item_img_view does not, id still holds
    // item_img_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
