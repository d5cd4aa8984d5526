/*
 * Binds the views of the direct_chat_native_ad_layout resource to typed fields, so callers can
 * fill a native ad without repeated lookups. inflate builds the view tree, attaches it to a parent
 * if asked, and hands it to bind. Callers can also call bind directly on a tree they already have.
 * bind needs a NativeAdView root and looks up each child by id in a fixed order, failing on the
 * first one that is absent. Only when all are found does the private constructor store them in
 * final fields.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import pro.torlera.whats.web.app.R;

public final class DirectChatNativeAdLayoutBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final TextView adAdvertiser;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final AdChoicesView adChoicesContainer;

    @NonNull
    public final ConstraintLayout adEtc;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final MediaView adMedia;

    @NonNull
    public final TextView adPrice;

    @NonNull
    public final RatingBar adStars;

    @NonNull
    public final TextView adStore;

    @NonNull
    public final NativeAdView admobAppInstallRootView;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final ImageView cubiInterstitialSquareIcon;

    @NonNull
    public final LinearLayout llStars;

    @NonNull
    public final ConstraintLayout mediaLayout;

    @NonNull
    public final ConstraintLayout parentConstraintLayout;

    @NonNull
    public final TextView tvAd;

    @NonNull
    public final ConstraintLayout viewContainer;

    @NonNull
    public final CardView viewNativeRoot;

    /**
     * Private, so instances come only from bind, which passes in views it has already checked for
     * null; the constructor just stores them.
     */
    private DirectChatNativeAdLayoutBinding(@NonNull NativeAdView rootView,
            @NonNull TextView adAdvertiser, @NonNull TextView adBody,
            @NonNull Button adCallToAction, @NonNull AdChoicesView adChoicesContainer,
            @NonNull ConstraintLayout adEtc, @NonNull TextView adHeadline,
            @NonNull MediaView adMedia, @NonNull TextView adPrice, @NonNull RatingBar adStars,
            @NonNull TextView adStore, @NonNull NativeAdView admobAppInstallRootView,
            @NonNull ConstraintLayout buttonLayout, @NonNull ImageView cubiInterstitialSquareIcon,
            @NonNull LinearLayout llStars, @NonNull ConstraintLayout mediaLayout,
            @NonNull ConstraintLayout parentConstraintLayout, @NonNull TextView tvAd,
            @NonNull ConstraintLayout viewContainer, @NonNull CardView viewNativeRoot) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adChoicesContainer = adChoicesContainer;
        this.adEtc = adEtc;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.adPrice = adPrice;
        this.adStars = adStars;
        this.adStore = adStore;
        this.admobAppInstallRootView = admobAppInstallRootView;
        this.buttonLayout = buttonLayout;
        this.cubiInterstitialSquareIcon = cubiInterstitialSquareIcon;
        this.llStars = llStars;
        this.mediaLayout = mediaLayout;
        this.parentConstraintLayout = parentConstraintLayout;
        this.tvAd = tvAd;
        this.viewContainer = viewContainer;
        this.viewNativeRoot = viewNativeRoot;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static DirectChatNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no container to build layout params
        // from, and nothing is attached; the caller adds the root wherever it needs it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DirectChatNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done separately below, so this call always gets false and returns the
        // layout's own root, not the parent.
        View root = inflater.inflate(R.layout.direct_chat_native_ad_layout, parent, false);
        // When attachToParent is true, the parent must be non-null, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a failed lookup throws with the view already added
        // to the parent.
        return bind(root);
    }

    @NonNull
    public static DirectChatNativeAdLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Labeled block: a missing child breaks out with id still set to the failing id, skips the
        // remaining lookups and lands on the throw below. For example, if ad_headline is absent,
        // the five earlier lookups pass, id holds R.id.ad_headline, and the later views are never
        // searched.
        missingId: {
            id = R.id.ad_advertiser;
            // findChildViewById searches the views below the root, not the root itself. The cast
            // to the variable's type happens on assignment, so a view with this id but another
            // class throws ClassCastException instead of returning null.
            TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_choices_container;
            AdChoicesView adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
            if (adChoicesContainer == null) {
                break missingId;
            }

            id = R.id.adEtc;
            ConstraintLayout adEtc = ViewBindings.findChildViewById(rootView, id);
            if (adEtc == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_price;
            TextView adPrice = ViewBindings.findChildViewById(rootView, id);
            if (adPrice == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
            if (adStars == null) {
                break missingId;
            }

            id = R.id.ad_store;
            TextView adStore = ViewBindings.findChildViewById(rootView, id);
            if (adStore == null) {
                break missingId;
            }

            // No lookup here: the root itself fills this field, so it cannot be missing, but the
            // cast requires the root to be a NativeAdView.
            NativeAdView admobAppInstallRootView = (NativeAdView) rootView;

            id = R.id.button_layout;
            ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.cubi_interstitial_square_icon;
            ImageView cubiInterstitialSquareIcon = ViewBindings.findChildViewById(rootView, id);
            if (cubiInterstitialSquareIcon == null) {
                break missingId;
            }

            id = R.id.ll_stars;
            LinearLayout llStars = ViewBindings.findChildViewById(rootView, id);
            if (llStars == null) {
                break missingId;
            }

            id = R.id.media_layout;
            ConstraintLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
            if (mediaLayout == null) {
                break missingId;
            }

            id = R.id.parent_constraint_layout;
            ConstraintLayout parentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentConstraintLayout == null) {
                break missingId;
            }

            id = R.id.tvAd;
            TextView tvAd = ViewBindings.findChildViewById(rootView, id);
            if (tvAd == null) {
                break missingId;
            }

            id = R.id.view_container;
            ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewContainer == null) {
                break missingId;
            }

            id = R.id.view_native_root;
            CardView viewNativeRoot = ViewBindings.findChildViewById(rootView, id);
            if (viewNativeRoot == null) {
                break missingId;
            }

            // Reached only after all eighteen child lookups succeed; the root is passed twice, as
            // rootView and as admobAppInstallRootView.
            return new DirectChatNativeAdLayoutBinding((NativeAdView) rootView, adAdvertiser,
                    adBody, adCallToAction, adChoicesContainer, adEtc, adHeadline, adMedia, adPrice,
                    adStars, adStore, admobAppInstallRootView, buttonLayout,
                    cubiInterstitialSquareIcon, llStars, mediaLayout, parentConstraintLayout, tvAd,
                    viewContainer, viewNativeRoot);
        }
        // Reached only through a break. getResourceName turns the saved numeric id into a
        // package:id/entry name, so the message names the missing view, for example ending in
        // id/ad_headline.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves bind, so a partly bound instance is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
