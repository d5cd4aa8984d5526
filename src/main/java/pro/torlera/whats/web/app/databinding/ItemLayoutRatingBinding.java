/*
 * Binds the item_layout_rating section, made of a LinearLayout, a rating bar and six text views.
 * inflate builds the view tree, and bind looks up all eight children by id before handing them to
 * the private constructor. If any child is missing, bind throws and names the first one in lookup
 * order, so a returned instance has every field set. The root must be a ConstraintLayout.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.torlera.whats.web.app.R;

public final class ItemLayoutRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutOption;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView txtForHelping;

  @NonNull
  public final TextView txtProblemFive;

  @NonNull
  public final TextView txtProblemFour;

  @NonNull
  public final TextView txtProblemOne;

  @NonNull
  public final TextView txtProblemOtwo;

  @NonNull
  public final TextView txtProblemThree;

  /**
   * Private so instances come only from bind; the argument order here must match the call at the
   * end of bind.
   */
  private ItemLayoutRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayoutOption, @NonNull AppCompatRatingBar ratingBar,
      @NonNull TextView txtForHelping, @NonNull TextView txtProblemFive,
      @NonNull TextView txtProblemFour, @NonNull TextView txtProblemOne,
      @NonNull TextView txtProblemOtwo, @NonNull TextView txtProblemThree) {
    this.rootView = rootView;
    this.linearLayoutOption = linearLayoutOption;
    this.ratingBar = ratingBar;
    this.txtForHelping = txtForHelping;
    this.txtProblemFive = txtProblemFive;
    this.txtProblemFour = txtProblemFour;
    this.txtProblemOne = txtProblemOne;
    this.txtProblemOtwo = txtProblemOtwo;
    this.txtProblemThree = txtProblemThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below only on request; attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_layout_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // linear_layout_option is checked first, then rating_bar and txt_for_helping, before the
      // problem texts.
      id = R.id.linear_layout_option;
      LinearLayout linearLayoutOption = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOption == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // A view under rating_bar that is not an AppCompatRatingBar fails with ClassCastException
      // here rather than with the missing-view error.
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.txt_for_helping;
      TextView txtForHelping = ViewBindings.findChildViewById(rootView, id);
      if (txtForHelping == null) {
        break missingId;
      }

      // The problem texts are looked up five, four, one, otwo, three, so the reported id follows
      // this order and not the numbering in the names.
      id = R.id.txt_problem_five;
      TextView txtProblemFive = ViewBindings.findChildViewById(rootView, id);
      if (txtProblemFive == null) {
        break missingId;
      }

      id = R.id.txt_problem_four;
      TextView txtProblemFour = ViewBindings.findChildViewById(rootView, id);
      if (txtProblemFour == null) {
        break missingId;
      }

      id = R.id.txt_problem_one;
      TextView txtProblemOne = ViewBindings.findChildViewById(rootView, id);
      if (txtProblemOne == null) {
        break missingId;
      }

      // This id is spelled txt_problem_otwo, and a layout using any other spelling reaches the
      // missing-view error.
      id = R.id.txt_problem_otwo;
      TextView txtProblemOtwo = ViewBindings.findChildViewById(rootView, id);
      if (txtProblemOtwo == null) {
        break missingId;
      }

      id = R.id.txt_problem_three;
      TextView txtProblemThree = ViewBindings.findChildViewById(rootView, id);
      if (txtProblemThree == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ItemLayoutRatingBinding((ConstraintLayout) rootView, linearLayoutOption, ratingBar,
          txtForHelping, txtProblemFive, txtProblemFour, txtProblemOne, txtProblemOtwo,
          txtProblemThree);
    }
    // For example, if txt_problem_one and txt_problem_three are both absent, id stops at
    // txt_problem_one because it is checked first, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
