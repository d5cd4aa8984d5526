/*
 * Lists file-cleaner categories, each with an icon, a label, and its file count and size. Tapping
 * the row or its explore text first asks the shared interstitial ad instance to show an ad. When
 * the ad flow ends in an error, a dismissal or a failure to show, or when the call throws,
 * FileDetailsActivity opens with the tapped item as a parcelable extra. The list starts empty and
 * is replaced as a whole through setFileCleanerMenuItems, which rebinds every row.
 */
package pro.torlera.whats.web.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import dev.alam.google.admoblibs.banner.GAdlistener;

import java.util.ArrayList;
import java.util.List;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.WApp;
import pro.torlera.whats.web.app.activities.FileDetailsActivity;
import pro.torlera.whats.web.app.mvc.FileCleanerMenuItem;
import pro.torlera.whats.web.app.utils.HelperUtils;

public class FileClearnerMenuAdapter extends RecyclerView.Adapter<FileClearnerMenuAdapter.MenuHolder> {
    /**
     * Starts empty, so the list shows no rows until setFileCleanerMenuItems runs.
     */
    List<FileCleanerMenuItem> fileCleanerMenuItems = new ArrayList<>();
    String TAG = "cleaner_";
    Activity activity;

    public FileClearnerMenuAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_cleaner_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        FileCleanerMenuItem item = fileCleanerMenuItems.get(position);
        holder.icon.setImageResource(item.getImgId());
        holder.label.setText(item.getLabel());
        // The whole row and its explore text both take the same ad-then-open path for this item.
        holder.itemView.setOnClickListener(view -> startActivityAfterAds(activity, FileDetailsActivity.class, holder, item));
        holder.exploretxt.setOnClickListener(view -> startActivityAfterAds(activity, FileDetailsActivity.class, holder, item));
        // With 12 files and a size of 3 MB, this reads "Files: 12  Size: 3 MB", with two spaces
        // before Size.
        holder.totalFiles.setText("Files: " + item.getTotalFiles() + "  Size: " + item.getFileSize());

    }

    /**
     * Stores the given list itself, which must not be null because the row count is its size.
     */
    public void setFileCleanerMenuItems(List<FileCleanerMenuItem> fileCleanerMenuItems) {
        this.fileCleanerMenuItems = fileCleanerMenuItems;
        notifyDataSetChanged();
    }

    /**
     * Navigation happens on an ad error, on ad dismissal, when the ad fails to show, or when
     * showing the ad throws. onAdLoaded and onShow do nothing.
     */
    private void startActivityAfterAds(Activity activity, Class<?> activityClass, MenuHolder holder, FileCleanerMenuItem item) {
        try {
            GInterstitialAd.Companion.getInstance(activity).showAd(new GAdlistener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onError(String err) {
                    // The log line is the tag followed by the error, for example "cleaner_
                    // :onErrorInters" and then the message.
                    WApp.writeLog(TAG + " :onErrorInters " + err);
                    updateUi(activity, activityClass, holder, item);

                }


                @Override
                public void onDismiss() {
                    updateUi(activity, activityClass, holder, item);
                }

                @Override
                public void onFailedToShow() {
                    updateUi(activity, activityClass, holder, item);
                }

                @Override
                public void onShow() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // If asking for the ad throws, the details screen still opens.
            updateUi(activity, activityClass, holder, item);

        }

    }

    /**
     * Only called with the adapter's activity as context, so starting the screen needs no new-task
     * flag; the item travels under KEY_CATEGORY and must be Parcelable.
     */
    private void updateUi(Context context, Class<?> activityClass, MenuHolder holder, FileCleanerMenuItem item) {
        Intent intent = new Intent(context, activityClass);
        Bundle bundle = new Bundle();
        bundle.putParcelable(HelperUtils.KEY_CATEGORY, item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return fileCleanerMenuItems.size();
    }

    /**
     * Looks up the icon, label, totals and explore views once per inflated row.
     */
    public class MenuHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label, totalFiles, exploretxt;

        public MenuHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.file_cleaner_img_icon);
            label = itemView.findViewById(R.id.file_label);
            totalFiles = itemView.findViewById(R.id.total_files);
            exploretxt = itemView.findViewById(R.id.explortxt);

        }
    }

}
