/*
 * Shows a list of status videos as thumbnails and attaches row actions chosen by the StatusType
 * given at construction. onBindViewHolder loads each item's preview through Glide. For RECENT it
 * wires the row's download control to DirUtils.copyFile. For DOWNLOADED it wires a play control
 * that opens PlayerActivity and an options control that pops up share and delete. Share hands the
 * file to other apps through a FileProvider Uri, while delete removes the file on disk, passes it
 * to StatusMediaScanner, drops it from videosList and redraws every row.
 */
package pro.torlera.whats.web.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.activities.PlayerActivity;
import pro.torlera.whats.web.app.mvc.StatusItems;
import pro.torlera.whats.web.app.mvc.StatusType;
import pro.torlera.whats.web.app.utils.DirUtils;
import pro.torlera.whats.web.app.utils.StatusMediaScanner;

public class StatusVideosAdapter extends RecyclerView.Adapter<StatusVideosAdapter.VideosHolder> {
    Activity activity;
    /**
     * Kept by reference, not copied, so removals in deleteFile also change the caller's list; the
     * constructor reads its size, so it must not be null.
     */
    List<StatusItems> videosList;
    /**
     * Used only as the Context source for the delete toasts and as the layout handed to
     * DirUtils.copyFile.
     */
    ConstraintLayout constraintLayout ;
    /**
     * With any value other than RECENT or DOWNLOADED, binding loads the thumbnail but sets no
     * button visibility or listeners, so a row shows whatever the layout or an earlier binding
     * left.
     */
    private StatusType statusType=null;
    String TAG="alam_status";

    public StatusVideosAdapter(List<StatusItems> videosList, ConstraintLayout constraintLayout, StatusType statusType, Activity activity) {
        this.videosList = videosList;
        this.constraintLayout = constraintLayout;
        Log.d(TAG, "StatusVideosAdapter: "+videosList.size());
        this.statusType = statusType;
        this.activity=activity;
    }



    @NonNull
    @Override
    public VideosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the row layout with the status images ids; VideosHolder reads the preview,
        // download, play and option views from it, and binding calls methods on all of them.
        return new VideosHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.status_images_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideosHolder holder, int position) {

        StatusItems item=videosList.get(position);
        // A null entry leaves the holder exactly as it was last bound.
        if (item==null){
            return;}
        else {

            try {
                // Below Android 11 the File is always loaded; from Android 11 the File is used
                // when present and the item's Uri otherwise, both scaled with fitCenter.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    Glide.with(holder.itemView.getContext())
                            .load(item.getFile())
                            .into(holder.imageView);
                } else {
                    if (item.getFile() != null) {

                        Glide.with(holder.itemView.getContext()).load(item.getFile()).fitCenter().into(holder.imageView);
                    } else {

                        Glide.with(holder.itemView.getContext()).load(item.getUri()).fitCenter().into(holder.imageView);

                    }
                }
                // In RECENT mode the option icon shows a down arrow, play is hidden, and tapping
                // the download container copies the item.
                if (statusType == StatusType.RECENT) {
                    holder.download_button.setVisibility(View.VISIBLE);
                    holder.optionImageView.setImageResource(R.drawable.ic_outline_arrow_circle_down_24);
                    holder.play_button.setVisibility(View.GONE);

                    holder.download_button.setOnClickListener(v -> {
                        DirUtils.copyFile(item, v.getContext(),constraintLayout);
                    });
                } else if (statusType == StatusType.DOWNLOADED) {
                    // In DOWNLOADED mode the same download container instead opens the share and
                    // delete menu, the option icon switches to a vertical menu, and play is shown.
                    holder.download_button.setVisibility(View.VISIBLE);
                    holder.optionImageView.setImageResource(R.drawable.ic_menu_opiton_vert);
                    holder.play_button.setVisibility(View.VISIBLE);
                    holder.play_button.setOnClickListener(v -> {
                        playVideo(item, holder.itemView.getContext());
                    });
                    holder.download_button.setOnClickListener(v -> {

                        showPopUpMenu(item, holder, position, v);

                    });
                }
            }catch (Exception e){
                // Any exception while loading or wiring is printed, and the row keeps whatever
                // part was already bound.
                e.printStackTrace();
            }

        }
    }
    /**
     * Passes the item's title and path to PlayerActivity as two string extras in one Bundle, with
     * the path stored under the key named for a download URL.
     */
    private void playVideo(StatusItems item, Context context){
        Intent intent=new Intent(context, PlayerActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("key_play_video_file_name",item.getTitle());
        Log.d(TAG, "playVideo: "+item.getPath());
        bundle.putString("key_download_url",item.getPath());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * The menu is anchored to the tapped view; returning true marks share or delete as handled,
     * and false leaves any other item unhandled.
     */
    private void showPopUpMenu(StatusItems item, VideosHolder holder, int position, View v){

        PopupMenu popupMenu=new PopupMenu(holder.itemView.getContext(),v);
        popupMenu.inflate(R.menu.status_items_menu);


        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId()==R.id.statu_item_share_menu){
                shareItem(item,holder.itemView.getContext());
                return true;}
            if (menuItem.getItemId()==R.id.statu_item_delete_menu) {
                deleteFile(item);
                return true;
            }
            return false;
        });
        popupMenu.show();
    }

    private void shareItem(StatusItems item, Context mContext) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        // The authority is the package name plus ".provider", so package pkg gives pkg.provider.
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths, and it runs before the version check, so it runs on every version.
        Uri uri= FileProvider.getUriForFile(mContext,mContext.getApplicationContext().getPackageName() + ".provider",item.getFile());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + item.getFile().getAbsolutePath()));
        }

        mContext.startActivity(Intent.createChooser(intent, "Share image"));

    }

    private void deleteFile(StatusItems item) {

        // A file that no longer exists is skipped with no message and stays in the list.
        if (item.getFile().exists()) {
            if (item.getFile().delete()) {
                Toast.makeText(constraintLayout.getContext(), "Delete file successfully", Toast.LENGTH_SHORT).show();
                // The file is passed to StatusMediaScanner right after deletion. The list entry is
                // then removed by equals, and the whole list is redrawn because the row index is
                // not tracked here.
                new StatusMediaScanner(constraintLayout.getContext(), item.getFile());
                videosList.remove(item);
                notifyDataSetChanged();
            }  else {
                Toast.makeText(constraintLayout.getContext(), "Unable to delete file", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void setVideoList(List<StatusItems> videosList) {
        this.videosList = videosList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videosList.size();
    }

    public class VideosHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        /**
         * In DOWNLOADED mode download_button acts as the options menu trigger, and optionImageView
         * only shows its icon.
         */
        ConstraintLayout download_button,play_button;
        ImageView optionImageView;
        public VideosHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.status_images_view);
            download_button=itemView.findViewById(R.id.constriant_layout_download_btn);
            play_button=itemView.findViewById(R.id.constriant_layout_play_btn);
            optionImageView=itemView.findViewById(R.id.image_view_status_option_menu);
        }
    }
}
