/*
 * Binds the item_layout_images section, made of an error text, a title text and a RecyclerView.
 * inflate builds the section and bind resolves the three children in that order before
 * constructing the instance, throwing on the first absent one. The error_txt and image_title ids
 * are the same ones that ItemLayoutStatusVideosBinding looks up, and only the RecyclerView id
 * differs.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.torlera.whats.web.app.R;

public final class ItemLayoutImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTxt;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final RecyclerView statusIamgesRecylerview;

  private ItemLayoutImagesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorTxt,
      @NonNull TextView imageTitle, @NonNull RecyclerView statusIamgesRecylerview) {
    this.rootView = rootView;
    this.errorTxt = errorTxt;
    this.imageTitle = imageTitle;
    this.statusIamgesRecylerview = statusIamgesRecylerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent set to true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_layout_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutImagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // error_txt is checked first, so it is the id named if every child is absent.
      id = R.id.error_txt;
      TextView errorTxt = ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.image_title;
      TextView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      // The lookup uses the id status_iamges_recylerview, so a layout whose RecyclerView has any
      // other id fails here.
      id = R.id.status_iamges_recylerview;
      RecyclerView statusIamgesRecylerview = ViewBindings.findChildViewById(rootView, id);
      if (statusIamgesRecylerview == null) {
        break missingId;
      }

      // The root is cast only after all three children resolve; a non-ConstraintLayout root throws
      // ClassCastException.
      return new ItemLayoutImagesBinding((ConstraintLayout) rootView, errorTxt, imageTitle,
          statusIamgesRecylerview);
    }
    // For example, if both texts resolve and the RecyclerView id is absent, the message names
    // status_iamges_recylerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
