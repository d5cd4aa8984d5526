/*
 * Binds the fragment_saved_status layout to typed fields: a ConstraintLayout root, plus a
 * TextView, a RecyclerView and a SwipeRefreshLayout found as children. The root is also stored a
 * second time under another name. inflate builds the tree and calls bind, which checks the three
 * children in order and throws on the first one missing, so a returned instance holds only
 * non-null views.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.torlera.whats.web.app.R;

public final class FragmentSavedStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView noFilesFound;

    @NonNull
    public final RecyclerView recyclerViewDownloadedStatus;

    /**
     * Same object as rootView: bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout rootConstriantDownloadedMedia;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayoutDownloadedStatus;

    private FragmentSavedStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView noFilesFound, @NonNull RecyclerView recyclerViewDownloadedStatus,
            @NonNull ConstraintLayout rootConstriantDownloadedMedia,
            @NonNull SwipeRefreshLayout swipeRefreshLayoutDownloadedStatus) {
        this.rootView = rootView;
        this.noFilesFound = noFilesFound;
        this.recyclerViewDownloadedStatus = recyclerViewDownloadedStatus;
        this.rootConstriantDownloadedMedia = rootConstriantDownloadedMedia;
        this.swipeRefreshLayoutDownloadedStatus = swipeRefreshLayoutDownloadedStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSavedStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSavedStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_saved_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSavedStatusBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // A break from any lookup leaves id at the failing view. For example, a missing recycler
        // view means no_files_found passed and the swipe refresh layout is never searched.
        missingId: {
            id = R.id.no_files_found;
            TextView noFilesFound = ViewBindings.findChildViewById(rootView, id);
            if (noFilesFound == null) {
                break missingId;
            }

            id = R.id.recycler_view_downloaded_status;
            RecyclerView recyclerViewDownloadedStatus = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewDownloadedStatus == null) {
                break missingId;
            }

            // No lookup: the root is this view, so it can't be missing. The cast throws
            // ClassCastException if the root is not a ConstraintLayout, before the swipe refresh
            // view is searched.
            ConstraintLayout rootConstriantDownloadedMedia = (ConstraintLayout) rootView;

            id = R.id.swipe_refresh_layout_downloaded_status;
            SwipeRefreshLayout swipeRefreshLayoutDownloadedStatus = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayoutDownloadedStatus == null) {
                break missingId;
            }

            // All three lookups passed; the root goes in twice, as rootView and as
            // rootConstriantDownloadedMedia.
            return new FragmentSavedStatusBinding((ConstraintLayout) rootView, noFilesFound,
                    recyclerViewDownloadedStatus, rootConstriantDownloadedMedia,
                    swipeRefreshLayoutDownloadedStatus);
        }
        // getResourceName maps the failing id to a package:id/entry string, so the message names
        // the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
