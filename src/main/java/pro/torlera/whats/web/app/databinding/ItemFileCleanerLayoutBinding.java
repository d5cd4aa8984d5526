/*
 * Binds one item_file_cleaner_layout row with the same flow as the annotated bindings. inflate
 * builds the view tree, bind resolves five required children by id in order, and the private
 * constructor stores them with the root. Although no nullness annotations appear here, a returned
 * instance never has a null field, because any absent child makes bind throw first.
 */
package pro.torlera.whats.web.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pro.torlera.whats.web.app.R;

public final class ItemFileCleanerLayoutBinding implements ViewBinding {

    /**
     * Kept private and reached through getRoot, so callers go through the ViewBinding interface
     * for the root.
     */
    private final ConstraintLayout rootView;

    public final TextView explortxt;

    public final ImageView fileCleanerImgIcon;

    public final TextView fileLabel;

    public final LinearLayout linCenter;

    public final TextView totalFiles;

    /**
     * Private so instances come only from bind, after each child has been found.
     */
    private ItemFileCleanerLayoutBinding(
            ConstraintLayout rootView,
            TextView explortxt,
            ImageView fileCleanerImgIcon,
            TextView fileLabel,
            LinearLayout linCenter,
            TextView totalFiles
    ) {
        this.rootView = rootView;
        this.explortxt = explortxt;
        this.fileCleanerImgIcon = fileCleanerImgIcon;
        this.fileLabel = fileLabel;
        this.linCenter = linCenter;
        this.totalFiles = totalFiles;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemFileCleanerLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the row is neither attached nor given container-based
        // layout parameters.
        return inflate(inflater, null, false);
    }

    public static ItemFileCleanerLayoutBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Attachment is done manually below; attachToParent set to true with a null parent fails
        // at addView.
        View view = inflater.inflate(R.layout.item_file_cleaner_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemFileCleanerLayoutBinding bind(View view) {
        // Each lookup records its id so the error names the first missing view.
        int id;
        missingId: {
            // explortxt is checked first, so it is the id named when several children are absent.
            id = R.id.explortxt;
            TextView explortxt = ViewBindings.findChildViewById(view, id);
            if (explortxt == null) {
                break missingId;
            }

            id = R.id.file_cleaner_img_icon;
            ImageView fileCleanerImgIcon = ViewBindings.findChildViewById(view, id);
            if (fileCleanerImgIcon == null) {
                break missingId;
            }

            id = R.id.file_label;
            TextView fileLabel = ViewBindings.findChildViewById(view, id);
            if (fileLabel == null) {
                break missingId;
            }

            id = R.id.lin_center;
            LinearLayout linCenter = ViewBindings.findChildViewById(view, id);
            if (linCenter == null) {
                break missingId;
            }

            id = R.id.total_files;
            TextView totalFiles = ViewBindings.findChildViewById(view, id);
            if (totalFiles == null) {
                break missingId;
            }

            // view is cast to ConstraintLayout only after every lookup succeeds; a root of another
            // type throws ClassCastException here.
            return new ItemFileCleanerLayoutBinding(
                    (ConstraintLayout) view,
                    explortxt,
                    fileCleanerImgIcon,
                    fileLabel,
                    linCenter,
                    totalFiles
            );
        }
        // For example, if the first four children resolve and total_files is missing, id still
        // holds total_files and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
