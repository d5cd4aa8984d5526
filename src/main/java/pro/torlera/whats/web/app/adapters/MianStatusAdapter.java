/*
 * Builds a three-row vertical list: position 0 holds a horizontal strip of status images, position
 * 1 a native ad, and position 2 a two-column grid of status videos. Each row's position is also
 * its view type, so onCreateViewHolder inflates by type and onBindViewHolder branches on position
 * using the same constants. Binding a media row creates a fresh child adapter from the current
 * ListofMedia and records the holder. updateImagesViewHolder and updateVideosViewHolder later use
 * that holder to toggle the empty messages. setAppsLists swaps the media and rebinds the rows,
 * which rebuilds both child adapters.
 */
package pro.torlera.whats.web.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dev.alam.google.admoblibs.improveAd.NativeAdManager;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.mvc.ListofMedia;
import pro.torlera.whats.web.app.mvc.StatusType;

public class MianStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types. Each one equals the position of its row, which getItemViewType and
     * onBindViewHolder both rely on; for example, position 2 yields type 2, the videos row.
     */
    static int VIEW_TYPE_IMAGES = 0;
    static int VIEW_TYPE_Ads = 1;
    static int VIEW_TYPE_VIDEOS = 2;
    /**
     * Passed unchanged to each child adapter. StatusImagesAdapter hands it to DirUtils.copyFile
     * and takes its context for delete toasts and the media scanner.
     */
    ConstraintLayout rootConstriantLayout;
    private StatusType type;
    private Context context;
    StatusImagesAdapter statusImagesAdapter;
    ListofMedia listofMedia;
    Activity activity;
    /**
     * These hold the holders from the latest create or bind. They stay null until the matching row
     * is first created, which the update methods check before use.
     */
    StatusImagesViewHolder statusImagesViewHolder;
    StatusVideosViewHolder statusVideosViewHolder;
    StatusVideosAdapter statusVideosAdapter;
    public MianStatusAdapter(ConstraintLayout rootConstriantLayout, Context context, ListofMedia listofMedia, StatusType type, Activity activity) {
        this.rootConstriantLayout = rootConstriantLayout;
        this.context = context;
        this.listofMedia = listofMedia;
        this.type = type;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_IMAGES) {
            // Keeps the latest images holder so updateImagesViewHolder can toggle its empty
            // message after binding.
            return this.statusImagesViewHolder = new StatusImagesViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_layout_images, parent, false)
            );
        }
        else if (viewType == VIEW_TYPE_Ads) {
            // No field keeps the ad holder, so only binding reaches it.
            return new AdHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_native_layout, parent, false)
            );
        }
        else {
            // Any type other than 0 and 1 inflates the videos row, so type 2 lands here.
            return this.statusVideosViewHolder = new StatusVideosViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_layout_status_videos, parent, false)
            );
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Position and view type coincide, so comparing the position with a type constant picks
        // the same branch that created this holder.
        if (position == VIEW_TYPE_IMAGES){
            StatusImagesViewHolder viewHolder = (StatusImagesViewHolder) holder;
            this.statusImagesViewHolder = viewHolder;
            // A new horizontal layout manager and a new adapter are set on every bind, so after
            // setAppsLists the strip reflects the new images list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            viewHolder.status_images_recylerview.setLayoutManager(layoutManager);
            // Lets a horizontal swipe stay inside the nested strip until the strip reaches its
            // end, then hands moves back to the vertical parent.
            // The listener of the previous bind is taken off first, so only one is ever attached.
            if (viewHolder.touchListener != null) viewHolder.status_images_recylerview.removeOnItemTouchListener(viewHolder.touchListener);
            viewHolder.status_images_recylerview.addOnItemTouchListener(viewHolder.touchListener = new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    int action = e.getAction();

                    // While the horizontal list can still scroll, keep the parent from stealing the move
                    if (viewHolder.status_images_recylerview.canScrollHorizontally(2)) {
                        // canScrollHorizontally treats any positive value like 1, so only the end
                        // side is checked; scrolling back toward the start is not tested here.
                        if (action == MotionEvent.ACTION_MOVE) {
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        if (action == MotionEvent.ACTION_MOVE) {
                            rv.getParent().requestDisallowInterceptTouchEvent(false);
                            // Returning true routes the rest of this gesture to the empty
                            // onTouchEvent. The strip then stops scrolling itself, while the
                            // parent is again free to intercept.
                            return true;
                        }

                        // On any non-move event at the end, the listener detaches itself; the next
                        // bind attaches a fresh one.
                        viewHolder.status_images_recylerview.removeOnItemTouchListener(this);

                        return false;
                    }

                    return false;

                }

                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });
            this.statusImagesAdapter = new StatusImagesAdapter(listofMedia.getImagesList(), rootConstriantLayout, type, activity);
            viewHolder.status_images_recylerview.setAdapter(this.statusImagesAdapter);
            // An empty images list shows the error text, and one or more items hide it.
            if (listofMedia.getImagesList().size()>0){
                viewHolder.error.setVisibility(View.GONE);
            }else {
                viewHolder.error.setVisibility(View.VISIBLE);
            }
        }
        else  if (position == VIEW_TYPE_Ads){
           loadNativeAds((AdHolder)holder);
        }
        else {
            StatusVideosViewHolder viewHolder = (StatusVideosViewHolder) holder;
            this.statusVideosViewHolder = viewHolder;
            // Videos are laid out two per row.
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            viewHolder.status_videos_recyclerview.setLayoutManager(manager);
            this.statusVideosAdapter = new StatusVideosAdapter(listofMedia.getVideoList(), rootConstriantLayout, type, activity);
            viewHolder.status_videos_recyclerview.setAdapter(this.statusVideosAdapter);
            if (listofMedia.getVideoList().isEmpty()){
                 viewHolder.errmsg.setVisibility(View.VISIBLE);
            }else {
                viewHolder.errmsg.setVisibility(View.GONE);
            }
        }

    }

    private void loadNativeAds(AdHolder holder) {
        // The loading label is hidden at once, and NativeAdManager is then asked to fill
        // native_banner using the banner layout.
        holder.ad_loading.setVisibility(View.GONE);
        NativeAdManager.INSTANCE.showAd(context,holder.native_banner, R.layout.banner_cleaner_native_layout);
    }
    /**
     * Shows the videos empty message when status is true and hides it when false, and does nothing
     * until a videos holder exists. Only the view changes, not listofMedia, so the next bind
     * resets the message from the list size.
     */
    public void updateVideosViewHolder(boolean status) {
        if (statusVideosViewHolder != null) {
            if (status) {
                statusVideosViewHolder.errmsg.setVisibility(View.VISIBLE);
            }
            else {
                statusVideosViewHolder.errmsg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works like updateVideosViewHolder, but for the images row. The Boolean is unboxed, so a null
     * argument throws a NullPointerException once a holder exists.
     */
    public void updateImagesViewHolder(Boolean status) {
        if (statusImagesViewHolder != null) {
            if (status) {
                statusImagesViewHolder.error.setVisibility(View.VISIBLE);
            }
            else {
                statusImagesViewHolder.error.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Replaces the media and rebinds the rows. This recreates both child adapters and calls
     * loadNativeAds again for the ad row.
     */
    public void setAppsLists(ListofMedia listofMedia) {
        this.listofMedia = listofMedia;
        Log.d("main", "setAppsLists: ");
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == VIEW_TYPE_IMAGES) {
            return VIEW_TYPE_IMAGES;
        }

        if (position == VIEW_TYPE_Ads) {
            return VIEW_TYPE_Ads;

        } else if (position == VIEW_TYPE_VIDEOS) {
            return VIEW_TYPE_VIDEOS;
        }
        // Only reached for positions past the three rows that getItemCount reports.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Always three rows, even when both lists are empty; emptiness is shown through the error
        // texts instead.
        return 3;
    }


    class StatusImagesViewHolder extends RecyclerView.ViewHolder {
        RecyclerView status_images_recylerview;
        TextView error;
        /**
         * Keeps the listener attached in the last bind so the next bind can remove it before
         * adding a new one.
         */
        RecyclerView.OnItemTouchListener touchListener;
        public StatusImagesViewHolder(@NonNull View itemView) {
            super(itemView);
            status_images_recylerview = itemView.findViewById(R.id.status_iamges_recylerview);
            error = itemView.findViewById(R.id.error_txt);
        }
    }

    class StatusVideosViewHolder extends RecyclerView.ViewHolder {
        RecyclerView status_videos_recyclerview;
        TextView errmsg;
        public StatusVideosViewHolder(@NonNull View itemView) {
            super(itemView);
            status_videos_recyclerview = itemView.findViewById(R.id.status_videos_recylerview);
            // Both media layouts use the id error_txt for their empty message.
            errmsg = itemView.findViewById(R.id.error_txt);
        }
    }

    class AdHolder extends RecyclerView.ViewHolder {
        ConstraintLayout native_banner;
        TextView ad_loading;
        public AdHolder(@NonNull View itemView) {
            super(itemView);
            native_banner = itemView.findViewById(R.id.item_native_ad_frame);
            ad_loading = itemView.findViewById(R.id.tv_ad_loading);
        }
    }

}
