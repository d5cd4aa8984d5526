/*
 * Gives typed access to seven views of the activity_file_details layout, among them an app bar, a
 * TabLayout and a ViewPager2. inflate builds the view tree and hands it to bind, and bind can also
 * be called directly on a tree that was inflated elsewhere. bind looks up each id in turn and
 * returns a binding only when all of them are found; otherwise it throws with the resource name of
 * the first missing id. The binding keeps no state beyond these final references.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import pro.torlera.whats.web.app.R;

public final class ActivityFileDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbarFileDetails;

    @NonNull
    public final ImageView backFileDetaisol;

    @NonNull
    public final FrameLayout fileDetialseBannerAd;

    @NonNull
    public final ImageView imgAllSelectOption;

    @NonNull
    public final LinearLayout liTop;

    @NonNull
    public final TabLayout tabLayutFileDetails;

    @NonNull
    public final ViewPager2 viewPagerFileDetials;

    /**
     * Private, so every instance passes through bind's null checks first; it only copies the
     * arguments into fields.
     */
    private ActivityFileDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appbarFileDetails, @NonNull ImageView backFileDetaisol,
            @NonNull FrameLayout fileDetialseBannerAd, @NonNull ImageView imgAllSelectOption,
            @NonNull LinearLayout liTop, @NonNull TabLayout tabLayutFileDetails,
            @NonNull ViewPager2 viewPagerFileDetials) {
        this.rootView = rootView;
        this.appbarFileDetails = appbarFileDetails;
        this.backFileDetaisol = backFileDetaisol;
        this.fileDetialseBannerAd = fileDetialseBannerAd;
        this.imgAllSelectOption = imgAllSelectOption;
        this.liTop = liTop;
        this.tabLayutFileDetails = tabLayutFileDetails;
        this.viewPagerFileDetials = viewPagerFileDetials;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent; the returned root is detached until the caller adds it to a
        // window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself; attaching
        // happens on the next lines, and only on request.
        View root = inflater.inflate(R.layout.activity_file_details, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFileDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break skips the return and falls through to the exception;
        // finishing every check returns the binding.
        missingId: {
            // Assigned before the lookup so the exception below can name this id if the view is
            // absent.
            id = R.id.appbar_file_details;
            AppBarLayout appbarFileDetails = ViewBindings.findChildViewById(rootView, id);
            if (appbarFileDetails == null) {
                break missingId;
            }

            id = R.id.back_file_detaisol;
            ImageView backFileDetaisol = ViewBindings.findChildViewById(rootView, id);
            if (backFileDetaisol == null) {
                break missingId;
            }

            id = R.id.file_detialse_banner_ad;
            FrameLayout fileDetialseBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (fileDetialseBannerAd == null) {
                break missingId;
            }

            id = R.id.img_all_select_option;
            ImageView imgAllSelectOption = ViewBindings.findChildViewById(rootView, id);
            if (imgAllSelectOption == null) {
                break missingId;
            }

            id = R.id.li_top;
            LinearLayout liTop = ViewBindings.findChildViewById(rootView, id);
            if (liTop == null) {
                break missingId;
            }

            id = R.id.tab_layut_file_details;
            TabLayout tabLayutFileDetails = ViewBindings.findChildViewById(rootView, id);
            if (tabLayutFileDetails == null) {
                break missingId;
            }

            id = R.id.view_pager_file_detials;
            ViewPager2 viewPagerFileDetials = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerFileDetials == null) {
                break missingId;
            }

            // Casting rootView to ConstraintLayout throws ClassCastException if the inflated root
            // is some other view type.
            return new ActivityFileDetailsBinding((ConstraintLayout) rootView, appbarFileDetails, backFileDetaisol,
                    fileDetialseBannerAd, imgAllSelectOption, liTop, tabLayutFileDetails, viewPagerFileDetials);
        }
        // id still holds the lookup that failed; e.g. when only view_pager_file_detials is
        // missing, the six earlier lookups pass and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
