/*
 * Holds typed references to the views of the activity_exit layout, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated tree straight to bind. bind resolves each
 * required id in a fixed order and wraps the included rating layout in its own nested binding. It
 * builds an instance only when every lookup succeeds; otherwise it throws, naming the first id
 * that failed. All references are final and are set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.torlera.whats.web.app.R;

/**
 * Instances come only from bind, because the constructor is private; each public field points at a
 * view inside the tree that getRoot returns.
 */
public final class ActivityExitBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
     * view it receives to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout constOne;

    @NonNull
    public final ConstraintLayout constStories;

    @NonNull
    public final TextView dc;

    @NonNull
    public final TextView exitAppTv;

    @NonNull
    public final ConstraintLayout fileCleanerDirectChat;

    @NonNull
    public final ConstraintLayout homeMenuScanner;

    @NonNull
    public final ImageView imgOne;

    @NonNull
    public final ImageView imgThree;

    @NonNull
    public final ImageView imgTwo;

    /**
     * Unlike the other fields, this is a nested binding rather than a view; its root is the view
     * found under R.id.layout_rating_, and that layout's own views are reached through it.
     */
    @NonNull
    public final ItemLayoutRatingBinding layoutRating;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayoutExit;

    @NonNull
    public final FrameLayout nativeAdLayout;

    @NonNull
    public final TextView qrscanner;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView tvAdLoading;

    @NonNull
    public final TextView useAppTv;

    @NonNull
    public final TextView whats;

    /**
     * Only stores the references and checks nothing, so it relies on bind having confirmed that
     * every argument is non-null.
     */
    private ActivityExitBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout constOne,
            @NonNull ConstraintLayout constStories, @NonNull TextView dc, @NonNull TextView exitAppTv,
            @NonNull ConstraintLayout fileCleanerDirectChat, @NonNull ConstraintLayout homeMenuScanner,
            @NonNull ImageView imgOne, @NonNull ImageView imgThree, @NonNull ImageView imgTwo,
            @NonNull ItemLayoutRatingBinding layoutRating, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayoutExit, @NonNull FrameLayout nativeAdLayout, @NonNull TextView qrscanner,
            @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView9,
            @NonNull TextView tvAdLoading, @NonNull TextView useAppTv, @NonNull TextView whats) {
        this.rootView = rootView;
        this.constOne = constOne;
        this.constStories = constStories;
        this.dc = dc;
        this.exitAppTv = exitAppTv;
        this.fileCleanerDirectChat = fileCleanerDirectChat;
        this.homeMenuScanner = homeMenuScanner;
        this.imgOne = imgOne;
        this.imgThree = imgThree;
        this.imgTwo = imgTwo;
        this.layoutRating = layoutRating;
        this.linearLayout2 = linearLayout2;
        this.linearLayoutExit = linearLayoutExit;
        this.nativeAdLayout = nativeAdLayout;
        this.qrscanner = qrscanner;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView9 = textView9;
        this.tvAdLoading = tvAdLoading;
        this.useAppTv = useAppTv;
        this.whats = whats;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that bind received, already cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated tree has no parent and the caller must
        // attach getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot set to false even when attaching, so the returned view is the
        // layout's own root rather than parent; passing parent still lets its layout parameters
        // apply to that root.
        View root = inflater.inflate(R.layout.activity_exit, parent, false);
        if (attachToParent) {
            // parent may be null only when attachToParent is false; with true and a null parent,
            // this call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExitBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks out of it to the throw below, and only a run in
        // which every lookup succeeds reaches the return inside it.
        missingId: {
            // id is set before each lookup so that, when the block is left early, it still holds
            // the id that was not found.
            id = R.id.const_one;
            LinearLayout constOne = ViewBindings.findChildViewById(rootView, id);
            if (constOne == null) {
                break missingId;
            }

            id = R.id.const_stories;
            ConstraintLayout constStories = ViewBindings.findChildViewById(rootView, id);
            if (constStories == null) {
                break missingId;
            }

            id = R.id.dc;
            TextView dc = ViewBindings.findChildViewById(rootView, id);
            if (dc == null) {
                break missingId;
            }

            id = R.id.exit_app_tv;
            TextView exitAppTv = ViewBindings.findChildViewById(rootView, id);
            if (exitAppTv == null) {
                break missingId;
            }

            id = R.id.file_cleaner_direct_chat;
            ConstraintLayout fileCleanerDirectChat = ViewBindings.findChildViewById(rootView, id);
            if (fileCleanerDirectChat == null) {
                break missingId;
            }

            id = R.id.home_menu_scanner;
            ConstraintLayout homeMenuScanner = ViewBindings.findChildViewById(rootView, id);
            if (homeMenuScanner == null) {
                break missingId;
            }

            id = R.id.img_one;
            ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
            if (imgOne == null) {
                break missingId;
            }

            id = R.id.img_three;
            ImageView imgThree = ViewBindings.findChildViewById(rootView, id);
            if (imgThree == null) {
                break missingId;
            }

            id = R.id.img_two;
            ImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
            if (imgTwo == null) {
                break missingId;
            }

            id = R.id.layout_rating_;
            // Found as a plain View and then wrapped by ItemLayoutRatingBinding.bind before the
            // next lookup runs, so that nested binding is built even when a later id turns out to
            // be missing.
            View layoutRating = ViewBindings.findChildViewById(rootView, id);
            if (layoutRating == null) {
                break missingId;
            }
            ItemLayoutRatingBinding binding_layoutRating = ItemLayoutRatingBinding.bind(layoutRating);

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linear_layout_exit;
            LinearLayout linearLayoutExit = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutExit == null) {
                break missingId;
            }

            id = R.id.native_ad_layout;
            FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdLayout == null) {
                break missingId;
            }

            id = R.id.qrscanner;
            TextView qrscanner = ViewBindings.findChildViewById(rootView, id);
            if (qrscanner == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.tv_ad_loading;
            TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvAdLoading == null) {
                break missingId;
            }

            id = R.id.useAppTv;
            TextView useAppTv = ViewBindings.findChildViewById(rootView, id);
            if (useAppTv == null) {
                break missingId;
            }

            id = R.id.whats;
            TextView whats = ViewBindings.findChildViewById(rootView, id);
            if (whats == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type makes
            // this line throw ClassCastException.
            return new ActivityExitBinding((ConstraintLayout) rootView, constOne, constStories, dc, exitAppTv,
                    fileCleanerDirectChat, homeMenuScanner, imgOne, imgThree, imgTwo, binding_layoutRating, linearLayout2,
                    linearLayoutExit, nativeAdLayout, qrscanner, textView10, textView11, textView9, tvAdLoading,
                    useAppTv, whats);
        }
        // Reached only after a break. For example, if const_one exists but const_stories does not,
        // id here is R.id.const_stories and the message carries its full resource name, ending in
        // id/const_stories. Because ids are checked in order, only the first missing one is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
