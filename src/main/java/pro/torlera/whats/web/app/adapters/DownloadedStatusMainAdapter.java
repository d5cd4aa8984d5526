/*
 * Fills an outer list with three fixed rows: a horizontal list of status images, a native ad, and
 * a three-column staggered grid of status videos. Each position equals its view type constant, so
 * position alone picks both the holder layout and the bind branch. Every bind builds a new inner
 * adapter from the current ListofMedia, and setAppsLists swaps that media and rebinds all three
 * rows. The latest image and video holders are kept in fields, so the update methods can toggle
 * each row's empty-list message later without a rebind.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.mvc.ListofMedia;
import pro.torlera.whats.web.app.mvc.StatusType;
import pro.torlera.whats.web.app.utils.AdHelper;

public class DownloadedStatusMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed unchanged to both inner adapters on every bind.
     */
    ConstraintLayout rootConstriantLayout;
    /**
     * These values act both as row positions and as view types, so getItemCount, getItemViewType
     * and the bind branches must stay in step if one changes.
     */
    static int VIEW_TYPE_IMAGES = 0;
    static int VIEW_TYPE_ADS = 1;
    static int VIEW_TYPE_VIDEOS = 2;

    private Context context;
    ListofMedia listofMedia;
    private StatusType statusType;
    private Activity activity;

    /**
     * Replaced on every bind of its row; only the most recent inner adapter is kept.
     */
    StatusImagesAdapter statusImagesAdapter;
    StatusVideosAdapter statusVideosAdapter;

    /**
     * Each holds the last holder of its kind created or bound, and stays null until that row first
     * exists; both update methods skip a null holder.
     */
    StatusImagesViewHolder statusImagesViewHolder;
    StatusVideosViewHolder statusVideosViewHolder;
    AdHolder adHolder;


    public DownloadedStatusMainAdapter(ConstraintLayout rootConstriantLayout, Context context, ListofMedia listofMedia, StatusType statusType, Activity activity) {
        this.rootConstriantLayout = rootConstriantLayout;
        this.context = context;
        this.listofMedia = listofMedia;
        this.statusType = statusType;
        this.activity = activity;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch also stores the new holder in its field before returning it.
        if (viewType == VIEW_TYPE_IMAGES)
            return statusImagesViewHolder = new StatusImagesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_images, parent, false));
        else if (viewType == VIEW_TYPE_ADS)
            return  adHolder = new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_layout, parent, false));
        else
            return statusVideosViewHolder = new StatusVideosViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_status_videos, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Comparing the position with a type constant works because position 0 is the images row,
        // 1 the ad row and 2 the videos row.
        if (position == VIEW_TYPE_IMAGES) {
            StatusImagesViewHolder viewHolder = (StatusImagesViewHolder) holder;
            statusImagesViewHolder = viewHolder;
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            viewHolder.status_images_recylerview.setLayoutManager(layoutManager);
            // Every bind of the images row replaces the previous bind's touch listener, so only one
            // is attached. While the inner list can still scroll toward its end, moves keep the
            // parent from intercepting. At the end, the parent may intercept again.
            if (viewHolder.touchListener != null) viewHolder.status_images_recylerview.removeOnItemTouchListener(viewHolder.touchListener);
            viewHolder.status_images_recylerview.addOnItemTouchListener(viewHolder.touchListener = new RecyclerView.OnItemTouchListener() {


                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    int action = e.getAction();
                    // A positive direction asks whether the inner list can still scroll toward its
                    // end.
                    if (viewHolder.status_images_recylerview.canScrollHorizontally(2)) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            // While more content lies ahead, drags stay with the horizontal list
                            // instead of being taken by the outer list.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        if (action == MotionEvent.ACTION_MOVE) {
                            rv.getParent().requestDisallowInterceptTouchEvent(false);
                            // At the end, a move hands control back to the parent, and returning
                            // true makes this listener take the gesture, so its empty onTouchEvent
                            // receives the rest instead of the inner list.
                            return true;
                        }
                        // Any non-move event at the end detaches this listener; the row's next
                        // bind attaches a fresh one.
                        viewHolder.status_images_recylerview.removeOnItemTouchListener(this);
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
            // Rebuilt from the current images list, so after setAppsLists the row shows the new
            // media.
            statusImagesAdapter = new StatusImagesAdapter(listofMedia.getImagesList(), rootConstriantLayout, statusType, activity);
            viewHolder.status_images_recylerview.setAdapter(statusImagesAdapter);

            // An empty images list keeps the row and shows its error text in place of content.
            if (listofMedia.getImagesList().isEmpty()) {
                viewHolder.error.setVisibility(View.VISIBLE);
            } else {
                viewHolder.error.setVisibility(View.GONE);
            }

        }else if(position==VIEW_TYPE_ADS){
            AdHolder holder1=(AdHolder)holder;
            // The native ad loads again each time this row is bound, including after setAppsLists.
            loadNativeAds(holder1,holder1.ad_loading);
        } else {
            StatusVideosViewHolder viewHolder = (StatusVideosViewHolder) holder;
            statusVideosViewHolder = viewHolder;
            // Three columns, filled vertically.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL);
            viewHolder.status_videos_recyclerview.setLayoutManager(layoutManager);

            statusVideosAdapter = new StatusVideosAdapter(listofMedia.getVideoList(), rootConstriantLayout, statusType, activity);
            viewHolder.status_videos_recyclerview.setAdapter(statusVideosAdapter);

            if (listofMedia.getVideoList().isEmpty()) {
                viewHolder.errmsg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.errmsg.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Does nothing until a videos holder has been created.
     */
    public void updateVideosViewHolder(boolean err) {
        if (statusVideosViewHolder != null) {
            if (err) {
                statusVideosViewHolder.errmsg.setVisibility(View.VISIBLE);
            } else {
                statusVideosViewHolder.errmsg.setVisibility(View.GONE);

            }


        }

    }

    private void loadNativeAds(AdHolder viewHolder, TextView ad_loading) {
        AdHelper.loadNativeAds(context, viewHolder.native_banner,viewHolder.ad_loading, R.layout.banner_native_layout);
    }

    /**
     * err is unboxed, so a null value throws; nothing happens until an images holder exists.
     */
    public void updateImagesViewHolder(Boolean err) {
        if (statusImagesViewHolder != null) {
            if (err) {
                statusImagesViewHolder.error.setVisibility(View.VISIBLE);
            } else {
                statusImagesViewHolder.error.setVisibility(View.GONE);

            }


        }
    }

    /**
     * notifyDataSetChanged rebinds all three rows, which recreates both inner adapters and reloads
     * the ad.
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

        } else if (position == VIEW_TYPE_ADS)
            return VIEW_TYPE_ADS ;
        else if (position == VIEW_TYPE_VIDEOS)
            return VIEW_TYPE_VIDEOS;
        // Only reached for a position above 2, which a count of 3 never produces; the default type
        // is 0, the images type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The count stays at three whatever the lists hold; empty lists still get their rows with
        // the error text.
        return 3;
    }

    class StatusImagesViewHolder extends RecyclerView.ViewHolder {
        RecyclerView status_images_recylerview;
        TextView error;
        /**
         * Holds the listener attached by the latest bind so that the next bind can remove it
         * first.
         */
        RecyclerView.OnItemTouchListener touchListener;

        public StatusImagesViewHolder(View itemView) {
            super(itemView);
            status_images_recylerview = itemView.findViewById(R.id.status_iamges_recylerview);
            error = itemView.findViewById(R.id.error_txt);
        }
    }

    class StatusVideosViewHolder extends RecyclerView.ViewHolder {
        RecyclerView status_videos_recyclerview;
        TextView errmsg;

        public StatusVideosViewHolder(View itemView) {
            super(itemView);
            status_videos_recyclerview = itemView.findViewById(R.id.status_videos_recylerview);
            errmsg = itemView.findViewById(R.id.error_txt);
        }
    }

    class AdHolder extends RecyclerView.ViewHolder {
        ConstraintLayout native_banner;
        TextView ad_loading;


        public AdHolder(View itemView) {
            super(itemView);
            native_banner = itemView.findViewById(R.id.item_native_ad_frame);
            ad_loading = itemView.findViewById(R.id.tv_ad_loading);
        }
    }
}
