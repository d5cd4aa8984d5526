/*
 * Binds the activity_status_saver layout to six typed fields: an app bar, a tab strip, a
 * ViewPager2 and three simpler views. Callers get an instance from an inflate overload or from
 * bind. bind resolves every id under the given root before constructing anything, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import pro.torlera.whats.web.app.R;

public final class ActivityStatusSaverBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView backPressedHomeFrag;

    public final FrameLayout consoliBannerView;

    public final AppBarLayout fragmentDirectChatAppbar;

    /**
     * A ViewPager2 from androidx, so R.id.pager must not be the older ViewPager class or the bind
     * fails.
     */
    public final ViewPager2 pager;

    /**
     * Typed as TextView despite its name, so the view under R.id.spinner must be a TextView or
     * subclass.
     */
    public final TextView spinner;

    public final TabLayout tabLayout;

    /**
     * Private, and reached only from bind once all six views are resolved.
     */
    private ActivityStatusSaverBinding(ConstraintLayout rootView, ImageView backPressedHomeFrag,
            FrameLayout consoliBannerView, AppBarLayout fragmentDirectChatAppbar, ViewPager2 pager, TextView spinner,
            TabLayout tabLayout) {
        this.rootView = rootView;
        this.backPressedHomeFrag = backPressedHomeFrag;
        this.consoliBannerView = consoliBannerView;
        this.fragmentDirectChatAppbar = fragmentDirectChatAppbar;
        this.pager = pager;
        this.spinner = spinner;
        this.tabLayout = tabLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityStatusSaverBinding inflate(LayoutInflater inflater) {
        // Leaves the root unattached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityStatusSaverBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so passing attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_status_saver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityStatusSaverBinding bind(View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.back_pressed_home_frag;
            // Lookups go from back_pressed_home_frag to tab_layout. For example, if both pager and
            // tab_layout are missing, the error names pager because it is checked first.
            ImageView backPressedHomeFrag = ViewBindings.findChildViewById(rootView, id);
            if (backPressedHomeFrag == null) {
                break missingId;
            }

            id = R.id.consoli_banner_view;
            FrameLayout consoliBannerView = ViewBindings.findChildViewById(rootView, id);
            if (consoliBannerView == null) {
                break missingId;
            }

            id = R.id.fragment_direct_chat_appbar;
            AppBarLayout fragmentDirectChatAppbar = ViewBindings.findChildViewById(rootView, id);
            if (fragmentDirectChatAppbar == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.spinner;
            TextView spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityStatusSaverBinding((ConstraintLayout) rootView, backPressedHomeFrag,
                    consoliBannerView, fragmentDirectChatAppbar, pager, spinner, tabLayout);
        }
        // Only a break from the block reaches this point, so id always holds a lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
