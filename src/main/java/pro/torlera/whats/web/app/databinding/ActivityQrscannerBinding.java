/*
 * Binds the activity_qrscanner layout to typed fields so callers can reach its seven child views
 * without their own lookups. Both inflate overloads end in bind, and a caller that already holds
 * the inflated tree can call bind directly. bind looks up each child id in a fixed order and
 * builds an instance only when all of them are found, so a returned binding never holds a null
 * field. The root must be a ConstraintLayout, and getRoot hands it back with that type.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pro.torlera.whats.web.app.R;

public final class ActivityQrscannerBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so callers see the root as the ConstraintLayout
     * that bind cast it to.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout bannerAdQrScanner;

    public final FloatingActionButton floatingButtonScanQr;

    public final ConstraintLayout nativeAdFrame;

    public final RecyclerView recylerViewScannerHistory;

    public final ConstraintLayout topConstraint;

    public final TextView tvAdLoading;

    public final TextView tvNoScanResult;

    /**
     * Private so that bind is the only way to build an instance, which keeps every field non-null.
     */
    private ActivityQrscannerBinding(ConstraintLayout rootView, FrameLayout bannerAdQrScanner,
            FloatingActionButton floatingButtonScanQr, ConstraintLayout nativeAdFrame,
            RecyclerView recylerViewScannerHistory, ConstraintLayout topConstraint, TextView tvAdLoading,
            TextView tvNoScanResult) {
        this.rootView = rootView;
        this.bannerAdQrScanner = bannerAdQrScanner;
        this.floatingButtonScanQr = floatingButtonScanQr;
        this.nativeAdFrame = nativeAdFrame;
        this.recylerViewScannerHistory = recylerViewScannerHistory;
        this.topConstraint = topConstraint;
        this.tvAdLoading = tvAdLoading;
        this.tvNoScanResult = tvNoScanResult;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityQrscannerBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static ActivityQrscannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, because attach is always false. Attaching
        // happens in addView below, so passing attachToParent true with a null parent fails at
        // that call.
        View root = inflater.inflate(R.layout.activity_qrscanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityQrscannerBinding bind(View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.banner_ad_qr_scanner;
            // The search is scoped to rootView, so an id name shared with other layouts, such as
            // tv_ad_loading, resolves to this layout's view.
            FrameLayout bannerAdQrScanner = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdQrScanner == null) {
                break missingId;
            }

            id = R.id.floating_button_scan_qr;
            FloatingActionButton floatingButtonScanQr = ViewBindings.findChildViewById(rootView, id);
            if (floatingButtonScanQr == null) {
                break missingId;
            }

            id = R.id.native_ad_frame;
            ConstraintLayout nativeAdFrame = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdFrame == null) {
                break missingId;
            }

            id = R.id.recyler_view_scanner_history;
            RecyclerView recylerViewScannerHistory = ViewBindings.findChildViewById(rootView, id);
            if (recylerViewScannerHistory == null) {
                break missingId;
            }

            id = R.id.top_constraint;
            ConstraintLayout topConstraint = ViewBindings.findChildViewById(rootView, id);
            if (topConstraint == null) {
                break missingId;
            }

            id = R.id.tv_ad_loading;
            TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvAdLoading == null) {
                break missingId;
            }

            id = R.id.tv_no_scan_result;
            TextView tvNoScanResult = ViewBindings.findChildViewById(rootView, id);
            if (tvNoScanResult == null) {
                break missingId;
            }

            return new ActivityQrscannerBinding((ConstraintLayout) rootView, bannerAdQrScanner,
                    floatingButtonScanQr, nativeAdFrame, recylerViewScannerHistory, topConstraint, tvAdLoading,
                    tvNoScanResult);
        }
        // Reached only through a break, with id still holding the first lookup that failed. For
        // example, if the first three views exist but recyler_view_scanner_history does not, the
        // message names that id and the three views already found are dropped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
