/*
 * Fills a strip of status image thumbnails, each with one option button whose action depends on
 * statusType. For RECENT, the button shows an interstitial ad and copies the image through
 * DirUtils. For DOWNLOADED, it opens a share-or-delete menu, and a delete also removes the entry
 * from imagesList. Tapping a thumbnail opens ImageViewActivity with the item's title and path. The
 * list given to the constructor or to setImagesList is the same object that delete edits, so the
 * caller's list shrinks too.
 */
package pro.torlera.whats.web.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;

import java.util.List;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.activities.ImageViewActivity;
import pro.torlera.whats.web.app.mvc.StatusItems;
import pro.torlera.whats.web.app.mvc.StatusType;
import pro.torlera.whats.web.app.utils.DirUtils;
import pro.torlera.whats.web.app.utils.StatusMediaScanner;

public class StatusImagesAdapter extends RecyclerView.Adapter<StatusImagesAdapter.ImagesHolder>  {
    List<StatusItems> imagesList;
    /**
     * Passed to the copy call and used as the context for delete toasts and the media scanner.
     */
    ConstraintLayout constraintLayout;
    StatusType statusType;
    Activity context;
    public StatusImagesAdapter(List<StatusItems> imagesList, ConstraintLayout constraintLayout, StatusType statusType, Activity context) {
        this.imagesList = imagesList;
        this.constraintLayout = constraintLayout;
        this.statusType = statusType;
        this.context = context;
    }

    @NonNull
    @Override
    public ImagesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImagesHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.status_images_layout, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ImagesHolder holder, int position) {
        // Nothing is drawn while the list is empty. A null item returns early, leaving whatever
        // the recycled holder showed before.
        if (imagesList.size()>0){
            StatusItems item = imagesList.get(position);
            if (item == null){
                return;
            }
            try {

                // From Android R on, an item may carry only a Uri, so the file is loaded when
                // present and the Uri otherwise; earlier versions always load the file.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
                    if (item.getFile()!= null) {
                        Glide.with(holder.itemView.getContext()).load(item.getFile()).fitCenter().into(holder.imageView);
                    }else {
                        Glide.with(holder.itemView.getContext()).load(item.getUri()).fitCenter().into(holder.imageView);
                    }
                }else{
                    Glide.with(holder.itemView.getContext()).load(item.getFile()).fitCenter().into(holder.imageView);
                }

                // For any other statusType, the button's visibility, icon and click listener stay
                // as the recycled holder had them.
                if (statusType==StatusType.RECENT){
                    holder.download_button.setVisibility(View.VISIBLE);
                    holder.optionImageView.setImageResource(R.drawable.ic_outline_arrow_circle_down_24);
                    holder.play_button.setVisibility(View.GONE);
                    holder.download_button.setOnClickListener((view)->{
                        // The interstitial is requested first, then the file is copied with
                        // constraintLayout passed along.
                        showAds();
                        DirUtils.copyFile(item, view.getContext(), constraintLayout);
                    });
                }else if (statusType == StatusType.DOWNLOADED){
                    holder.download_button.setVisibility(View.VISIBLE);
                    holder.optionImageView.setImageResource(R.drawable.ic_menu_opiton_vert);
                    holder.play_button.setVisibility(View.GONE);
                    // The position is passed along here, but the menu code removes entries by
                    // item, not by position.
                    holder.download_button.setOnClickListener(view -> showPopUpMenu( item, holder, position, view) );
                }
                // The viewer receives only the title and path, as string extras in a Bundle.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(holder.imageView.getContext(), ImageViewActivity.class);
                    Bundle bundle =new Bundle();
                    bundle.putString("name", item.getTitle());
                    bundle.putString("path", item.getPath());
                    intent.putExtras(bundle);
                    holder.imageView.getContext().startActivity(intent);
                });
            }catch (Exception e){
                // A failure in one item's bind is printed, and the row keeps whatever was set
                // before the failure.
                e.printStackTrace();
            }
        }
    }

    private void showPopUpMenu(StatusItems item, ImagesHolder holder, int position, View view) {
        PopupMenu popupMenu =new PopupMenu(holder.itemView.getContext(), view);
        popupMenu.inflate(R.menu.status_items_menu);
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()){
                case R.id.statu_item_share_menu:
                    shareItem(item,holder.itemView.getContext());
                    return true;
                case R.id.statu_item_delete_menu:
                    // The ad is shown after the delete attempt, whether or not the delete
                    // succeeded.
                    deleteFile(item);
                    showAds();
                    return true;

            }
            return false;
        });
        popupMenu.show();
    }


    /**
     * Replaces the list and rebinds every row. The new list becomes the one deleteFile edits.
     */
    public void setImagesList(List<StatusItems> imagesList) {
        this.imagesList = imagesList;
        notifyDataSetChanged();
    }

    void showAds() {
        GInterstitialAd.Companion.getInstance(context).showAd();
    }

    private void shareItem(StatusItems item, Context context) {
        try{
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpg");
                // The authority is the app's package name plus ".provider", which has to match a
                // FileProvider declared for this app.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", item.getFile()));
                // setFlags replaces all flags with read permission only, which lets the receiving
                // app open the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, "Share image"));
            }else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpg");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+item.getFile().getAbsolutePath()));
                context.startActivity(Intent.createChooser(intent, "Share image"));
            }
        }catch (Exception e){
            // Any error is printed and its message shown as a toast.
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteFile(StatusItems item) {
        // If the file no longer exists, nothing happens and the entry stays in the list.
        if (item.getFile().exists()){
            if (item.getFile().delete()){
                // StatusMediaScanner is given the deleted file here and again after the toast.
                new StatusMediaScanner(constraintLayout.getContext(), item.getFile());
                Toast.makeText(constraintLayout.getContext(), "Delete file successfully", Toast.LENGTH_SHORT).show();
                new StatusMediaScanner(constraintLayout.getContext(), item.getFile());
                // Removes the entry by equality from the shared list, then redraws every row so
                // the positions captured in listeners match the shorter list.
                imagesList.remove(item);
                notifyDataSetChanged();
            }
            else {
                Toast.makeText(constraintLayout.getContext(), "Unable to delete file", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }
    public class ImagesHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView optionImageView;
        ConstraintLayout download_button, play_button;
        public ImagesHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.status_images_view);
            download_button = itemView.findViewById(R.id.constriant_layout_download_btn);
            play_button = itemView.findViewById(R.id.constriant_layout_play_btn);
            optionImageView = itemView.findViewById(R.id.image_view_status_option_menu);
        }
    }

}
