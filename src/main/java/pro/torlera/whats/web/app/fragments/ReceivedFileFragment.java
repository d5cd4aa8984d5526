/*
 * Shows the media files of one category, sent or received, as a list or grid, and deletes the ones
 * the user selects. setUpAdapter picks the layout and adapter view type from the category key.
 * Sent folders are scanned on a worker thread by loadFiles and handed back through
 * onGetSentFileslistener; received files come from LoadFilesData through loadData. Selection is
 * shared by the select flag, deletedfiles and the adapter's items: single picks arrive through
 * onAllSelected, while onSetclick or a SelectEventBus event toggles all of them. deleteFiles
 * removes files on a worker thread, then posts to the main thread to refresh the adapter and clear
 * the selection.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ReceivedFileFragment extends Fragment {

    /**
     * ARG_CATEGORY carries the FileCleanerMenuItem parcelable; ARG_DIR_TYPE carries the directory
     * type string, which is compared against SubDirType names.
     */
    private static final String ARG_CATEGORY = HelperUtils.KEY_CATEGORY;
    private static final String ARG_DIR_TYPE = "param2";
    RecyclerView recyclerView;

    /**
     * Created by setUpAdapter; its items are the objects that selection marks and that deletion
     * snapshots into resceiveFiles.
     */
    FileDetailsAdapter fileDetailsAdapter;
    /**
     * View-type codes passed to the FileDetailsAdapter constructor, one for each category branch
     * of setUpAdapter.
     */
    private final static int VIEW_IMAGE=1,VIEW_VIDEOS=2,VIEW_DOCS=3,VIEW_AUDIO=4,
            VIEW_VOICE_NOTES=5,VIEW_WALLPAPER=6,VIEW_ANIMATED_GIF=7,VIEW_PROFILE_PICTURE=8;

    FileCleanerMenuItem currentCategory;
    ProgressDialog progressDialog;

    /**
     * Shown while deletedfiles has entries or select-all is on, and hidden once the selection
     * empties.
     */
    TextView deleteBtn;
    static String TAG="HACK";
    private String dirType;
    LoadFilesData loadFilesData;
    /**
     * This instance's select-all toggle state; onPause and onResume reset it to false.
     */
    boolean select=false;

    /**
     * Arguments go through a Bundle so they survive the fragment being recreated; dirType should be
     * a SubDirType SENT or RECEIVED string.
     */
    public static ReceivedFileFragment newInstance(FileCleanerMenuItem category, String dirType) {
        ReceivedFileFragment fragment = new ReceivedFileFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CATEGORY, category);
        args.putString(ARG_DIR_TYPE, dirType);
        fragment.setArguments(args);
        Log.d(TAG, "newInstance: ");
        return fragment;
    }

    /**
     * Toggles select-all. The first call marks every adapter item selected, hands the adapter a
     * rebuilt list and copies all items into deletedfiles. The next call unmarks them, empties
     * deletedfiles and hides the delete button.
     */
    public void onSetclick() {

        Log.d(TAG, "onSetclick: ");
        if (!select) {
            select = true;
            // A new list holding the same FileDetails objects, which are marked in place before it
            // goes back to the adapter.
            List<FileDetails> data = new ArrayList<>();
            for (FileDetails fileDetails : fileDetailsAdapter.getFileDetails()) {
                fileDetails.setSelected(true);
                data.add(fileDetails);
            }
            fileDetailsAdapter.setFileDetails(data);
            deleteBtn.setVisibility(View.VISIBLE);
            // Cleared before addAll so items picked one by one earlier are not listed twice. For
            // example, with 2 items picked singly and 5 shown, skipping the clear would leave 7
            // entries.
            deletedfiles.clear();
            deletedfiles.addAll(data);
        } else {
            select = false;
            List<FileDetails> data = new ArrayList<>();
            for (FileDetails fileDetails : fileDetailsAdapter.getFileDetails()) {
                fileDetails.setSelected(false);
                data.add(fileDetails);
            }
            fileDetailsAdapter.setFileDetails(data);
            deletedfiles.clear();
            deleteBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same toggle as onSetclick, delivered on the main thread. Every attached instance
     * that has a view toggles when the event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectEventBus eventBus) {
        // Attached with no view (destroyed): nothing shown to select.
        if (getView() == null) return;
        if (!select) {
            select = true;
            List<FileDetails> data = new ArrayList<>();
            for (FileDetails fileDetails : fileDetailsAdapter.getFileDetails()) {
                fileDetails.setSelected(true);
                data.add(fileDetails);
            }
            fileDetailsAdapter.setFileDetails(data);
            deleteBtn.setVisibility(View.VISIBLE);
            deletedfiles.clear();
            deletedfiles.addAll(data);
        } else {
            select = false;
            List<FileDetails> data = new ArrayList<>();
            for (FileDetails fileDetails : fileDetailsAdapter.getFileDetails()) {
                fileDetails.setSelected(false);
                data.add(fileDetails);
            }
            fileDetailsAdapter.setFileDetails(data);
            deletedfiles.clear();
            deleteBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // newInstance always sets arguments. setUpAdapter and both load callbacks later read
        // currentCategory and dirType.
        if (getArguments() != null) {
            currentCategory=getArguments().getParcelable(ARG_CATEGORY);
            dirType=getArguments().getString(ARG_DIR_TYPE);
            Log.d(TAG, "onCreate: currentCat: "+currentCategory.getKey());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_received_file, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setUpAdapter, which uses recyclerView and, through the selection
        // callbacks, deleteBtn.
        bindViews(view);
        // Any exception from setUpAdapter is only logged, so the inflated view still appears.
        try {
            setUpAdapter();
        } catch (Exception e) {
            Log.d(TAG, "onViewCreated: "+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        // Only the flag is reset; item marks and deletedfiles stay. After select-all, a pause and
        // a resume, the next toggle therefore selects all again instead of clearing.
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
        recyclerView =view.findViewById(R.id.recyler_view_file_details);
        deleteBtn = view.findViewById(R.id.delete_text_btn);
        deleteBtn.setOnClickListener(v -> {
            // The confirmation only opens when at least one file is selected.
            if (deletedfiles != null && deletedfiles.size() > 0) {
                showAlertDialog(deletedfiles);
            }
        });
    }

    /**
     * Asks for confirmation. On Delete, the adapter's current items are copied into resceiveFiles,
     * and deleteFiles receives the deletedfiles field itself.
     */
    private void showAlertDialog(List<FileDetails> deletedfiles) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.create();
        builder.setTitle("Delete Media");
        builder.setMessage("It will permanently delete media from your device.\nAre you sure to delete files? ");

        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The copy lets the worker remove deleted entries without touching the list the
                // adapter is showing.
                resceiveFiles=new ArrayList<>(fileDetailsAdapter.getFileDetails());
                deleteFiles(deletedfiles);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();

    }

    ProgressDialog dialog;

    private List<FileDetails> deletedfiles=new ArrayList<>();
    List<FileDetails> resceiveFiles=new ArrayList<>();
    /**
     * On a worker thread, deletes each selected path that exists. After each successful delete it
     * runs StatusMediaScanner on the file and drops the entry from resceiveFiles. It then posts to
     * the main thread to show the remaining files and reset the selection.
     */
    private void deleteFiles(List<FileDetails> deletedfiles) {
        // Read on the main thread before the worker starts; the scanner calls inside the loop use
        // this context.
        Context context = requireContext();
        new Thread(() -> {
            // runOnUiThread from a worker queues on the main looper, as the later handler.post
            // does. Show therefore always runs before the dismiss code.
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
                    // A file already gone is skipped and stays in resceiveFiles, so it remains
                    // listed.
                    if (file.exists()) {
                        boolean result = file.delete();
                        Log.d(TAG, "deleteFiles: result: " + result);
                        // A failed delete leaves the entry in the list. resceiveFiles and
                        // deletedfiles hold the same FileDetails objects taken from the adapter,
                        // so the remove finds the matching entry.
                        if (result) {
                            // scan the deleted file
                            new StatusMediaScanner(context, file);
                            // remove from received files list
                            resceiveFiles.remove(fileDetails);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // handler runs on the main looper, so the view updates below happen on the UI thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Left meanwhile: onDestroy closed the dialog.
                    if (getContext() == null) return;
                    // update result
                    requireActivity().runOnUiThread(() -> {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    });
                    if (fileDetailsAdapter != null) {
                        // The adapter gets the snapshot minus the files actually deleted.
                        fileDetailsAdapter.setFileDetails(resceiveFiles);
                    }
                    // The deleted files are no longer selected.
                    deletedfiles.clear();
                    // Reset so the next select-all toggle starts by selecting.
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
        select = false;
        // Redraws the items, whose selected marks may have changed while paused.
        fileDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so SelectEventBus events reach the fragment only
        // while it is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Branches on the category key. In SENT mode it scans the category folder plus "/Sent" with
     * loadFiles; otherwise it runs LoadFilesData on the category's parent directory and waits for
     * loadData. Audio, documents and voice notes use a vertical list. Videos use a 2-column grid,
     * and the other image-like categories a 3-column grid. If the key matches no branch and no
     * adapter exists yet, the final call throws and onViewCreated logs it.
     */
    private void setUpAdapter() {
        Log.d(TAG, "setUpAdapter: Category: "+ currentCategory.getKey());
        String cat = currentCategory.getKey();
        if (cat.equals(FileKey.AUDIO.toString())){
            // For example, with dirType SENT this scans DirUtils.AUDIO_DIRECTORY() + "/Sent".
            if(dirType.equals(SubDirType.SENT.toString())){
                // audio send
                loadFiles(DirUtils.AUDIO_DIRECTORY() + "/Sent");
            }else{
                // recieved audio
                loadFilesData =new LoadFilesData(requireActivity(),FileKey.AUDIO,loadData);
                // Results come back through the loadData callback.
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_AUDIO,requireContext());
            // The adapter is set after loadFiles starts. This is safe because the loadFiles result
            // is posted to the main thread and cannot run until this method returns.
            recyclerView.setAdapter(fileDetailsAdapter);
        }
        else if(cat.equals((FileKey.IMAGES.toString()))){
            Log.d(TAG, "setUpAdapter: images dir");
            if(dirType.equals(SubDirType.SENT.toString())){
                Log.d(TAG, "setUpAdapter: senfiles laod");
                // send photos
                loadFiles(DirUtils.IMAGES_DIRECTORY() + "/Sent");
            }else{
                // recieved photos
                loadFilesData=new LoadFilesData(requireActivity(),FileKey.IMAGES,loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            // Three thumbnails per row.
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_IMAGE,requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        }else if(cat.equals(FileKey.VIDEOS.toString())){
        	Log.d(TAG, "setUpAdapter: videos");
            if(dirType.equals(SubDirType.SENT.toString())) {
                loadFiles(DirUtils.VIDEOS_DIRECTORY().toString() + "/Sent");
            }else{
                loadFilesData=new LoadFilesData(requireActivity(),FileKey.VIDEOS,loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            // Videos use two columns instead of three.
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(),2,RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_VIDEOS,requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        }else if(cat.equals(FileKey.DOCUMENTS.toString())){
            if(dirType.equals(SubDirType.SENT.toString())){
                loadFiles(DirUtils.DOCUMENTS_DIRECTORY().toString() + "/Sent");
            }else{
                loadFilesData=new LoadFilesData(requireActivity(),FileKey.DOCUMENTS,loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_DOCS,requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        }else if(cat.equals(FileKey.VOICE_NOTES.toString())) {
            if (dirType.equals(SubDirType.SENT.toString())) {
                loadFiles(DirUtils.VOICE_NOTES_DIRECTORY().toString() + "/Sent");
            } else {
                loadFilesData = new LoadFilesData(requireActivity(), FileKey.VOICE_NOTES, loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_VOICE_NOTES,requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        }else if(cat.equals(FileKey.PROFILE_PHOTO.toString())){
            if (dirType.equals(SubDirType.SENT.toString())) {
                loadFiles(DirUtils.PROFILE_PHOTO_DIRECTORY().toString() + "/Sent");
            } else {
                loadFilesData = new LoadFilesData(requireActivity(), FileKey.PROFILE_PHOTO, loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_PROFILE_PICTURE,requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        }else if(cat.equals(FileKey.WALLPAPER.toString())){
            if (dirType.equals(SubDirType.SENT.toString())) {
                loadFiles(DirUtils.WALLPAPER_DIRECTORY().toString() + "/Sent");
            } else {
                loadFilesData = new LoadFilesData(requireActivity(), FileKey.WALLPAPER, loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_WALLPAPER,requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        } else if (cat.equals(FileKey.ANIMATED_GIF.toString())){
            if (dirType.equals(SubDirType.SENT.toString())) {
                loadFiles(DirUtils.ANIMATED_GIF_DIRECTORY().toString() + "/Sent");
            } else {
                loadFilesData = new LoadFilesData(requireActivity(), FileKey.ANIMATED_GIF, loadData);
                loadFilesData.execute(currentCategory.getParentDirectory());
            }
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false));
            fileDetailsAdapter = new FileDetailsAdapter(VIEW_ANIMATED_GIF,requireContext());
            recyclerView.setAdapter(fileDetailsAdapter);
        }
        // Routes the adapter's single-item select and deselect calls into deletedfiles and the
        // delete button.
        fileDetailsAdapter.setOnAllSelected(onAllSelected);
    }

    /**
     * Reused by each loadFiles scan: cleared on the worker, then handed to the adapter as the same
     * list object.
     */
    List<FileDetails> listOfData=new ArrayList<>();

    /**
     * onSelect adds the item to deletedfiles and shows the delete button. onDeselect removes it
     * and hides the button when nothing is left. The two bulk callbacks do nothing.
     */
    private OnAllSelected onAllSelected=new OnAllSelected() {
        @Override
        public void onSelect(FileDetails fileDetails) {
            Log.d(TAG, "onSelect: ");
            deletedfiles.add(fileDetails);
            deleteBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDeselect(FileDetails fileDetails) {
            deletedfiles.remove(fileDetails);
            if (deletedfiles.size() == 0) {
                deleteBtn.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAllDeselect(List<FileDetails> fileDetails) {

        }

        @Override
        public void onAllSelected(List<FileDetails> fileDetails) {

        }
    };

    /**
     * Bound to the main looper, so the runOnUiThread calls inside its posted tasks run at once.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Lists one directory on a worker thread and builds a FileDetails for each regular file. It
     * then delivers the list to onGetSentFileslistener on the main thread and closes the loading
     * dialog.
     */
    private void loadFiles(String path) {
        // Taken here: the fragment may be detached while the thread scans.
        Context appContext = requireActivity().getApplicationContext();
        new Thread(() -> {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog = new ProgressDialog(requireContext());
                    dialog.setMessage("Loading files...");
                    dialog.show();
                }
            });

            File directory = new File(path);
            // listFiles returns null when the path is not a readable directory. Both that case and
            // an empty folder take the else branch, which leaves the adapter's list as it was.
            File[] files = directory.listFiles();
            listOfData.clear();
            if (files != null && files.length > 0) {
                // File sorts by abstract pathname, which is case-sensitive on Android, so "B.jpg"
                // comes before "a.jpg".
                Arrays.sort(files);
                for (File file : files) {
                    FileDetails data = new FileDetails();
                    // Folders are skipped, as are file names ending in ".nomedia".
                    if (file.isFile() && !file.getName().endsWith(".nomedia")) {
                        data.setName(file.getName());
                        data.setPath(file.getPath());
                        data.setLastModified(file.lastModified());
                        data.setSize(Formatter.formatShortFileSize(appContext, FileUtilHelper.getFileSize(file)));
                        data.setSize(String.valueOf((FileUtilHelper.getFileSize(file))));
                        // Text after the last dot, without the dot: "IMG_1.jpg" gives "jpg", and a
                        // name with no dot gives "".
                        data.setExt(FilenameUtils.getExtension(file.getPath()));

                        listOfData.add(data);
                    }
                }

                handler.post(() -> {
                    // Left meanwhile: onDestroy closed the dialog.
                    if (getContext() == null) return;
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                    // Reaches the adapter only when dirType is SENT.
                    onGetSentFileslistener.onSendDirData(listOfData);
                });
            } else {
                // nothing to show, close the loading dialog
                handler.post(() -> {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * Callback that carries the results of a sent-folder scan.
     */
    public interface OnGetSentFiles {

        void onSendDirData(List<FileDetails> sentFileslist);
    }

    OnGetSentFiles onGetSentFileslistener = new OnGetSentFiles() {
        @Override
        public void onSendDirData(List<FileDetails> sentFileslist) {

            if (dirType.equals(SubDirType.SENT.toString())) {
                fileDetailsAdapter.setFileDetails(sentFileslist);
            }
        }

    };

    /**
     * LoadFilesData delivers both lists here. This instance shows only the received list, and only
     * when dirType is RECEIVED.
     */
    LoadFilesData.OnLoadData loadData = new LoadFilesData.OnLoadData() {
        @Override
        public void onFilesFetched(LoadFilesData.MediaItemData mediaItemData) {
            Log.d(TAG, "onFilesFetched: "+mediaItemData.getSentFilesList().size());
            // An empty dirType leaves the adapter unchanged.
            if (!dirType.isEmpty()) {
                Log.d(TAG, "onFilesFetched: fileDir:" +dirType);
                if (dirType.equals(SubDirType.RECEIVED.toString())) {
                    fileDetailsAdapter.setFileDetails(mediaItemData.getReceivedFilesList());
                }
            }
        }
    };
}
