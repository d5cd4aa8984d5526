/*
 * Lists the files in the directory from DirUtils.getparentFile() as images and videos in a
 * RecyclerView, reloading on every onResume, on pull-to-refresh and through updatelist. Each
 * reload lists and sorts the directory on a new thread and splits the files into an image list and
 * a video list. It then posts back through the fragment's Handler to build a fresh
 * DownloadedStatusMainAdapter, toggle the no_files_found view and stop the refresh spinner. The
 * posts that reach views through requireView check getView() first, since a scan can finish after
 * the view is gone.
 */
package pro.torlera.whats.web.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.activities.StatusSaverActivity;
import pro.torlera.whats.web.app.adapters.DownloadedStatusMainAdapter;
import pro.torlera.whats.web.app.mvc.ListofMedia;
import pro.torlera.whats.web.app.mvc.StatusItems;
import pro.torlera.whats.web.app.mvc.StatusType;
import pro.torlera.whats.web.app.utils.DirUtils;

public class DownloadedStatusFragment extends Fragment {
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; the scan threads rely on it to touch views.
     */
    private final Handler handler = new Handler();
    RecyclerView downloadedMedia_recylerview;
    DownloadedStatusMainAdapter downloadedStatusMainAdapter;
    ConstraintLayout constraintLayout;
    List<StatusItems> savedImagesList = new ArrayList<>();
    List<StatusItems> savedVideoList = new ArrayList<>();
    SwipeRefreshLayout refreshLayout;
    private StatusSaverActivity.Apps selectedApp = null;

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public DownloadedStatusFragment() {

    }

    public DownloadedStatusFragment(final StatusSaverActivity.Apps selectedApp) {
        this.selectedApp = selectedApp;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_saved_status, container, false);
    }

    private void initViews(View view) {
        downloadedMedia_recylerview = view.findViewById(R.id.recycler_view_downloaded_status);
        constraintLayout = view.findViewById(R.id.root_constriant_downloaded_media);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout_downloaded_status);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        downloadedMedia_recylerview.setLayoutManager(layoutManager);
        // Vertical list; setHasFixedSize lets RecyclerView skip re-measuring itself when its items
        // change.
        downloadedMedia_recylerview.setHasFixedSize(true);
        // The refresh spinner cycles through these four colors while a reload runs.
        refreshLayout.setColorSchemeColors(

                ContextCompat.getColor(requireActivity(), android.R.color.holo_orange_dark),
                ContextCompat.getColor(requireActivity(), android.R.color.holo_green_dark),
                ContextCompat.getColor(requireActivity(), R.color.black),
                ContextCompat.getColor(requireActivity(), android.R.color.holo_blue_dark));
        try {
            // The first load is onResume's; a second one here would refill the same lists at once.
            refreshLayout.setOnRefreshListener(this::getImagesData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void updatelist(){
        // Same reload as pull-to-refresh, for callers outside this fragment.
        getImagesData();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every return to the foreground, so files saved elsewhere in the meantime
            // show up.
            getImagesData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getImagesData() {
        // Existence is checked on the calling thread; only listing, sorting and splitting run on
        // the background thread.
        File dir = DirUtils.getparentFile();

        if (dir.exists()) {
            new Thread(() -> {
                File[] files = dir.listFiles();
                // This scan's own lists, handed to the adapter on the main thread: another scan
                // (resume, pull-to-refresh, app switch) never changes a list already shown.
                List<StatusItems> savedImagesList = new ArrayList<>();
                List<StatusItems> savedVideoList = new ArrayList<>();
                // listFiles returns null if the path is not a readable directory; null and an
                // empty array both take the no-files branch.
                if (files != null && files.length > 0) {
                    // File compares by path name, so for example a.jpg sorts before b.mp4 and the
                    // list follows names, not dates.
                    Arrays.sort(files);
                    for (File file : files) {
                        StatusItems statusItems = new StatusItems(file, file.getName(), file.getAbsolutePath());
                        // Files that match neither this check nor the video check below are left
                        // out of both lists.
                        if (!statusItems.isVideo() && statusItems.getTitle().endsWith(".jpg") ||
                                statusItems.getTitle().endsWith(".jpeg") ||
                                statusItems.getTitle().endsWith(".png")) {
                            savedImagesList.add(statusItems);
                        }
                        if (statusItems.isVideo()) {
                            savedVideoList.add(statusItems);
                        }
                    }
                    // A new adapter is built on every reload from this scan's lists.
                    handler.post(() -> {
                        // The scan may finish after the view is destroyed, when requireContext and
                        // requireView would throw.
                        if (getView() == null) return;
                        // Both lists go to the adapter together in a ListofMedia, tagged as
                        // DOWNLOADED.
                        downloadedStatusMainAdapter = new DownloadedStatusMainAdapter(constraintLayout, requireContext(), new ListofMedia(savedImagesList, savedVideoList), StatusType.DOWNLOADED, requireActivity());
                        downloadedMedia_recylerview.setAdapter(downloadedStatusMainAdapter);
                        downloadedStatusMainAdapter.notifyDataSetChanged();
                        // Hides the empty-state view that an earlier empty scan may have shown.
                        requireView().findViewById(R.id.no_files_found).setVisibility(View.GONE);

                    });
                }else {

                handler.post(()->{
                    if (getView() == null) return;
                    requireView().findViewById(R.id.no_files_found).setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "Dir doest not exists", Toast.LENGTH_SHORT).show();
                });

                }
                // Posted after the result post, so the Handler runs it once the list or the empty
                // view has been updated, on both branches.
                handler.post(() -> refreshLayout.setRefreshing(false));
            }).start();

        } else {
            // A missing directory is handled at once on the calling thread, and no scan thread is
            // started.
            requireView().findViewById(R.id.no_files_found).setVisibility(View.VISIBLE);
            refreshLayout.setRefreshing(false);
        }
    }
}
