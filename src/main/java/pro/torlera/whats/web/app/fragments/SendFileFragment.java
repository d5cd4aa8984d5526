/*
 * Shows the files of one media category from either its sent or its received folder, and lets the
 * user select files and delete them from the device. The category and direction come from the
 * arguments, and setUpAdapter uses them to choose both the layout and the loader. Received files
 * arrive from LoadFilesData through loadData. Sent files come from a directory scan on a
 * background thread and arrive through onGetSentFileslistener. Adapter selection callbacks, the
 * select-all toggle and EventBus events all update deletedfiles, which decides whether the delete
 * button is visible. Loading and deleting both run on plain threads, post their results to the
 * main looper, and share listOfData and the dialog field.
 */
package pro.torlera.whats.web.app.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.adapters.FileDetailsAdapter;
import pro.torlera.whats.web.app.interfaces.OnAllSelected;
import pro.torlera.whats.web.app.mvc.FileCleanerMenuItem;
import pro.torlera.whats.web.app.mvc.FileDetails;
import pro.torlera.whats.web.app.mvc.FileKey;
import pro.torlera.whats.web.app.mvc.SelectEventBus;
import pro.torlera.whats.web.app.mvc.SubDirType;
import pro.torlera.whats.web.app.utils.DirUtils;
import pro.torlera.whats.web.app.utils.FileUtilHelper;
import pro.torlera.whats.web.app.utils.HelperUtils;
import pro.torlera.whats.web.app.utils.LoadFilesData;
import pro.torlera.whats.web.app.utils.StatusMediaScanner;

public class SendFileFragment extends Fragment {

    private static final String ARG_CATEGORY = HelperUtils.KEY_CATEGORY;
    private static final String ARG_DIR_TYPE = "param2";
    static String TAG = "HACK";
    /**
     * View-type codes passed to FileDetailsAdapter, chosen per category in setUpAdapter.
     */
    private static final int VIEW_IMAGE = 1;
    private static final int VIEW_VIDEOS = 2;
    private static final int VIEW_DOCS = 3;
    private static final int VIEW_AUDIO = 4;
    private static final int VIEW_VOICE_NOTES = 5;
    private static final int VIEW_WALLPAPER = 6;
    private static final int VIEW_ANIMATED_GIF = 7;
    private static final int VIEW_PROFILE_PICTURE = 8;

    private String mParam1;
    LoadFilesData loadFilesData;
    RecyclerView recyclerView;
    private String dirType;
    FileDetailsAdapter fileDetailsAdapter;
    FileCleanerMenuItem currentCategory;
    /**
     * Holds whichever progress dialog loadFiles or deleteFiles last created. Both the background
     * work and onDestroy dismiss it through this field.
     */
    ProgressDialog dialog;
    TextView deleteBtn;
    ProgressDialog progressDialog;
    /**
     * Working list shared by loadFiles and deleteFiles. loadFiles clears and refills it, and
     * deleteFiles first replaces it with a copy of the adapter's list and then removes deleted
     * entries from it.
     */
    List<FileDetails> listOfData = new ArrayList<>();
    /**
     * Bound to the main looper so background threads can post UI updates. Posts run in order, so a
     * dialog posted to be shown earlier exists before a later post dismisses it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This instance's select-all state. It is reset to false in onPause and onResume, so
     * select-all mode never survives leaving the screen.
     */
    boolean select = false;

    /**
     * Receives LoadFilesData results for the received direction. The sent list in the result is
     * only logged here.
     */
    LoadFilesData.OnLoadData loadData = new LoadFilesData.OnLoadData() {
        @Override
        public void onFilesFetched(LoadFilesData.MediaItemData data) {
            Log.d(TAG, "onSent: data" + data.getSentFilesList().size());
            // An empty dirType skips the update entirely, and any value other than the RECEIVED
            // name leaves the adapter unchanged.
            if (!dirType.isEmpty()) {
                Log.d(TAG, "onFilesFetched: fileDir:" + dirType);
                if (dirType.equals(SubDirType.RECEIVED.toString())) {
                    fileDetailsAdapter.setFileDetails(data.getReceivedFilesList());
                }
            }
        }
    };
    /**
     * Delivery point for loadFiles results. The list is applied only when this fragment shows the
     * SENT direction.
     */
    OnGetSentFiles onGetSentFileslistener = new OnGetSentFiles() {
        @Override
        public void onSendDirData(List<FileDetails> sentFileslist) {
            if (dirType.equals(SubDirType.SENT.toString()))
                fileDetailsAdapter.setFileDetails(sentFileslist);
        }
    };
    /**
     * Current selection, which is the set of files the delete button acts on. It is filled by
     * onSelect and select-all and emptied by deselect-all, onDeselect and a finished delete.
     */
    private List<FileDetails> deletedfiles = new ArrayList<>();

    /**
     * category is stored under HelperUtils.KEY_CATEGORY. dirType is compared against SubDirType
     * names in setUpAdapter and the load callbacks.
     */
    public static SendFileFragment newInstance(FileCleanerMenuItem category, String dirType) {
        SendFileFragment fragment = new SendFileFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CATEGORY, category);
        args.putString(ARG_DIR_TYPE, dirType);
        fragment.setArguments(args);
        Log.d(TAG, "newInstance: ");
        return fragment;
    }

    /**
     * Toggles select-all. When turning it on, every file the adapter holds is marked selected, the
     * adapter gets a new list with the same items, and the selection becomes exactly those items,
     * so the delete button shows. When turning it off, every item is unmarked and the selection is
     * emptied.
     */
    public void onSelectOptionClick() {
        Log.d(TAG, "onSelectOptionClick: ");
        if (!select) {
            select = true;
            List<FileDetails> list = new ArrayList<>();
            for (FileDetails fileDetails : fileDetailsAdapter.getFileDetails()) {
                fileDetails.setSelected(true);
                list.add(fileDetails);
            }
            fileDetailsAdapter.setFileDetails(list);
            deleteBtn.setVisibility(View.VISIBLE);
            deletedfiles.clear();
            deletedfiles.addAll(list);
        } else {
            select = false;
            List<FileDetails> list = new ArrayList<>();
            for (FileDetails fileDetails : fileDetailsAdapter.getFileDetails()) {
                fileDetails.setSelected(false);
                list.add(fileDetails);
            }
            fileDetailsAdapter.setFileDetails(list);
            deletedfiles.clear();
            deleteBtn.setVisibility(View.GONE);

        }

    }

    /**
     * Same select-all toggle as onSelectOptionClick, triggered by an EventBus event on the main
     * thread. This instance is registered only between onAttach and onDetach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectEventBus eventBus) {
        // Attached with no view (destroyed): nothing shown to select.
        if (getView() == null) return;
        if (!select) {
            select = true;
            List<FileDetails> list = new ArrayList<>();
            for (FileDetails fileDetails : fileDetailsAdapter.getFileDetails()) {
                fileDetails.setSelected(true);
                list.add(fileDetails);
            }
            fileDetailsAdapter.setFileDetails(list);
            deleteBtn.setVisibility(View.VISIBLE);
            deletedfiles.clear();
            deletedfiles.addAll(list);
        } else {
            select = false;
            List<FileDetails> list = new ArrayList<>();
            for (FileDetails fileDetails : fileDetailsAdapter.getFileDetails()) {
                fileDetails.setSelected(false);
                list.add(fileDetails);
            }
            fileDetailsAdapter.setFileDetails(list);
            deletedfiles.clear();
            deleteBtn.setVisibility(View.GONE);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: send files");
        // Without arguments, currentCategory and dirType stay null, and setUpAdapter's first use
        // of the category then throws.
        if (getArguments() != null) {
            currentCategory = getArguments().getParcelable(ARG_CATEGORY);
            dirType = getArguments().getString(ARG_DIR_TYPE);
            Log.d(TAG, "onCreate: currentCat: " + currentCategory.getKey());
            Log.d(TAG, "onCreate: dirtype: " + dirType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_received_file, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // setUpAdapter failures are only logged, so the inflated layout is still shown, just
        // without a loaded list.
        try {
            setUpAdapter();
        } catch (Exception e) {
            Log.d(TAG, "onViewCreated: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        select = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // A loading or deleting dialog still up would outlive its window.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }


    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyler_view_file_details);
        deleteBtn = view.findViewById(R.id.delete_text_btn);
        // The confirmation dialog opens only when at least one file is selected. A tap with an
        // empty selection does nothing.
        deleteBtn.setOnClickListener(view1 -> {
            if (deletedfiles != null) {
                if (deletedfiles.size() > 0) {
                    showAlertDialog(deletedfiles);
                }
            }
        });
    }


    /**
     * Asks before deleting. Only the positive button starts deletion, and dismissing the dialog
     * any other way leaves the files and the selection untouched.
     */
    private void showAlertDialog(List<FileDetails> deletedfiles) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.create();
        builder.setTitle("Delete Media");
        builder.setMessage("It will permanently delete media from your device.\nAre you sure to delete files? ");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // A copy of the list the adapter shows: deleted entries are taken out of it, and
                // it is shown again.
                listOfData = new ArrayList<>(fileDetailsAdapter.getFileDetails());
                deleteFiles(deletedfiles);
            }
        });
        builder.show();
    }


    /**
     * Deletes the given files on a new thread. The context is captured first because the scanner
     * calls run off the main thread. A file is removed from listOfData only when it existed and
     * delete() returned true, so files that are missing or could not be deleted stay in the list
     * that is shown again. An exception on one file is printed and the loop moves on. When called
     * from the delete button, deletedfiles is the field itself, so clearing it at the end also
     * empties the selection.
     */
    private void deleteFiles(List<FileDetails> deletedfiles) {
        Context context = requireContext();
        new Thread(() -> {
            // Posted to the UI thread first, so the dialog is created before the completion post
            // further down dismisses it.
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog = new ProgressDialog(requireContext());
                    dialog.setMessage("Deleting files...");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });
            for (FileDetails fileDetails : deletedfiles) {
                try {
                    File file = new File(fileDetails.getPath());
                    if (file.exists()) {
                        if (file.delete()) {
                            // Tells the media scanner about the removed file, so other apps stop
                            // listing it.
                            new StatusMediaScanner(context, file);
                            listOfData.remove(fileDetails);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Completion work runs on the main looper: it dismisses the dialog, shows the reduced
            // list, clears the selection and select-all, and hides the button.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Left meanwhile: onDestroy closed the dialog.
                    if (getContext() == null) return;
                    // Already on the main thread here, so this runs at once, before the adapter
                    // update.
                    requireActivity().runOnUiThread(() -> {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    });
                    if (fileDetailsAdapter != null)
                        fileDetailsAdapter.setFileDetails(listOfData);
                    // The deleted files are no longer selected.
                    deletedfiles.clear();
                    select = false;
                    deleteBtn.setVisibility(View.GONE);
                }
            });
        }).start();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Select-all never carries over a resume, and rebinding lets items redraw from their
        // current selected flags.
        select = false;
        // Relies on setUpAdapter having assigned the adapter in onViewCreated, which runs before
        // onResume.
        fileDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration is paired with onDetach, so SelectEventBus events reach this fragment only
        // while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Chooses the source and layout from the category key. The SENT direction scans "<category
     * directory>/Sent" through loadFiles, and any other direction runs LoadFilesData on the
     * category's parent directory. Audio, documents and voice notes use a vertical list, videos
     * use a two-column grid, and images, profile photos, wallpapers and GIFs use a three-column
     * grid. The load is started before the adapter is created, but both loaders hand results back
     * through callbacks that run after this method returns, when the adapter exists.
     */
    private void setUpAdapter() {
        Log.d(TAG, "setUpAdapter: Category: " + currentCategory.getKey());
        String key = currentCategory.getKey();
        if (key.equals(FileKey.AUDIO.toString())) {
            if (dirType.equals(SubDirType.SENT.toString())) {
                loadFiles(DirUtils.AUDIO_DIRECTORY() + "/Sent");
            } else {
                loadFilesData = new LoadFilesData(requireActivity(), FileKey.AUDIO, loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_AUDIO, requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        } else if (key.equals(FileKey.IMAGES.toString())) {
            if (dirType.equals(SubDirType.SENT.toString())) {
                loadFiles(DirUtils.IMAGES_DIRECTORY().toString() + "/Sent");
            } else {
                loadFilesData = new LoadFilesData(requireActivity(), FileKey.IMAGES, loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_IMAGE, requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);

        } else if (key.equals(FileKey.VIDEOS.toString())) {
            Log.d(TAG, "setUpAdapter: videos");
            if (dirType.equals(SubDirType.SENT.toString())) {
                loadFiles(DirUtils.VIDEOS_DIRECTORY().toString() + "/Sent");
            } else {
                loadFilesData = new LoadFilesData(requireActivity(), FileKey.VIDEOS, loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_VIDEOS, requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        } else if (key.equals(FileKey.DOCUMENTS.toString())) {
            if (dirType.equals(SubDirType.SENT.toString())) {
                loadFiles(DirUtils.DOCUMENTS_DIRECTORY().toString() + "/Sent");
            } else {
                loadFilesData = new LoadFilesData(requireActivity(), FileKey.DOCUMENTS, loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_DOCS, requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        } else if (key.equals(FileKey.VOICE_NOTES.toString())) {
            if (dirType.equals(SubDirType.SENT.toString())) {
                loadFiles(DirUtils.VOICE_NOTES_DIRECTORY().toString() + "/Sent");
            } else {
                loadFilesData = new LoadFilesData(requireActivity(), FileKey.VOICE_NOTES, loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_VOICE_NOTES, requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        } else if (key.equals(FileKey.PROFILE_PHOTO.toString())) {
            if (dirType.equals(SubDirType.SENT.toString())) {
                loadFiles(DirUtils.PROFILE_PHOTO_DIRECTORY().toString() + "/Sent");
            } else {
                loadFilesData = new LoadFilesData(requireActivity(), FileKey.PROFILE_PHOTO, loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_PROFILE_PICTURE, requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        } else if (key.equals(FileKey.WALLPAPER.toString())) {
            if (dirType.equals(SubDirType.SENT.toString())) {
                loadFiles(DirUtils.WALLPAPER_DIRECTORY().toString() + "/Sent");
            } else {
                loadFilesData = new LoadFilesData(requireActivity(), FileKey.WALLPAPER, loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_WALLPAPER, requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        } else if (key.equals(FileKey.ANIMATED_GIF.toString())) {
            if (dirType.equals(SubDirType.SENT.toString())) {
                loadFiles(DirUtils.ANIMATED_GIF_DIRECTORY().toString() + "/Sent");
            } else {
                loadFilesData = new LoadFilesData(requireActivity(), FileKey.ANIMATED_GIF, loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_ANIMATED_GIF, requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        }
        // Needs one of the branches above to have created the adapter. With an unmatched key it
        // stays null on first creation, and the throw is caught in onViewCreated.
        fileDetailsAdapter.setOnAllSelected(onAllSelected);
    }

    /**
     * Adapter selection callbacks. Only single-item select and deselect change the selection here.
     */
    OnAllSelected onAllSelected = new OnAllSelected() {
        @Override
        public void onAllSelected(List<FileDetails> fileDetails) {

        }

        @Override
        public void onAllDeselect(List<FileDetails> fileDetails) {

        }

        @Override
        public void onSelect(FileDetails fileDetails) {
            Log.d(TAG, "onSelect: ");
            // Each selected item is appended to the selection, and any selection makes the delete
            // button visible.
            deletedfiles.add(fileDetails);
            deleteBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDeselect(FileDetails fileDetails) {
            deletedfiles.remove(fileDetails);
            // The button hides only when the last selected item is deselected.
            if (deletedfiles.size() == 0) deleteBtn.setVisibility(View.GONE);
        }
    };

    /**
     * Lists the top level of sendDir on a new thread, without descending into subdirectories. For
     * example, a folder holding b.jpg, a.jpg, .nomedia and a subfolder x yields a.jpg then b.jpg:
     * the array is sorted by File's path order, the subfolder is skipped because it is not a file,
     * and .nomedia is dropped by its name ending.
     */
    private void loadFiles(String sendDir) {
        // Taken here: the fragment may be detached while the thread scans.
        Context appContext = requireActivity().getApplicationContext();
        new Thread(() -> {
            // Posted ahead of the result post, so the dialog exists when the result handler
            // dismisses it.
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog = new ProgressDialog(requireContext());
                    dialog.setMessage("Loading files...");
                    dialog.show();
                }
            });

            File file = new File(sendDir);
            // listFiles returns null when the path is not a readable directory, and that case goes
            // to the same branch as an empty folder.
            File[] listFiles = file.listFiles();
            // Clearing happens even when nothing is found, so an empty or missing folder leaves
            // listOfData empty.
            listOfData.clear();
            if (listFiles != null && listFiles.length > 0) {
                Arrays.sort(listFiles);
                for (File f : listFiles) {
                    FileDetails details = new FileDetails();
                    if (f.isFile()) {
                        if (!f.getName().endsWith(".nomedia")) {
                            details.setName(f.getName());
                            details.setPath(f.getPath());
                            details.setLastModified(f.lastModified());
                            details.setSize(Formatter.formatShortFileSize(appContext, FileUtilHelper.getFileSize(f)));
                            details.setSize(String.valueOf(FileUtilHelper.getFileSize(f)));
                            details.setExt(FilenameUtils.getExtension(f.getPath()));
                            listOfData.add(details);
                        }
                    }
                }
                // Results go to the main looper. They are applied only while the fragment still
                // has a context, and then only through onGetSentFileslistener, which ignores them
                // unless the direction is SENT.
                handler.post(() -> {
                    // Left meanwhile: onDestroy closed the dialog.
                    if (getContext() == null) return;
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.isShowing()) dialog.dismiss();
                        }
                    });
                    onGetSentFileslistener.onSendDirData(listOfData);
                });
            } else {
                // With an empty or unreadable folder, no list is delivered, so the adapter keeps
                // whatever it held before.
                handler.post(() -> {
                    // Nothing to show; close the loading dialog
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                });
            }

        }).start();

    }

    /**
     * Callback type for handing the scanned sent-folder list back to this fragment on the main
     * thread.
     */
    public interface OnGetSentFiles {
        void onSendDirData(List<FileDetails> sentFileslist);
    }

}
