/*
 * Binds the activity_splash_screen layout to ten typed fields, one of them the project's
 * TypeWriter view. Inflation through either inflate overload always goes through bind. bind
 * resolves each id under the root in a fixed order and throws on the first one that is absent, so
 * an instance exists only when every view is present. Each lookup result is assigned to a variable
 * of the field's declared type, so a view of another type fails the bind with a ClassCastException
 * instead of being stored.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.utils.TypeWriter;

public final class ActivitySplashScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout bottomView;

    public final AppCompatButton getStarted;

    public final LinearLayout lineartop;

    /**
     * Bound from R.id.progresbar__. The trailing underscores are part of the id only, not of the
     * field name.
     */
    public final ProgressBar progresbar;

    public final ImageView splashLogo;

    public final FrameLayout splashNativeFram;

    /**
     * Bound from R.id.top_cosnt_. The field name drops the trailing underscore.
     */
    public final ConstraintLayout topCosnt;

    public final TextView tvAdLoading;

    public final TextView txtStatus;

    /**
     * Typed as TypeWriter, so the view under R.id.typewriter must be that class or a subclass for
     * bind to succeed.
     */
    public final TypeWriter typewriter;

    /**
     * Only bind calls this, after all ten lookups have returned non-null views.
     */
    private ActivitySplashScreenBinding(ConstraintLayout rootView, LinearLayout bottomView,
            AppCompatButton getStarted, LinearLayout lineartop, ProgressBar progresbar, ImageView splashLogo,
            FrameLayout splashNativeFram, ConstraintLayout topCosnt, TextView tvAdLoading, TextView txtStatus,
            TypeWriter typewriter) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.getStarted = getStarted;
        this.lineartop = lineartop;
        this.progresbar = progresbar;
        this.splashLogo = splashLogo;
        this.splashNativeFram = splashNativeFram;
        this.topCosnt = topCosnt;
        this.tvAdLoading = tvAdLoading;
        this.txtStatus = txtStatus;
        this.typewriter = typewriter;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given a parent's layout
        // params.
        return inflate(inflater, null, false);
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by addView below rather than by the inflater. A true value
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashScreenBinding bind(View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.bottom_view;
            // Lookups run from bottom_view to typewriter. If several views are missing, only the
            // first one in this order is reported.
            LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.get_started;
            AppCompatButton getStarted = ViewBindings.findChildViewById(rootView, id);
            if (getStarted == null) {
                break missingId;
            }

            id = R.id.lineartop;
            LinearLayout lineartop = ViewBindings.findChildViewById(rootView, id);
            if (lineartop == null) {
                break missingId;
            }

            id = R.id.progresbar__;
            ProgressBar progresbar = ViewBindings.findChildViewById(rootView, id);
            if (progresbar == null) {
                break missingId;
            }

            id = R.id.splash_logo;
            ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
            if (splashLogo == null) {
                break missingId;
            }

            id = R.id.splash_native_fram;
            FrameLayout splashNativeFram = ViewBindings.findChildViewById(rootView, id);
            if (splashNativeFram == null) {
                break missingId;
            }

            id = R.id.top_cosnt_;
            ConstraintLayout topCosnt = ViewBindings.findChildViewById(rootView, id);
            if (topCosnt == null) {
                break missingId;
            }

            id = R.id.tv_ad_loading;
            TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvAdLoading == null) {
                break missingId;
            }

            id = R.id.txtStatus;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.typewriter;
            TypeWriter typewriter = ViewBindings.findChildViewById(rootView, id);
            if (typewriter == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here, after all ten lookups have succeeded.
            return new ActivitySplashScreenBinding((ConstraintLayout) rootView, bottomView, getStarted, lineartop,
                    progresbar, splashLogo, splashNativeFram, topCosnt, tvAdLoading, txtStatus, typewriter);
        }
        // getResourceName turns the kept id into its package:type/name form for the message. For
        // example, a missing txtStatus is reported by name instead of as a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
