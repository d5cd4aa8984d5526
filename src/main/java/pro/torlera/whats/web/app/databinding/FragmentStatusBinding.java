/*
 * Wraps the fragment_status layout. The inflate overloads build the view tree and then call bind,
 * which looks up every required child by id and passes them with the root to the private
 * constructor. The resulting object exposes those views as final fields. Binding either succeeds
 * with all views present or throws, so callers never get a partly filled instance. The root must
 * be a ConstraintLayout, and constriantLayoutRoot is that same root object rather than a separate
 * child.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.torlera.whats.web.app.R;

public final class FragmentStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constJogar;

  /**
   * Not looked up by id: bind stores the root view here, so this field and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constriantLayoutRoot;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView noFilesFound;

  @NonNull
  public final AppCompatButton openDocs;

  @NonNull
  public final RecyclerView recylerViewFragmentStatus;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textView;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constJogar, @NonNull ConstraintLayout constriantLayoutRoot,
      @NonNull ImageView info, @NonNull TextView noFilesFound, @NonNull AppCompatButton openDocs,
      @NonNull RecyclerView recylerViewFragmentStatus, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.constJogar = constJogar;
    this.constriantLayoutRoot = constriantLayoutRoot;
    this.info = info;
    this.noFilesFound = noFilesFound;
    this.openDocs = openDocs;
    this.recylerViewFragmentStatus = recylerViewFragmentStatus;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually below, so the parent only supplies layout
    // parameters; attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.const_jogar;
      // A missing const_jogar exits before the root cast below, so that error is reported even
      // when the root has another type.
      ConstraintLayout constJogar = ViewBindings.findChildViewById(rootView, id);
      if (constJogar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      ConstraintLayout constriantLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.no_files_found;
      TextView noFilesFound = ViewBindings.findChildViewById(rootView, id);
      if (noFilesFound == null) {
        break missingId;
      }

      id = R.id.open_docs;
      AppCompatButton openDocs = ViewBindings.findChildViewById(rootView, id);
      if (openDocs == null) {
        break missingId;
      }

      id = R.id.recyler_view_fragment_status;
      RecyclerView recylerViewFragmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (recylerViewFragmentStatus == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new FragmentStatusBinding((ConstraintLayout) rootView, constJogar,
          constriantLayoutRoot, info, noFilesFound, openDocs, recylerViewFragmentStatus,
          swipeRefreshLayout, textView);
    }
    // id still holds the last id tried. For example, if const_jogar and info resolve but
    // no_files_found is absent, the message names no_files_found.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never need to null-check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
