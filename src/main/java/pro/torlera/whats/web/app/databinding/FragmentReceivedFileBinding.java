/*
 * Binds the fragment_received_file layout, a ConstraintLayout root with a TextView and a
 * RecyclerView, to typed fields. inflate builds the tree and calls bind, which finds both children
 * by id and throws naming the first one missing. Only when both are found does the private
 * constructor store them.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.torlera.whats.web.app.R;

public final class FragmentReceivedFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView deleteTextBtn;

    @NonNull
    public final RecyclerView recylerViewFileDetails;

    private FragmentReceivedFileBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView deleteTextBtn, @NonNull RecyclerView recylerViewFileDetails) {
        this.rootView = rootView;
        this.deleteTextBtn = deleteTextBtn;
        this.recylerViewFileDetails = recylerViewFileDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReceivedFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReceivedFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_received_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReceivedFileBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // delete_text_btn is searched first, so if both children are absent, the message names it
        // and recyler_view_file_details is never looked up.
        missingId: {
            id = R.id.delete_text_btn;
            TextView deleteTextBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteTextBtn == null) {
                break missingId;
            }

            id = R.id.recyler_view_file_details;
            RecyclerView recylerViewFileDetails = ViewBindings.findChildViewById(rootView, id);
            if (recylerViewFileDetails == null) {
                break missingId;
            }

            // Both lookups passed; the root must still be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentReceivedFileBinding((ConstraintLayout) rootView, deleteTextBtn,
                    recylerViewFileDetails);
        }
        // id still holds the value from the lookup that broke out, and getResourceName turns it
        // into a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
