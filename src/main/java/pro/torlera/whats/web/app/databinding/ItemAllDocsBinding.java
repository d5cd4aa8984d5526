/*
 * Binds one item_all_docs row. inflate creates the view tree, and bind resolves six required
 * children by id in a fixed order before passing them with the root to the private constructor. If
 * any child is absent, binding stops with an exception naming it, so a returned instance has every
 * field set. The root must be a ConstraintLayout. The thumbnail is a SimpleDraweeView, which needs
 * Fresco to be initialised before this layout is inflated.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import pro.torlera.whats.web.app.R;

public final class ItemAllDocsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOptionDocs;

  @NonNull
  public final SimpleDraweeView imgViewDocsItemThubmnail;

  @NonNull
  public final ImageView itemImgCheck;

  @NonNull
  public final LinearLayout lC;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtLabelDocsItem;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private ItemAllDocsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgOptionDocs,
      @NonNull SimpleDraweeView imgViewDocsItemThubmnail, @NonNull ImageView itemImgCheck,
      @NonNull LinearLayout lC, @NonNull TextView txtFileSize, @NonNull TextView txtLabelDocsItem) {
    this.rootView = rootView;
    this.imgOptionDocs = imgOptionDocs;
    this.imgViewDocsItemThubmnail = imgViewDocsItemThubmnail;
    this.itemImgCheck = itemImgCheck;
    this.lC = lC;
    this.txtFileSize = txtFileSize;
    this.txtLabelDocsItem = txtLabelDocsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below only when asked; attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_all_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllDocsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id the error reports when several are missing;
      // img_option_docs is checked first.
      id = R.id.img_option_docs;
      ImageView imgOptionDocs = ViewBindings.findChildViewById(rootView, id);
      if (imgOptionDocs == null) {
        break missingId;
      }

      id = R.id.img_view_docs_item_thubmnail;
      SimpleDraweeView imgViewDocsItemThubmnail = ViewBindings.findChildViewById(rootView, id);
      if (imgViewDocsItemThubmnail == null) {
        break missingId;
      }

      id = R.id.item_img_check;
      ImageView itemImgCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemImgCheck == null) {
        break missingId;
      }

      // A view under l_c_ that is not a LinearLayout fails with ClassCastException on this
      // assignment rather than with the missing-view error.
      id = R.id.l_c_;
      LinearLayout lC = ViewBindings.findChildViewById(rootView, id);
      if (lC == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txt_label_docs_item;
      TextView txtLabelDocsItem = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelDocsItem == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type.
      return new ItemAllDocsBinding((ConstraintLayout) rootView, imgOptionDocs,
          imgViewDocsItemThubmnail, itemImgCheck, lC, txtFileSize, txtLabelDocsItem);
    }
    // For example, if the first three lookups succeed and l_c_ is absent, id still holds l_c_ and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
