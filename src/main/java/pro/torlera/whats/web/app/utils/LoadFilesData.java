/*
 * Scans one directory off the main thread and sorts its media entries into two lists of
 * FileDetails for a chosen FileKey category. The task is started with the directory path as its
 * first argument. onPreExecute shows a blocking progress dialog on the main thread, doInBackground
 * walks the top-level entries plus one level of subfolders, and onPostExecute closes the dialog
 * and hands a MediaItemData to the OnLoadData listener. The activity is held only weakly and is
 * used both for the dialog and for size formatting. The dialog field is set in onPreExecute and
 * read in onPostExecute, so the task must be run through AsyncTask's execute path rather than by
 * calling the methods directly.
 */
package pro.torlera.whats.web.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import pro.torlera.whats.web.app.mvc.FileDetails;
import pro.torlera.whats.web.app.mvc.FileKey;

/**
 * AsyncTask that takes path strings, reports no progress values and produces a MediaItemData. As
 * with any AsyncTask, an instance can be executed only once, so each scan needs a new
 * LoadFilesData.
 */
public class LoadFilesData extends AsyncTask<String, Void, LoadFilesData.MediaItemData> {
    /**
     * Keeps the activity only through a weak reference, so a long scan does not hold a finished
     * screen in memory. The category decides which branch of doInBackground handles every entry.
     * onLoadData may be null, in which case the results are built but not delivered anywhere.
     */
    public LoadFilesData(Activity activity, FileKey category, OnLoadData onLoadData) {
        Log.d(TAG, "LoadFilesData: ");
        this.activityWeakReference = new WeakReference<>(activity);
        this.category = category;
        this.onLoadData = onLoadData;
    }

    /**
     * Read on the main thread for the dialog and on the worker thread for size formatting; get()
     * can return null once the activity has been collected.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Tag for this task's debug logs; it is a per-instance field, not a static constant.
     */
    String TAG = "alam_laod";
    /**
     * Compared by identity against the FileKey constants in doInBackground; a value that matches
     * no branch makes every entry get skipped, so both result lists come back empty.
     */
    private FileKey category;
    /**
     * Null until onPreExecute runs; onPostExecute assumes it was created there.
     */
    private ProgressDialog progressDialog;

    /**
     * Called once from onPostExecute with the scan result, after the dialog has been dealt with.
     */
    private OnLoadData onLoadData;

    @Override
    protected void onPreExecute() {
        // Built from whatever activity the weak reference holds at start time;
        // setCancelable(false) stops back presses and outside taps from closing it, so it stays up
        // until onPostExecute dismisses it.
        progressDialog = new ProgressDialog(activityWeakReference.get());
        progressDialog.setMessage("Loading files...");
        progressDialog.setCancelable(false);
        // A dialog that was just constructed is not showing yet, so this check passes on every
        // run.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected MediaItemData doInBackground(String... strings) {
        // Only the first argument is read and any further paths are ignored; execute must be given
        // at least one argument or this index access throws ArrayIndexOutOfBoundsException.
        String path = strings[0];
        // Top-level files always land in receivedFilesList; where entries found inside subfolders
        // land depends on the category, as noted on each branch below.
        List<FileDetails> receivedFilesList = new ArrayList<>();
        List<FileDetails> sentFilesList = new ArrayList<>();
        if (path != null) {
            File filedir = new File(path);
            // listFiles returns null when the path is not a directory or cannot be read, which
            // leads to the log in the else branch and two empty lists.
            File[] files = filedir.listFiles();
            if (files != null) {
                // Only one level of subfolders is opened; anything nested deeper is listed as an
                // item itself rather than scanned.
                for (File file : files) {
                    // Example for IMAGES: a directory holding a.jpg and Private/b.jpg yields a.jpg
                    // in receivedFilesList and b.jpg in sentFilesList, while a subfolder named
                    // exactly Sent is skipped together with all of its contents.
                    if (FileKey.IMAGES == category) {
                        if (file.isFile()) {
                            // Entries whose name ends in .nomedia are dropped; the test is a plain
                            // suffix match on the name, so any such name is excluded whatever
                            // comes before the suffix.
                            if (!file.getName().endsWith(".nomedia")) {
                                FileDetails fileDetails = new FileDetails();
                                fileDetails.setName(file.getName());
                                fileDetails.setPath(file.getPath());
                                fileDetails.setLastModified(file.lastModified());
                                // The next call overwrites this formatted value, so the size
                                // stored on FileDetails is the byte count as a decimal string, for
                                // example 1536 bytes is stored as "1536" and not as a short label.
                                fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), FileUtilHelper.getFileSize(file)));
                                fileDetails.setSize(String.valueOf(FileUtilHelper.getFileSize(file)));
                                receivedFilesList.add(fileDetails);
                            }
                        } else if (file.isDirectory()) {
                            // The comparison is case-sensitive, so a folder called sent or SENT is
                            // scanned like any other subfolder.
                            if (!file.getName().equals("Sent")) {
                                File[] subFiles = file.listFiles();
                                if (subFiles != null) {
                                    // Subfolder children are added without an isFile test, so a
                                    // directory nested inside a subfolder becomes an entry too,
                                    // with whatever size FileUtilHelper reports for it.
                                    for (File subFile : subFiles) {
                                        if (!subFile.getName().endsWith(".nomedia")) {
                                            FileDetails fileDetails = new FileDetails();
                                            fileDetails.setName(subFile.getName());
                                            fileDetails.setPath(subFile.getPath());
                                            fileDetails.setLastModified(subFile.lastModified());
                                            fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), FileUtilHelper.getFileSize(subFile)));
                                            fileDetails.setSize(String.valueOf(FileUtilHelper.getFileSize(subFile)));
                                            // Logs each subfolder entry's byte count at error
                                            // level, once per item, which can be many lines for
                                            // large folders.
                                            Log.e("size", String.valueOf(FileUtilHelper.getFileSize(subFile)));
                                            sentFilesList.add(fileDetails);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (FileKey.WALLPAPER == category) {
                        if (file.isFile()) {
                            if (!file.getName().endsWith(".nomedia")) {
                                FileDetails fileDetails = new FileDetails();
                                fileDetails.setName(file.getName());
                                fileDetails.setPath(file.getPath());
                                fileDetails.setLastModified(file.lastModified());
                                fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), FileUtilHelper.getFileSize(file)));
                                fileDetails.setSize(String.valueOf(FileUtilHelper.getFileSize(file)));
                                receivedFilesList.add(fileDetails);
                            }
                        } else if (file.isDirectory()) {
                            if (!file.getName().equals("Sent")) {
                                File[] subFiles = file.listFiles();
                                if (subFiles != null) {
                                    for (File subFile : subFiles) {
                                        if (!subFile.getName().endsWith(".nomedia")) {
                                            FileDetails fileDetails = new FileDetails();
                                            fileDetails.setName(subFile.getName());
                                            fileDetails.setPath(subFile.getPath());
                                            fileDetails.setLastModified(subFile.lastModified());
                                            fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), FileUtilHelper.getFileSize(subFile)));
                                            fileDetails.setSize(String.valueOf(FileUtilHelper.getFileSize(subFile)));
                                            Log.e("size", String.valueOf(FileUtilHelper.getFileSize(subFile)));
                                            sentFilesList.add(fileDetails);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (FileKey.DOCUMENTS == category) {
                        if (file.isFile()) {
                            if (!file.getName().endsWith(".nomedia")) {
                                FileDetails fileDetails = new FileDetails();
                                fileDetails.setName(file.getName());
                                fileDetails.setPath(file.getPath());
                                // FilenameUtils takes the text after the last dot in the name, so
                                // report.final.pdf gives pdf and a name without a dot gives an
                                // empty string.
                                String ext = FilenameUtils.getExtension(file.getPath());
                                fileDetails.setLastModified(file.lastModified());
                                Uri uri = Uri.fromFile(new File(file.getPath()));

                                // Starting value that matches none of the switch cases, so a file
                                // whose extension the platform does not recognise gets no
                                // extension recorded.
                                String mimeType = "*/*";
                                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                                // requireNonNull throws if the map returns no MIME type even
                                // though hasExtension said it knew the extension; that exception
                                // would end doInBackground.
                                if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
                                    mimeType = Objects.requireNonNull(mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())));
                                    // Keeps only the top-level type before the slash:
                                    // application/pdf becomes application and text/plain becomes
                                    // text.
                                    mimeType = mimeType.split("/")[0];
                                }

                                // All five cases do the same thing, so the net effect is that ext
                                // is recorded when the top-level type is image, text, video, audio
                                // or application, and left unset for anything else, such as font
                                // or the starting value.
                                switch (mimeType) {
                                    case "image":
                                        fileDetails.setExt(ext);
                                        break;
                                    case "text":
                                        fileDetails.setExt(ext);
                                        break;
                                    case "video":
                                        fileDetails.setExt(ext);
                                        break;
                                    case "audio":
                                        fileDetails.setExt(ext);
                                        break;
                                    // This last case has no break, but nothing follows it, so
                                    // there is no fall-through.
                                    case "application": {
                                        fileDetails.setExt(ext);
                                    }
                                }
                                fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), FileUtilHelper.getFileSize(file)));
                                fileDetails.setSize(String.valueOf(FileUtilHelper.getFileSize(file)));
                                receivedFilesList.add(fileDetails);
                            }
                        } else if (file.isDirectory()) {
                            // The Sent subfolder is skipped here as in the other categories;
                            // entries of every other subfolder go to sentFilesList.
                            if (!file.getName().equals("Sent")) {
                                File[] subFiles = file.listFiles();
                                if (subFiles != null) {
                                    for (File subFile : subFiles) {
                                        if (!subFile.getName().endsWith(".nomedia")) {
                                            FileDetails fileDetails = new FileDetails();
                                            fileDetails.setName(subFile.getName());
                                            fileDetails.setPath(subFile.getPath());
                                            fileDetails.setLastModified(subFile.lastModified());
                                            String ext = FilenameUtils.getExtension(subFile.getPath());
                                            Uri uri = Uri.fromFile(new File(subFile.getPath()));
                                            String mimeType = "*/*";
                                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                                            // Same MIME lookup as for top-level files, applied to
                                            // each subfolder entry.
                                            if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
                                                mimeType = Objects.requireNonNull(mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())));
                                                mimeType = mimeType.split("/")[0];
                                            }
                                            switch (mimeType) {
                                                case "image":
                                                    fileDetails.setExt(ext);
                                                    break;
                                                case "text":
                                                    fileDetails.setExt(ext);
                                                    break;
                                                case "video":
                                                    fileDetails.setExt(ext);
                                                    break;
                                                case "audio":
                                                    fileDetails.setExt(ext);
                                                    break;
                                                case "application": {
                                                    fileDetails.setExt(ext);
                                                }
                                            }
                                            // Only this branch sizes a nested directory as the
                                            // total of every file beneath it, using
                                            // FileUtils.sizeOfDirectory, which walks the whole
                                            // tree and can be slow on large folders; plain files
                                            // use FileUtilHelper as elsewhere. As above, the
                                            // following call replaces the formatted value with the
                                            // raw count.
                                            fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), subFile.isDirectory() ? FileUtils.sizeOfDirectory(subFile) : FileUtilHelper.getFileSize(subFile)));
                                            fileDetails.setSize(String.valueOf(subFile.isDirectory() ? FileUtils.sizeOfDirectory(subFile) : FileUtilHelper.getFileSize(subFile)));
                                            sentFilesList.add(fileDetails);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (FileKey.VIDEOS == category) {
                        // Logged once per top-level entry, not once per scan.
                        Log.d(TAG, "doInBackground: video");
                        if (file.isFile()) {
                            if (!file.getName().endsWith(".nomedia")) {
                                FileDetails fileDetails = new FileDetails();
                                fileDetails.setName(file.getName());
                                fileDetails.setPath(file.getPath());
                                fileDetails.setLastModified(file.lastModified());
                                fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), FileUtilHelper.getFileSize(file)));
                                fileDetails.setSize(String.valueOf(FileUtilHelper.getFileSize(file)));
                                receivedFilesList.add(fileDetails);
                            }
                        } else if (file.isDirectory()) {
                            if (!file.getName().equals("Sent")) {
                                File[] subFiles = file.listFiles();
                                if (subFiles != null) {
                                    for (File subFile : subFiles) {
                                        if (!subFile.getName().endsWith(".nomedia")) {
                                            FileDetails fileDetails = new FileDetails();
                                            fileDetails.setName(subFile.getName());
                                            fileDetails.setPath(subFile.getPath());
                                            fileDetails.setLastModified(subFile.lastModified());
                                            fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), FileUtilHelper.getFileSize(subFile)));
                                            fileDetails.setSize(String.valueOf(FileUtilHelper.getFileSize(subFile)));
                                            Log.e("size", String.valueOf(FileUtilHelper.getFileSize(subFile)));
                                            // Goes to receivedFilesList, so subfolder videos are
                                            // sorted together with top-level ones by modification
                                            // time.
                                            receivedFilesList.add(fileDetails);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (FileKey.AUDIO == category) {
                        if (file.isFile()) {
                            if (!file.getName().endsWith(".nomedia")) {
                                FileDetails fileDetails = new FileDetails();
                                fileDetails.setName(file.getName());
                                fileDetails.setPath(file.getPath());
                                fileDetails.setLastModified(file.lastModified());
                                String ext = FilenameUtils.getExtension(file.getPath());
                                Uri uri = Uri.fromFile(new File(file.getPath()));

                                String mimeType = "*/*";
                                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                                if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
                                    mimeType = Objects.requireNonNull(mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())));
                                    // As in DOCUMENTS, audio/mpeg becomes audio, which matches a
                                    // case and records the extension.
                                    mimeType = mimeType.split("/")[0];
                                }

                                switch (mimeType) {
                                    case "image":
                                        fileDetails.setExt(ext);
                                        break;
                                    case "text":
                                        fileDetails.setExt(ext);
                                        break;
                                    case "video":
                                        fileDetails.setExt(ext);
                                        break;
                                    case "audio":
                                        fileDetails.setExt(ext);
                                        break;
                                    case "application": {
                                        fileDetails.setExt(ext);
                                    }
                                }
                                fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), FileUtilHelper.getFileSize(file)));
                                fileDetails.setSize(String.valueOf(FileUtilHelper.getFileSize(file)));
                                receivedFilesList.add(fileDetails);
                            }
                        } else if (file.isDirectory()) {
                            if (!file.getName().equals("Sent")) {
                                File[] subFiles = file.listFiles();
                                if (subFiles != null) {
                                    for (File subFile : subFiles) {
                                        if (!subFile.getName().endsWith(".nomedia")) {
                                            FileDetails fileDetails = new FileDetails();
                                            fileDetails.setName(subFile.getName());
                                            fileDetails.setPath(subFile.getPath());
                                            fileDetails.setLastModified(subFile.lastModified());
                                            String ext = FilenameUtils.getExtension(subFile.getPath());
                                            Uri uri = Uri.fromFile(new File(subFile.getPath()));
                                            String mimeType = "*/*";
                                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                                            if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
                                                mimeType = Objects.requireNonNull(mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())));
                                                mimeType = mimeType.split("/")[0];
                                            }
                                            switch (mimeType) {
                                                case "image":
                                                    fileDetails.setExt(ext);
                                                    break;
                                                case "text":
                                                    fileDetails.setExt(ext);
                                                    break;
                                                case "video":
                                                    fileDetails.setExt(ext);
                                                    break;
                                                case "audio":
                                                    fileDetails.setExt(ext);
                                                    break;
                                                case "application": {
                                                    fileDetails.setExt(ext);
                                                }
                                            }
                                            // Sized with FileUtilHelper only, so a nested
                                            // directory here gets whatever that helper reports,
                                            // not the tree total used in DOCUMENTS.
                                            fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), FileUtilHelper.getFileSize(subFile)));
                                            fileDetails.setSize(String.valueOf(FileUtilHelper.getFileSize(subFile)));
                                            sentFilesList.add(fileDetails);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (FileKey.ANIMATED_GIF == category) {
                        if (file.isFile()) {
                            if (!file.getName().endsWith(".nomedia")) {
                                FileDetails fileDetails = new FileDetails();
                                fileDetails.setName(file.getName());
                                fileDetails.setPath(file.getPath());
                                fileDetails.setLastModified(file.lastModified());
                                fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), FileUtilHelper.getFileSize(file)));
                                fileDetails.setSize(String.valueOf(FileUtilHelper.getFileSize(file)));
                                receivedFilesList.add(fileDetails);
                            }
                        } else if (file.isDirectory()) {
                            if (!file.getName().equals("Sent")) {
                                File[] subFiles = file.listFiles();
                                if (subFiles != null) {
                                    for (File subFile : subFiles) {
                                        if (!subFile.getName().endsWith(".nomedia")) {
                                            FileDetails fileDetails = new FileDetails();
                                            fileDetails.setName(subFile.getName());
                                            fileDetails.setPath(subFile.getPath());
                                            fileDetails.setLastModified(subFile.lastModified());
                                            fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), FileUtilHelper.getFileSize(subFile)));
                                            fileDetails.setSize(String.valueOf(FileUtilHelper.getFileSize(subFile)));
                                            Log.e("size", String.valueOf(FileUtilHelper.getFileSize(subFile)));
                                            sentFilesList.add(fileDetails);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (FileKey.VOICE_NOTES == category) {
                        if (file.isDirectory()) {
                            if (!file.getName().equals("Sent")) {
                                File[] subFiles = file.listFiles();
                                if (subFiles != null) {
                                    for (File subFile : subFiles) {
                                        if (!subFile.getName().endsWith(".nomedia")) {
                                            FileDetails fileDetails = new FileDetails();
                                            fileDetails.setName(subFile.getName());
                                            fileDetails.setPath(subFile.getPath());
                                            fileDetails.setLastModified(subFile.lastModified());
                                            String ext = FilenameUtils.getExtension(subFile.getPath());
                                            Uri uri = Uri.fromFile(new File(subFile.getPath()));
                                            String mimeType = "*/*";
                                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                                            // Same MIME lookup as the other tagging branches; an
                                            // entry with an unknown extension is still listed,
                                            // just without an extension.
                                            if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
                                                mimeType = Objects.requireNonNull(mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())));
                                                mimeType = mimeType.split("/")[0];
                                            }
                                            switch (mimeType) {
                                                case "image":
                                                    fileDetails.setExt(ext);
                                                    break;
                                                case "text":
                                                    fileDetails.setExt(ext);
                                                    break;
                                                case "video":
                                                    fileDetails.setExt(ext);
                                                    break;
                                                case "audio":
                                                    fileDetails.setExt(ext);
                                                    break;
                                                case "application": {
                                                    fileDetails.setExt(ext);
                                                }
                                            }
                                            fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), FileUtilHelper.getFileSize(subFile)));
                                            fileDetails.setSize(String.valueOf(FileUtilHelper.getFileSize(subFile)));
                                            receivedFilesList.add(fileDetails);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (file.isFile()) {
                                if (!file.getName().endsWith(".nomedia")) {
                                    FileDetails fileDetails = new FileDetails();
                                    fileDetails.setName(file.getName());
                                    fileDetails.setPath(file.getPath());
                                    fileDetails.setLastModified(file.lastModified());
                                    String ext = FilenameUtils.getExtension(file.getPath());
                                    Uri uri = Uri.fromFile(new File(file.getPath()));

                                    String mimeType = "*/*";
                                    MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                                    if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))) {
                                        mimeType = Objects.requireNonNull(mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString())));
                                        mimeType = mimeType.split("/")[0];
                                    }

                                    switch (mimeType) {
                                        case "image":
                                            fileDetails.setExt(ext);
                                            break;
                                        case "text":
                                            fileDetails.setExt(ext);
                                            break;
                                        case "video":
                                            fileDetails.setExt(ext);
                                            break;
                                        case "audio":
                                            fileDetails.setExt(ext);
                                            break;
                                        case "application": {
                                            fileDetails.setExt(ext);
                                        }
                                    }
                                    fileDetails.setSize(Formatter.formatShortFileSize(activityWeakReference.get(), FileUtilHelper.getFileSize(file)));
                                    fileDetails.setSize(String.valueOf(FileUtilHelper.getFileSize(file)));
                                    receivedFilesList.add(fileDetails);
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached when the path is not a listable directory; both lists stay empty, and
                // the sort below then has nothing to do.
                Log.e("Files", "No files found in " + filedir.getName());
            }
            // Only receivedFilesList is sorted, newest first, by negating the ascending
            // comparison: for times 100 and 200, comparing the first entry to the second gives a
            // negative result, which becomes positive, so the 200 entry is placed first.
            // sentFilesList keeps listFiles order, which File does not define.
            Collections.sort(receivedFilesList, (fileDetails, t1) -> -fileDetails.getLastModified().compareTo(t1.getLastModified()));
        } else {
            // A null path skips the scan entirely and both lists are returned empty.
            Log.e("Files", "Path is empty");
        }
        // A MediaItemData is returned on every path through this method, so the listener receives
        // empty lists, never null, when the path is null, unreadable or has no matching entries.
        return new MediaItemData(receivedFilesList, sentFilesList);
    }

    /**
     * AsyncTask calls this only when the task was not cancelled; a cancelled run goes to
     * onCancelled instead, which this class does not override, so the dialog would stay open.
     */
    @Override
    protected void onPostExecute(MediaItemData itemData) {

        // Runs on the main thread after doInBackground. The dialog is dismissed before the
        // listener is called, so the listener sees it gone. Once its activity is destroyed (left
        // or rotated during the scan) the dialog's window is gone and dismissing it would throw.
        Activity activity = activityWeakReference.get();
        if (activity != null && !activity.isDestroyed() && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The listener runs even when the activity is already destroyed, so it has to check the
        // state of its screen before updating views.
        if (onLoadData != null) {
            onLoadData.onFilesFetched(itemData);
        }
    }

    /**
     * Callback for a finished scan, invoked on the main thread once per executed task.
     */
    public interface OnLoadData {
        void onFilesFetched(MediaItemData itemData);
    }

    /**
     * A non-static inner class, so each instance keeps an implicit reference to the task that
     * built it, and code outside the class needs a LoadFilesData instance to create one. The lists
     * are stored as passed in, not copied.
     */
    public class MediaItemData {
        public MediaItemData(List<FileDetails> receivedFilesList, List<FileDetails> sentFilesList) {
            this.receivedFilesList = receivedFilesList;
            this.sentFilesList = sentFilesList;
        }

        /**
         * Sorted newest first by last-modified time when a path was given.
         */
        List<FileDetails> receivedFilesList;
        /**
         * In directory listing order; always empty for VIDEOS and VOICE_NOTES.
         */
        List<FileDetails> sentFilesList;

        /**
         * Returns the stored list itself, so a caller that sorts or filters it changes what later
         * calls see.
         */
        public List<FileDetails> getReceivedFilesList() {
            return receivedFilesList;
        }

        /**
         * Replaces the reference without copying; null is accepted and will be returned unchanged
         * by the getter.
         */
        public void setReceivedFilesList(List<FileDetails> receivedFilesList) {
            this.receivedFilesList = receivedFilesList;
        }

        /**
         * Like the getter above, returns the live list rather than a copy.
         */
        public List<FileDetails> getSentFilesList() {
            return sentFilesList;
        }

        /**
         * Replaces the reference without copying, with the same null handling as
         * setReceivedFilesList.
         */
        public void setSentFilesList(List<FileDetails> sentFilesList) {
            this.sentFilesList = sentFilesList;
        }
    }
}
