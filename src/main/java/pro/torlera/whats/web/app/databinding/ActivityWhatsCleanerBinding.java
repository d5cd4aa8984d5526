/*
 * Gives typed, non-null handles to the views of the activity_whats_cleaner layout. A caller can
 * use either inflate overload, which builds the layout and passes its root to bind, or pass an
 * already inflated root straight to bind. bind looks up fifteen child views by id in a fixed
 * order. It builds an instance only when every one of them is found, and otherwise throws. All
 * fields are final, so a binding keeps the views it was built with for its whole life.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import pro.torlera.whats.web.app.R;

/**
 * Each public field holds a view that bind has found, so no field here is ever null once an
 * instance exists.
 */
public final class ActivityWhatsCleanerBinding implements ViewBinding {
  /**
   * Root of the layout, read through getRoot. bind casts the view it is given to ConstraintLayout,
   * so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appbarTitle;

  @NonNull
  public final FrameLayout consoliBannerView;

  @NonNull
  public final ImageView fileCleanerBackpress;

  @NonNull
  public final ImageView fileCleanerRefresh;

  @NonNull
  public final LinearLayout fileCleanerTotalfiles;

  @NonNull
  public final AppBarLayout filecleanerAppBar;

  @NonNull
  public final ConstraintLayout l;

  @NonNull
  public final ConstraintLayout nativeAdFrameConst;

  @NonNull
  public final NestedScrollView nestscroo;

  @NonNull
  public final RecyclerView recyclerViewFileCleaner;

  @NonNull
  public final ConstraintLayout rootNativeAdFrameConst;

  @NonNull
  public final TextView totalFiles;

  @NonNull
  public final TextView totalSize;

  @NonNull
  public final LinearLayout totalSizeLayout;

  @NonNull
  public final TextView tvAdLoading;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityWhatsCleanerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appbarTitle, @NonNull FrameLayout consoliBannerView,
      @NonNull ImageView fileCleanerBackpress, @NonNull ImageView fileCleanerRefresh,
      @NonNull LinearLayout fileCleanerTotalfiles, @NonNull AppBarLayout filecleanerAppBar,
      @NonNull ConstraintLayout l, @NonNull ConstraintLayout nativeAdFrameConst,
      @NonNull NestedScrollView nestscroo, @NonNull RecyclerView recyclerViewFileCleaner,
      @NonNull ConstraintLayout rootNativeAdFrameConst, @NonNull TextView totalFiles,
      @NonNull TextView totalSize, @NonNull LinearLayout totalSizeLayout,
      @NonNull TextView tvAdLoading) {
    this.rootView = rootView;
    this.appbarTitle = appbarTitle;
    this.consoliBannerView = consoliBannerView;
    this.fileCleanerBackpress = fileCleanerBackpress;
    this.fileCleanerRefresh = fileCleanerRefresh;
    this.fileCleanerTotalfiles = fileCleanerTotalfiles;
    this.filecleanerAppBar = filecleanerAppBar;
    this.l = l;
    this.nativeAdFrameConst = nativeAdFrameConst;
    this.nestscroo = nestscroo;
    this.recyclerViewFileCleaner = recyclerViewFileCleaner;
    this.rootNativeAdFrameConst = rootNativeAdFrameConst;
    this.totalFiles = totalFiles;
    this.totalSize = totalSize;
    this.totalSizeLayout = totalSizeLayout;
    this.tvAdLoading = tvAdLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsCleanerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsCleanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root. The parent, if given, still supplies the layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_whats_cleaner, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so calling with attachToParent true and a null parent
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view whose layout holds these ids, not only one made by inflate.
   * ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
   */
  @NonNull
  public static ActivityWhatsCleanerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss. For example, if appbar_title
      // and consoli_banner_view are found but file_cleaner_backpress is not, id ends as
      // R.id.file_cleaner_backpress and that is the name in the exception, whatever else is
      // missing after it.
      id = R.id.appbar_title;
      TextView appbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appbarTitle == null) {
        break missingId;
      }

      id = R.id.consoli_banner_view;
      FrameLayout consoliBannerView = ViewBindings.findChildViewById(rootView, id);
      if (consoliBannerView == null) {
        break missingId;
      }

      id = R.id.file_cleaner_backpress;
      ImageView fileCleanerBackpress = ViewBindings.findChildViewById(rootView, id);
      if (fileCleanerBackpress == null) {
        break missingId;
      }

      id = R.id.file_cleaner_refresh;
      ImageView fileCleanerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fileCleanerRefresh == null) {
        break missingId;
      }

      id = R.id.file_cleaner_totalfiles;
      LinearLayout fileCleanerTotalfiles = ViewBindings.findChildViewById(rootView, id);
      if (fileCleanerTotalfiles == null) {
        break missingId;
      }

      id = R.id.filecleaner_app_bar;
      AppBarLayout filecleanerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (filecleanerAppBar == null) {
        break missingId;
      }

      id = R.id.l____;
      ConstraintLayout l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.native_ad_frame_const;
      ConstraintLayout nativeAdFrameConst = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrameConst == null) {
        break missingId;
      }

      id = R.id.nestscroo;
      NestedScrollView nestscroo = ViewBindings.findChildViewById(rootView, id);
      if (nestscroo == null) {
        break missingId;
      }

      id = R.id.recycler_view_file_cleaner;
      RecyclerView recyclerViewFileCleaner = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFileCleaner == null) {
        break missingId;
      }

      id = R.id.root_native_ad_frame_const;
      ConstraintLayout rootNativeAdFrameConst = ViewBindings.findChildViewById(rootView, id);
      if (rootNativeAdFrameConst == null) {
        break missingId;
      }

      id = R.id.total_files;
      TextView totalFiles = ViewBindings.findChildViewById(rootView, id);
      if (totalFiles == null) {
        break missingId;
      }

      id = R.id.total_size;
      TextView totalSize = ViewBindings.findChildViewById(rootView, id);
      if (totalSize == null) {
        break missingId;
      }

      id = R.id.total_size_layout;
      LinearLayout totalSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalSizeLayout == null) {
        break missingId;
      }

      id = R.id.tv_ad_loading;
      TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLoading == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups returned a view, which is what backs
      // the NonNull marks on every field.
      return new ActivityWhatsCleanerBinding((ConstraintLayout) rootView, appbarTitle,
          consoliBannerView, fileCleanerBackpress, fileCleanerRefresh, fileCleanerTotalfiles,
          filecleanerAppBar, l, nativeAdFrameConst, nestscroo, recyclerViewFileCleaner,
          rootNativeAdFrameConst, totalFiles, totalSize, totalSizeLayout, tvAdLoading);
    }
    // id still holds the last id tried, which is the missing one. Its resource name has the form
    // "pro.torlera.whats.web.app:id/total_size".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
