/*
 * Lists status images and videos from the selected app's status folder in a RecyclerView. On
 * Android 11 and later it reads a document tree that the user grants through the system folder
 * picker, and it keeps that tree URI in preferences under a separate key for each app. On older
 * versions it reads fixed File directories instead. Both paths scan on a background thread, split
 * the entries into image and video lists, then post to the shared Handler to build a fresh adapter
 * on the main thread. Pull-to-refresh and updateFragmet both rerun getDatas, which needs the views
 * bound by initViews.
 */
package pro.torlera.whats.web.app.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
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
import pro.torlera.whats.web.app.adapters.MianStatusAdapter;
import pro.torlera.whats.web.app.mvc.ListofMedia;
import pro.torlera.whats.web.app.mvc.StatusItems;
import pro.torlera.whats.web.app.mvc.StatusType;
import pro.torlera.whats.web.app.preference.PrefManager;
import pro.torlera.whats.web.app.utils.DirUtils;

/**
 * Holds one app choice at a time; switching apps reuses the same views and replaces the adapter on
 * each load.
 */
public class StatusFragment extends Fragment {
    private static final String TAG = "devx_staFrag";
    ConstraintLayout constraintLayout_show_status;
    AppCompatButton openDocs;
    PrefManager pref;

    private ConstraintLayout constraintLayout;
    RecyclerView status_recyler_view;
    SwipeRefreshLayout swipeRefreshLayout;
    MianStatusAdapter mianStatusAdapter;
    private final List<StatusItems> imagesList = new ArrayList<>();
    private final List<StatusItems> videoList = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * every background load posts its view work through it.
     */
    private final Handler handler = new Handler();
    /**
     * Document IDs relative to the primary storage volume, used only to open the folder picker at
     * the matching status folder.
     */
    String whatsDir = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";
    String whatsDirBusiness = "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/";

    /**
     * Preference keys that hold the granted tree URI string for each app, so a later refresh can
     * skip the picker.
     */
    String WHATS_DIR = "whats_dir";
    String WHATS_DIRBUS = "whats_dir_bus";
    ProgressDialog progressDialog;

    /**
     * Decides which folder and which preference key are used; it stays null when the no-argument
     * constructor is used.
     */
    StatusSaverActivity.Apps selectedApps;


    public StatusFragment(StatusSaverActivity.Apps selectedApps) {
        this.selectedApps = selectedApps;
    }

    /**
     * The framework needs this public no-argument constructor to re-create the fragment, and it
     * leaves selectedApps null, so getDatas and getStatus show a toast instead of loading.
     */
    public StatusFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so pref is ready before onViewCreated starts the first load.
        pref = new PrefManager(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_status, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come first, because getDatas and both loaders touch the view fields set here.
        initViews(view);


        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), android.R.color.holo_orange_dark), ContextCompat.getColor(requireActivity(), android.R.color.holo_green_dark), ContextCompat.getColor(requireActivity(), R.color.black), ContextCompat.getColor(requireActivity(), android.R.color.holo_blue_dark));
        // Pull-to-refresh reruns the whole load, including the re-read of the stored URI.
        swipeRefreshLayout.setOnRefreshListener(this::getDatas);
        getDatas();
    }

    /**
     * Switches the app and reloads at once, so the view must already exist when this is called.
     */
    public void updateFragmet(StatusSaverActivity.Apps selectedApps) {
        this.selectedApps = selectedApps;
        getDatas();
    }


    /**
     * Picks the load path by OS version: from Android 11 it needs a stored tree URI and shows the
     * prompt panel when there is none; below that it scans files directly. The open button is
     * rebound on every call.
     */
    private void getDatas() {
        bindOpenDocsButton();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            if (selectedApps == null) {
                Toast.makeText(requireContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            // The preference key is chosen from the app, so each app keeps its own granted folder.
            String uri = null;
            if (selectedApps.equals(StatusSaverActivity.Apps.WHATSAPP)) {
                Log.d(TAG, "getDatas: what");
                uri = pref.getString(WHATS_DIR);
            } else {
                Log.d(TAG, "getDatas: bus");
                uri = pref.getString(WHATS_DIRBUS);
            }

            // An empty stored value is treated as no folder granted yet, so the prompt with the
            // open button replaces the list and the spinner is stopped.
            if (uri.isEmpty()) {
                constraintLayout_show_status.setVisibility(View.VISIBLE);
                status_recyler_view.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            } else {
                loadStatusAboveR(Uri.parse(uri));
            }

        } else {
            getStatus();
        }
    }

    private void bindOpenDocsButton() {
        openDocs.setOnClickListener(v -> {
            openDirectory();
        });
    }

    /**
     * Launches the system tree picker; its answer arrives in onActivityResult under request code
     * 1234.
     */
    public void openDirectory() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (selectedApps.equals(StatusSaverActivity.Apps.WHATSAPP)) {
            Log.d(TAG, "openDirectory: ");
            // Builds a document URI from the external storage provider authority and the
            // primary-volume ID, which the picker uses as its starting location.
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", whatsDir));
        } else {
            Log.d(TAG, "openDirectory: business " + whatsDirBusiness);
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", whatsDirBusiness));

        }
        startActivityForResult(intent, 1234);
    }


    private void initViews(View view) {
        status_recyler_view = view.findViewById(R.id.recyler_view_fragment_status);
        constraintLayout = view.findViewById(R.id.constriant_layout_root);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        constraintLayout_show_status = view.findViewById(R.id.const_jogar);
        openDocs = view.findViewById(R.id.open_docs);
        // The dialog is built from the view's context and is reused by showDialog and hideDialog.
        initProgress(view);

    }


    /**
     * The pre-Android 11 path: for each app it tries the first directory and then the second, and
     * only the first one that exists is scanned.
     */
    private void getStatus() {

        if (selectedApps == null) {
            Toast.makeText(requireContext(), "Something wen wronge! Relaunch the app", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectedApps.equals(StatusSaverActivity.Apps.WHATSAPP)) {
            if (DirUtils.STATUS_DIRECTORY.exists()) {
                execute(DirUtils.STATUS_DIRECTORY);

            } else if (DirUtils.STATUS_DIRECTORY_NEW.exists()) {
                execute(DirUtils.STATUS_DIRECTORY_NEW);

            } else {
                // When neither directory exists, nothing is loaded and the refresh spinner is
                // stopped so it does not spin forever.
                Toast.makeText(getActivity(), getString(R.string.cant_find_whatsapp_dir), Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            if (DirUtils.STATUS_DIRECTORY_W4B.exists()) {

                execute(DirUtils.STATUS_DIRECTORY_W4B);

            } else if (DirUtils.STATUS_DIRECTORY_NEW_W4B.exists()) {
                execute(DirUtils.STATUS_DIRECTORY_NEW_W4B);

            } else {
                Toast.makeText(getActivity(), getString(R.string.cant_find_whatsapp_dir), Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker launched by openDirectory with an OK result is handled; a cancel leaves
        // the stored URI and the screen unchanged.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                Log.d(TAG, "onActivityResult: uri: " + uri);
                try {

                    // A persistable read grant keeps the stored tree URI readable after the app
                    // restarts; if it fails, the error is printed and loading is still tried.
                    requireActivity().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Use the document tree URI here
                    loadStatusAboveR(uri);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }


    /**
     * Only configures the dialog; showDialog and hideDialog decide when it appears.
     */
    private void initProgress(View view) {

        progressDialog = new ProgressDialog(view.getContext());
        progressDialog.setMessage("Loading media...");
    }

    private void showDialog() {
        // The isShowing checks make repeated show or hide calls harmless when loads overlap.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Saves the URI under the current app's key before loading, so later refreshes come straight
     * here, then scans the tree off the main thread and posts the result back.
     */
    private void loadStatusAboveR(Uri uriData) {
        if (selectedApps.equals(StatusSaverActivity.Apps.WHATSAPP)) {
            Log.d(TAG, "loadStatusAboveR: whatsapp");
            pref.setString(WHATS_DIR, uriData.toString());
        } else {
            Log.d(TAG, "loadStatusAboveR: whatbusin");
            pref.setString(WHATS_DIRBUS, uriData.toString());
        }
        showDialog();
        Log.d(TAG, "loadStatusAboveR: " + uriData);
        // Taken here: the fragment may be detached before the thread reads it.
        Context context = requireContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Create a document file from the directory tree URI
                DocumentFile directory = DocumentFile.fromTreeUri(context, uriData);

                // Get the children of the directory
                if (directory != null) {
                    Log.d(TAG, "run: " + directory.canRead());
                    // An unreadable tree, for example after the grant was revoked, brings back the
                    // prompt panel so the user can pick the folder again; the stored URI is kept.
                    if (!directory.canRead()) {
                        // views may only be touched on the main thread
                        handler.post(() -> {
                            try {
                                hideDialog();
                                swipeRefreshLayout.setRefreshing(false);
                                constraintLayout_show_status.setVisibility(View.VISIBLE);
                                status_recyler_view.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        return;
                    }
                    // Each load fills its own two lists and hands them to a new adapter on the
                    // main thread, so another load never changes a list already shown.
                    List<StatusItems> imagesList = new ArrayList<>();
                    List<StatusItems> videoList = new ArrayList<>();
                    // Lists the tree's direct children through the content resolver; subfolders
                    // are not searched.
                    DocumentFile[] children = directory.listFiles();

                    for (DocumentFile child : children) {
                        // Check if the child is an image or video file and add it to the imageFiles or videoFiles list accordingly
                        try {
                            if (child.getName() != null) {
                                // The extension match is case-sensitive: "a.jpg" is added to
                                // images, but "a.JPG" and "b.MP4" are skipped.
                                if (child.getName().endsWith(".jpg") || child.getName().endsWith(".jpeg") || child.getName().endsWith(".png")) {
                                    imagesList.add(new StatusItems(child.getUri(), child.getName(), child.getUri().toString()));
                                } else if (child.getName().endsWith(".mp4")) {
                                    videoList.add(new StatusItems(child.getUri(), child.getName(), child.getUri().toString()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Display the image and video files in the UI
                    handler.post(() -> {
                        try {
                            // set adapter

                            hideDialog();
                            swipeRefreshLayout.setRefreshing(false);
                            constraintLayout_show_status.setVisibility(View.GONE);
                            status_recyler_view.setVisibility(View.VISIBLE);
                            // A new layout manager and adapter are built on each load, so results
                            // never mix with an earlier load.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                            status_recyler_view.setLayoutManager(layoutManager);
                            mianStatusAdapter = new MianStatusAdapter(constraintLayout, requireContext(), new ListofMedia(imagesList, videoList), StatusType.RECENT, requireActivity());
                            status_recyler_view.setAdapter(mianStatusAdapter);
                            mianStatusAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                            try {
                                Toast.makeText(requireContext(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Use for parsing status photos and videos and add to arraylist
     * Read all files from file
     *
     * @param folder file
     */
    private void execute(File folder) {
        // The pre-Android 11 scanner; unlike loadStatusAboveR it shows no progress dialog and does
        // not change panel visibility.
        new Thread(() -> {
            // File.listFiles returns null when the path is not a readable directory; null and
            // empty both lead to the no-files toast.
            File[] filesIn = folder.listFiles();
            // This load's own lists, as in loadStatusAboveR.
            List<StatusItems> imagesList = new ArrayList<>();
            List<StatusItems> videoList = new ArrayList<>();
            if (filesIn != null && filesIn.length > 0) {
                // Sorts by pathname, so entries appear in lexicographic name order rather than by
                // date.
                Arrays.sort(filesIn);

                for (File file : filesIn) {
                    StatusItems listModel = new StatusItems(file, file.getName(), file.getAbsolutePath());
                    Log.d(TAG, "execute: " + file.getName());
                    // A non-video entry is kept only with an image extension; "x.png" goes to
                    // images, while any other non-video file is dropped.
                    if (!listModel.isVideo()) {
                        if (listModel.getTitle().endsWith(".jpg") || listModel.getTitle().endsWith(".jpeg") || listModel.getTitle().endsWith(".png")) {
                            try {
                                imagesList.add(listModel);
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                    }

                    if (listModel.isVideo()) {
                        try {
                            videoList.add(listModel);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                }
                handler.post(() -> {
                    //do ui work here
                    if (getContext() == null) return;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                    status_recyler_view.setLayoutManager(layoutManager);
                    mianStatusAdapter = new MianStatusAdapter(constraintLayout, requireContext(), new ListofMedia(imagesList, videoList), StatusType.RECENT, requireActivity());
                    status_recyler_view.setAdapter(mianStatusAdapter);
                    mianStatusAdapter.notifyDataSetChanged();
                });
            } else {
                handler.post(() -> {
                    if (getContext() != null) Toast.makeText(getActivity(), getString(R.string.no_files_found), Toast.LENGTH_SHORT).show();
                });
            }
            try {
                // Posted after the list or toast post on the same Handler, so it runs after them
                // and stops the spinner in both cases.
                handler.post(() -> swipeRefreshLayout.setRefreshing(false));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }).start();
    }
}
