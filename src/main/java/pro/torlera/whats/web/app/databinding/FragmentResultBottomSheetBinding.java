/*
 * Binds the fragment_result_bottom_sheet layout to typed fields: a ConstraintLayout root, an
 * AppCompatEditText, two ImageViews and a TextView. Callers either use inflate, which builds the
 * tree, attaches it only when asked and then calls bind, or call bind on an existing tree. bind
 * looks up the four children in a fixed order and stops at the first missing one, so an instance
 * is created only when all four exist.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.torlera.whats.web.app.R;

public final class FragmentResultBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText edtxtAssignLabel;

    @NonNull
    public final ImageView imgCopyResult;

    @NonNull
    public final ImageView imgVBackPressedResultFrag;

    @NonNull
    public final TextView txtvResultRawData;

    /**
     * Private; the only caller is bind, after its null checks.
     */
    private FragmentResultBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText edtxtAssignLabel, @NonNull ImageView imgCopyResult,
            @NonNull ImageView imgVBackPressedResultFrag, @NonNull TextView txtvResultRawData) {
        this.rootView = rootView;
        this.edtxtAssignLabel = edtxtAssignLabel;
        this.imgCopyResult = imgCopyResult;
        this.imgVBackPressedResultFrag = imgVBackPressedResultFrag;
        this.txtvResultRawData = txtvResultRawData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResultBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResultBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params. Attaching is done by addView, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_result_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResultBottomSheetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Lookup order is edtxt_assign_label, img_copy_result, img_v_back_pressed_result_frag,
        // txtv_result_raw_data. For example, if the last two are both missing, the break leaves id
        // at img_v_back_pressed_result_frag, and the text view is never searched.
        missingId: {
            id = R.id.edtxt_assign_label;
            AppCompatEditText edtxtAssignLabel = ViewBindings.findChildViewById(rootView, id);
            if (edtxtAssignLabel == null) {
                break missingId;
            }

            id = R.id.img_copy_result;
            ImageView imgCopyResult = ViewBindings.findChildViewById(rootView, id);
            if (imgCopyResult == null) {
                break missingId;
            }

            id = R.id.img_v_back_pressed_result_frag;
            ImageView imgVBackPressedResultFrag = ViewBindings.findChildViewById(rootView, id);
            if (imgVBackPressedResultFrag == null) {
                break missingId;
            }

            id = R.id.txtv_result_raw_data;
            TextView txtvResultRawData = ViewBindings.findChildViewById(rootView, id);
            if (txtvResultRawData == null) {
                break missingId;
            }

            // All four lookups passed; the root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentResultBottomSheetBinding((ConstraintLayout) rootView,
                    edtxtAssignLabel, imgCopyResult, imgVBackPressedResultFrag, txtvResultRawData);
        }
        // Converts the saved id to its resource name, so the exception text names the view rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
