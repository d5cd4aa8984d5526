/*
 * Binds the activity_web_announcement layout to seven typed fields: text views, a LinearLayout and
 * two ConstraintLayouts. Callers obtain an instance either by inflating through one of the two
 * inflate methods or by handing an existing view tree to bind. bind checks each id in a fixed
 * order and builds the binding only when all are present. Otherwise it reports the first missing
 * id through a NullPointerException.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.torlera.whats.web.app.R;

public final class ActivityWebAnnouncementBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView announce;

    public final LinearLayout linearLayout3;

    /**
     * Two ConstraintLayout fields come from distinct ids, native_ad_frame_const and
     * root_native_ad_frame_const, and each is looked up independently.
     */
    public final ConstraintLayout nativeAdFrameConst;

    public final ConstraintLayout rootNativeAdFrameConst;

    /**
     * The same R.id.tv_ad_loading is used by other layouts, but bind searches only under this
     * layout's root.
     */
    public final TextView tvAdLoading;

    public final TextView tvDntShow;

    public final TextView tvUnderstand;

    /**
     * Private, so a binding exists only once bind has found all seven views.
     */
    private ActivityWebAnnouncementBinding(ConstraintLayout rootView, TextView announce,
            LinearLayout linearLayout3, ConstraintLayout nativeAdFrameConst,
            ConstraintLayout rootNativeAdFrameConst, TextView tvAdLoading, TextView tvDntShow,
            TextView tvUnderstand) {
        this.rootView = rootView;
        this.announce = announce;
        this.linearLayout3 = linearLayout3;
        this.nativeAdFrameConst = nativeAdFrameConst;
        this.rootNativeAdFrameConst = rootNativeAdFrameConst;
        this.tvAdLoading = tvAdLoading;
        this.tvDntShow = tvDntShow;
        this.tvUnderstand = tvUnderstand;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityWebAnnouncementBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityWebAnnouncementBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; a true attachToParent is honoured by addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_web_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebAnnouncementBinding bind(View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.announce;
            // The check order runs from announce to tv_understand. For example, with tv_dnt_show
            // and tv_understand both absent, the error names tv_dnt_show.
            TextView announce = ViewBindings.findChildViewById(rootView, id);
            if (announce == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.native_ad_frame_const;
            ConstraintLayout nativeAdFrameConst = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdFrameConst == null) {
                break missingId;
            }

            id = R.id.root_native_ad_frame_const;
            ConstraintLayout rootNativeAdFrameConst = ViewBindings.findChildViewById(rootView, id);
            if (rootNativeAdFrameConst == null) {
                break missingId;
            }

            id = R.id.tv_ad_loading;
            TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvAdLoading == null) {
                break missingId;
            }

            id = R.id.tv_dnt_show;
            TextView tvDntShow = ViewBindings.findChildViewById(rootView, id);
            if (tvDntShow == null) {
                break missingId;
            }

            id = R.id.tv_understand;
            TextView tvUnderstand = ViewBindings.findChildViewById(rootView, id);
            if (tvUnderstand == null) {
                break missingId;
            }

            // Casting requires the layout root to be a ConstraintLayout. Any other root type
            // throws ClassCastException.
            return new ActivityWebAnnouncementBinding((ConstraintLayout) rootView, announce,
                    linearLayout3, nativeAdFrameConst, rootNativeAdFrameConst, tvAdLoading, tvDntShow,
                    tvUnderstand);
        }
        // Only a break from the block leads here, so id is the first id whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
