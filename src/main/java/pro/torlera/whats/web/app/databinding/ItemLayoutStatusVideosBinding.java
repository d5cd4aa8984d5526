/*
 * Binds the item_layout_status_videos section, made of an error text, a title text and a
 * RecyclerView. bind resolves the children in that order and throws on the first absent one, so a
 * returned instance has all three fields set. The two text ids match those used by
 * ItemLayoutImagesBinding, and only the RecyclerView id differs.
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

public final class ItemLayoutStatusVideosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTxt;

  @NonNull
  public final TextView imageTitle;

  @NonNull
  public final RecyclerView statusVideosRecylerview;

  private ItemLayoutStatusVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorTxt, @NonNull TextView imageTitle,
      @NonNull RecyclerView statusVideosRecylerview) {
    this.rootView = rootView;
    this.errorTxt = errorTxt;
    this.imageTitle = imageTitle;
    this.statusVideosRecylerview = statusVideosRecylerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutStatusVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutStatusVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_layout_status_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutStatusVideosBinding bind(@NonNull View rootView) {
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

      // The lookup uses the id status_videos_recylerview, so the layout's RecyclerView must use
      // exactly that id.
      id = R.id.status_videos_recylerview;
      RecyclerView statusVideosRecylerview = ViewBindings.findChildViewById(rootView, id);
      if (statusVideosRecylerview == null) {
        break missingId;
      }

      // The root is cast after all lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ItemLayoutStatusVideosBinding((ConstraintLayout) rootView, errorTxt, imageTitle,
          statusVideosRecylerview);
    }
    // For example, if both texts resolve but status_videos_recylerview is absent, id still holds
    // that id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
