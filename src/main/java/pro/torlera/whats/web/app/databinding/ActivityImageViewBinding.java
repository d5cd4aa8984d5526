/*
 * Typed access to the activity_image_view layout: a title TextView, two ImageViews, a FrameLayout
 * and an AppBarLayout under a ConstraintLayout root. Callers obtain an instance through inflate,
 * which inflates the layout and calls bind, or by calling bind on an existing tree. bind checks
 * the five ids in order and either returns a complete binding or throws naming the first id it
 * could not find.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import pro.torlera.whats.web.app.R;

public final class ActivityImageViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView appbarTitle;

    @NonNull
    public final ImageView backPressImage;

    @NonNull
    public final FrameLayout bannerImageView;

    @NonNull
    public final AppBarLayout filecleanerAppBar;

    @NonNull
    public final ImageView imgView;

    /**
     * Stores references only; non-null is ensured by bind, the sole caller.
     */
    private ActivityImageViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView appbarTitle, @NonNull ImageView backPressImage,
            @NonNull FrameLayout bannerImageView, @NonNull AppBarLayout filecleanerAppBar,
            @NonNull ImageView imgView) {
        this.rootView = rootView;
        this.appbarTitle = appbarTitle;
        this.backPressImage = backPressImage;
        this.bannerImageView = bannerImageView;
        this.filecleanerAppBar = filecleanerAppBar;
        this.imgView = imgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so that the layout root, not parent, is returned and
        // then bound.
        View root = inflater.inflate(R.layout.activity_image_view, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block; only when all five views are found does the
        // return below run.
        missingId: {
            // id is updated before each search so the error path can report exactly which view was
            // missing.
            id = R.id.appbar_title;
            TextView appbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (appbarTitle == null) {
                break missingId;
            }

            id = R.id.backPress_image;
            ImageView backPressImage = ViewBindings.findChildViewById(rootView, id);
            if (backPressImage == null) {
                break missingId;
            }

            id = R.id.banner_image_view;
            FrameLayout bannerImageView = ViewBindings.findChildViewById(rootView, id);
            if (bannerImageView == null) {
                break missingId;
            }

            id = R.id.filecleaner_app_bar;
            AppBarLayout filecleanerAppBar = ViewBindings.findChildViewById(rootView, id);
            if (filecleanerAppBar == null) {
                break missingId;
            }

            id = R.id.img_view;
            ImageView imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top-level view is not a
            // ConstraintLayout.
            return new ActivityImageViewBinding((ConstraintLayout) rootView, appbarTitle, backPressImage,
                    bannerImageView, filecleanerAppBar, imgView);
        }
        // Only the first missing id is reported; e.g. with both banner_image_view and img_view
        // absent, the message names banner_image_view, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
