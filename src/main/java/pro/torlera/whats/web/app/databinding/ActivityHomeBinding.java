/*
 * Binds the activity_home layout, exposing a feedback form (two TextInputEditText fields and a
 * submit Button) together with several layout and image views. Both inflate variants inflate the
 * layout and pass the result to bind, which performs every required lookup before constructing the
 * binding. One field, drawerLayout, is not looked up at all: bind fills it with the root view, so
 * it and getRoot() return the same object. A missing id ends bind with a NullPointerException
 * naming that id.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import pro.torlera.whats.web.app.R;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Always the same object as rootView, since bind assigns it from the root instead of searching
     * for it.
     */
    @NonNull
    public final ConstraintLayout drawerLayout;

    @NonNull
    public final TextInputEditText feedbackDetialEditTxt;

    @NonNull
    public final TextInputEditText feedbackSubjectEdtTxt;

    @NonNull
    public final Button feedbackSubmitBtn;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final TextView textView4;

    /**
     * Typed only as View, so whatever widget class carries this id is accepted without a narrower
     * cast.
     */
    @NonNull
    public final View view;

    /**
     * Receives the root twice, once as rootView and once as drawerLayout; the two fields are not
     * independent views.
     */
    private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout drawerLayout,
            @NonNull TextInputEditText feedbackDetialEditTxt,
            @NonNull TextInputEditText feedbackSubjectEdtTxt, @NonNull Button feedbackSubmitBtn,
            @NonNull ImageView imageView2, @NonNull TextView textView4, @NonNull View view) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.drawerLayout = drawerLayout;
        this.feedbackDetialEditTxt = feedbackDetialEditTxt;
        this.feedbackSubjectEdtTxt = feedbackSubjectEdtTxt;
        this.feedbackSubmitBtn = feedbackSubmitBtn;
        this.imageView2 = imageView2;
        this.textView4 = textView4;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling inflate(inflater, null, false): no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent only so its layout parameters apply to the root; attaching is left to the
        // check below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        // Any break jumps past the return to the throw at the end, with id holding the id whose
        // lookup returned null.
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // No lookup and no null check here: the root fills this field, so id is not changed
            // and a later failure is still reported under its own id.
            ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

            id = R.id.feedback_detial_edit_txt;
            TextInputEditText feedbackDetialEditTxt = ViewBindings.findChildViewById(rootView, id);
            if (feedbackDetialEditTxt == null) {
                break missingId;
            }

            id = R.id.feedback_subject_edt_txt;
            TextInputEditText feedbackSubjectEdtTxt = ViewBindings.findChildViewById(rootView, id);
            if (feedbackSubjectEdtTxt == null) {
                break missingId;
            }

            id = R.id.feedback_submit_btn;
            Button feedbackSubmitBtn = ViewBindings.findChildViewById(rootView, id);
            if (feedbackSubmitBtn == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout, the same assumption the drawerLayout
            // cast above already made.
            return new ActivityHomeBinding((ConstraintLayout) rootView, constraintLayout, drawerLayout,
                    feedbackDetialEditTxt, feedbackSubjectEdtTxt, feedbackSubmitBtn, imageView2, textView4, view);
        }
        // E.g. if feedback_submit_btn is absent, id was set to R.id.feedback_submit_btn just
        // before its lookup, so the message names that id rather than an earlier one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
