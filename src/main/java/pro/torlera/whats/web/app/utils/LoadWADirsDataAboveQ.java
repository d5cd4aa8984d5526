/*
 * Measures a folder tree the user granted through the storage access framework, whose tree URI is
 * saved under the "wa_uri" preference, and hands a summary to a listener. On the UI thread the
 * task first shows a progress dialog the user cannot cancel. A worker thread then sums the size of
 * every top-level entry and builds a menu item for each of the WhatsApp Images, Video and Audio
 * subfolders, with its formatted size and entry count. The result is a DirData holding those
 * items, the entry count and the formatted total size; onPostExecute passes it to the listener and
 * closes the dialog. Two further methods query MediaStore for video rows: getImages fills lists
 * held in fields, and getVideoListaboveQ only logs.
 */
package pro.torlera.whats.web.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.interfaces.OnFetchAllFilesListener;
import pro.torlera.whats.web.app.mvc.DirData;
import pro.torlera.whats.web.app.mvc.FileCleanerMenuItem;
import pro.torlera.whats.web.app.mvc.FileKey;
import pro.torlera.whats.web.app.mvc.MediaData;
import pro.torlera.whats.web.app.preference.PrefManager;

/**
 * An AsyncTask executes only once, so the fields doInBackground accumulates into (itemList,
 * totalFiles) begin each load at their initial empty or zero values.
 */
public class LoadWADirsDataAboveQ extends AsyncTask<Void, Void, DirData> {

    String TAG="load_wa";
    List<FileCleanerMenuItem > itemList=new ArrayList<>();
    /**
     * Total byte size of all top-level entries under the granted tree, set once in doInBackground
     * and formatted into the result.
     */
    long sum = 0;
    String sent = "Sent";

    /**
     * Entry count summed by listOfFilesDirectory0 over the three category folders; subfolders
     * count as entries too.
     */
    long totalFiles = 0;
    private String path;
    /**
     * Held weakly so a running task does not keep the Activity from being collected; get() returns
     * null once it is gone.
     */
    private WeakReference<Activity> reference;
    /**
     * Created and shown in onPreExecute and dismissed in onPostExecute, so it stays up for the
     * whole background run.
     */
    ProgressDialog progressDialog;
    OnFetchAllFilesListener listener;
    PrefManager prefManager;

    public LoadWADirsDataAboveQ(Activity context, OnFetchAllFilesListener listener ) {
        reference = new WeakReference<>(context);
        this.listener = listener;
        // Preferences are read through the application context, which outlives the Activity the
        // task was given.
        prefManager = new PrefManager(context.getApplicationContext());
    }



    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(reference.get());
        progressDialog.setMessage("Loading files...");
        // Not cancelable, so the user cannot close it with back while sizes are computed; only
        // onPostExecute closes it.
        progressDialog.setCancelable(false);

        if (!progressDialog.isShowing())
            progressDialog.show();

    }



    /**
     * Adds up the byte length of every file anywhere under directory by calling sizeOf0 on each
     * child, which recurses back here for subfolders. A null listing counts as 0, and a child that
     * throws is skipped and adds nothing. The loop stops early if the running total turns
     * negative, which happens only after the long overflows.
     */
    private static long sizeOfDirectory0(final DocumentFile directory) {
        DocumentFile[] listFiles = directory.listFiles();
        if (listFiles == null) {
            return 0L;
        }
        long result = 0;

        for (DocumentFile file : listFiles) {
            try {
                result += sizeOf0(file);
                if (result < 0) {
                    break;
                }
            } catch (Exception ignored){}

        }
        Log.d("load_", "sizeOfDirectory0: "+result);
        return result;
    }


    /**
     * Adds the number of entries anywhere under directory to the running sum, and each directory
     * adds only its own entries to totalFiles. Example: a folder holding 3 entries, one a
     * subfolder with 2 entries, returns 5 and raises totalFiles by 5.
     */
    private long listOfFilesDirectory0(DocumentFile directory, long sum) {
        long count =sum+directory.listFiles().length;
        totalFiles =totalFiles+count-sum;
        for (DocumentFile file : directory.listFiles()) {

            if(file.isDirectory()){
                count = listOfFilesDirectory0(file,count);
            }

        }
        return count;
    }


    /**
     * Directory sizes come from the recursive walk and file sizes from DocumentFile.length();
     * unlike sizeOf, it does not check that the document exists.
     */
    private static long sizeOf0(DocumentFile file) {
        if (file.isDirectory()) {
            return sizeOfDirectory0(file);
        } else {
            return file.length();
        }
    }


    /**
     * Public entry for sizing one document: a missing document raises IllegalArgumentException,
     * which the first loop in doInBackground catches and counts as 0 bytes. Example: a folder with
     * files of 100 and 50 bytes and a subfolder holding one 30 byte file returns 180.
     */
    public static long sizeOf(final DocumentFile file) {
        if (!file.exists()) {
            final String message = file + " does not exist";
            throw new IllegalArgumentException(message);
        }else {
            if (file.isDirectory()) {
                return sizeOfDirectory0(file);
            } else {
                return file.length();
            }
        }
    }




    void  processFile(DocumentFile file){
        DocumentFile[] files = file.listFiles();
        long size = file.length();
    }

    /**
     * Recursively walks every folder below file and passes each non-folder to processFile; a
     * non-folder argument does nothing.
     */
    void processFileDirectory(DocumentFile file){
        if(file.isDirectory())
        {
            for (DocumentFile f : file.listFiles()) {
                if (f.isDirectory()) {
                    processFileDirectory(f);
                }
                else {processFile(f);}
            }
        }
    }



    @Override
    protected DirData doInBackground(Void... voids) {

        // Stored tree URI of the folder granted earlier; a null or empty value makes the task
        // return null.
        String path_uri = prefManager.getString("wa_uri");

        Log.d(TAG, "doInBackground: "+path_uri);

        if(path_uri !=null && !path_uri.isEmpty()){
            Uri treeUri = Uri.parse(path_uri);
            Log.d(TAG, "Uri : "+ treeUri.getPath());
            if(treeUri == null){
                return null;
            }else {
                // DocumentFile view of the granted tree; the listing and sizing below go through
                // the document provider rather than java.io paths.
                DocumentFile rootdir = DocumentFile.fromTreeUri(reference.get(),treeUri);

                Log.d(TAG, "doInBackground: rootdir : "+rootdir.toString());
                Log.d(TAG, "doInBackground: rootdir : "+rootdir.canRead());
                if(rootdir == null){
                    return null;
                }else {
                    // The same top-level listing feeds both the total-size loop and the category
                    // loop below.
                    DocumentFile[] listoffiles = rootdir.listFiles();
                    Log.d(TAG, "doInBackground: listoffiles "+listoffiles.length);

                    long sizeofalldocumentfiles = 0;
                    // Each top-level entry is sized on its own, so a failure on one logs and adds
                    // 0 instead of ending the total. Example: entries of 4000 bytes, a failed one
                    // and 1000 bytes give a sum of 5000.
                    for (DocumentFile document : listoffiles) {
                        long documentSize = 0;
                        try {
                            documentSize = sizeOf(document);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d(TAG, "error: "+e.getMessage());
                        }
                        sizeofalldocumentfiles = sizeofalldocumentfiles + documentSize;
                    }

                    sum = sizeofalldocumentfiles;
                    Log.d(TAG, "doInBackground: "+sum);

                    path = prefManager.getString("wa_uri") +"%2FWhatsApp+Images%2F";

                    // Only directories whose display name exactly matches one of the three
                    // WhatsApp folder names produce a menu item, one per matching folder, in
                    // listing order.
                    for (DocumentFile folder : listoffiles) {
                        if(folder.isDirectory()){
                            Log.d(TAG, "doInBackground: "+folder.getName());
                            if(folder.getName().equals("WhatsApp Images")){
                                size_img = sizeOf(folder);
                                // The item gets the folder's size formatted by
                                // Formatter.formatShortFileSize and, cast to int, the number of
                                // entries under it from listOfFilesDirectory0, which also adds
                                // that count to totalFiles.
                                itemList.add(
                                        new FileCleanerMenuItem("Images", DirUtils.IMAGES_DIRECTORY().toString()
                                                , R.drawable.ic_images, FileKey.IMAGES.toString(),
                                                Formatter.formatShortFileSize(reference.get(), size_img)
                                                , (int) listOfFilesDirectory0(folder, 0)));
                            }else if(folder.getName().equals("WhatsApp Video")) {
                                itemList.add(
                                        new FileCleanerMenuItem("Videos", DirUtils.VIDEOS_DIRECTORY().toString()
                                                , R.drawable.ic_videos, FileKey.VIDEOS.toString(),
                                                Formatter.formatShortFileSize(reference.get(), sizeOf(folder))
                                                , (int) listOfFilesDirectory0(folder, 0)));


                            }else if(folder.getName().equals("WhatsApp Audio")){
                                // Like the Images and Videos entries, the Audio entry is built
                                // and added on the worker thread, before the result is returned.
                                itemList.add(
                                        new FileCleanerMenuItem("Audio",DirUtils.AUDIO_DIRECTORY().toString()
                                                , R.drawable.ic_audios, FileKey.AUDIO.toString(),
                                                Formatter.formatShortFileSize(reference.get(),sizeOf(folder))
                                                ,(int) listOfFilesDirectory0(folder,0)));
                            }
                        }
                    }

                }
            }

        }else {
            // Without a stored URI the result is null; onPostExecute then skips the listener and
            // only dismisses the dialog.
            return null;
        }



        // The total size shown comes from sum, set by the size loop above.
        tot_dat = Formatter.formatShortFileSize(reference.get(), sum);
        // totalFiles counts entries only in the three category folders, while tot_dat covers every
        // top-level entry, so the two figures can describe different sets of files.
        return new DirData(itemList, String.valueOf(totalFiles), tot_dat);
    }

    @Override
    protected void onPostExecute(DirData dirData) {
        // The listener runs only for a non-null result, before the dialog is dismissed; exceptions
        // from either step are caught and printed.
        try {
            if (dirData != null) {
                listener.onLoadSuccessListener(dirData);
            }
            if (progressDialog.isShowing())
                progressDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    String data_img;
    String data_vid;
    String data_aud;
    String data_voice;
    String data_gif;
    String data_status;
    String data_doc;
    String data_wall;

    int imgFiles;
    int vidFiles;
    int audFiles;
    int voiceFiles;
    int gifFiles;
    int statusFiles;
    int docFiles;
    int wallFiles;

    /**
     * Byte size of the WhatsApp Images folder, recorded during doInBackground; the video and audio
     * sizes go straight into their items instead.
     */
    long size_img;
    long size_vid;
    long size_aud;
    long size_voice;
    long size_gif;
    long size_status;
    long size_doc;
    long size_wall;
    /**
     * Formatted form of sum, written just before doInBackground returns.
     */
    String tot_dat;

    /** Bucket names and video items that getImages collects; each call refills them. */
    ArrayList<String> list = new ArrayList<>();
    ArrayList<MediaData> mediaList = new ArrayList<>();

    /**
     * Loads every row of the external video table, newest DATE_TAKEN first, into the list and
     * mediaList fields. The image column constants in the projection read the columns of the same
     * names in the video table. Some values are read by projection position, so SIZE is index 4,
     * DURATION 6 and RESOLUTION 7.
     */
    public void getImages() {
        list.clear();
        mediaList.clear();
        String[] projection = {
                MediaStore.Files.FileColumns.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.ImageColumns.DATE_ADDED
                , MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.RESOLUTION
        };

        Cursor cursor = reference.get().getContentResolver().query(MediaStore
                .Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC");

        if (cursor != null) {

            File file = null;
            while (cursor.moveToNext()) {
                String absolutePathOfImage = cursor.getString(cursor.getColumnIndex(projection[0]));
                String filename = cursor.getString(cursor.getColumnIndex(projection[1]));
                if (filename == null)
                    filename = "";

                String date_modified = cursor.getString(cursor.getColumnIndex(projection[2]));
                String folder = cursor.getString(cursor.getColumnIndex(projection[3]));
                // Read by position: index 4 of the projection is SIZE.
                long length = cursor.getLong(4);
                String date_added = cursor.getString(cursor.getColumnIndex(projection[5]));
                String durationText = cursor.getString(cursor.getColumnIndex(projection[6])); // works for the video
                int videoDuration = cursor.getInt(6);
                String resolution = cursor.getString(7);
                // A row without a path keeps no file from the row before it.
                file = null;
                try {
                    file = new File(absolutePathOfImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The bucket name of every row is collected once, even when the row's file is
                // missing; a null bucket is skipped.
                if (!list.contains(folder) && folder != null)
                    list.add(folder);


                // Only rows whose path exists on disk become MediaData, each tagged with layout
                // type 2.
                if (file != null && file.exists()) {
                    MediaData mediaData = new MediaData();
                    mediaData.setName(filename);
                    mediaData.setPath(absolutePathOfImage);
                    mediaData.setFolder(folder);
                    mediaData.setLength(String.valueOf(length));
                    mediaData.setAddeddate(date_added);
                    mediaData.setModifieddate(date_modified);
                    mediaData.setVideoDuration(videoDuration);
                    mediaData.setLayoutType(2);

                    // A null duration leaves the item out of mediaList, and a value containing ":"
                    // is kept as text. A plain number is formatted: "125000" becomes 125 seconds
                    // and is passed to FileUtilHelper.makeShortTimeString.
                    if (durationText == null) {
                        durationText = null;
                    } else if (!durationText.contains(":")) {
                        // duration is stored in milliseconds
                        long duration = Long.parseLong(durationText);
                        duration = duration / 1000;
                        durationText = FileUtilHelper.makeShortTimeString(reference.get(), duration);
                    }

                    // An empty or missing resolution is stored as "0".
                    if (resolution != null && !TextUtils.isEmpty(resolution)) {
                        mediaData.setResolution(resolution);
                    } else {
                        mediaData.setResolution("0");
                    }

                    if (durationText != null) {
                        mediaData.setDuration(durationText);
                        mediaList.add(mediaData);
                    }
                }
            }
            cursor.close();
        }

    }

    /**
     * Queries videos whose file path contains "WhatsApp Video", newest first, and logs each row's
     * id, name, content URI and a size string; nothing is stored or returned. Any exception,
     * including one from a null cursor, is caught and shown as a Toast with its message.
     */
    public void getVideoListaboveQ(){
        try{
            Log.d(TAG, "getVideoListaboveQ: start");
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String select = MediaStore.Video.Media.DATA + " like ? ";
                // The % wildcards on both sides let the LIKE match the folder name at any position
                // in the path.
                String[] selectionArgs = new String[]{"%"+"WhatsApp Video"+"%"};


                String[] projection = {

                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,

                        // The column for the id
                        MediaStore.Video.Media._ID,

                        // The column for the filepath
                        MediaStore.Video.Media.DATA,

                        // The column for the size of file
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DISPLAY_NAME,

                        //get duration
                        MediaStore.Video.Media.DURATION
                };

                Cursor cursor = reference.get().getContentResolver().query(uri, projection,select, selectionArgs, MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC");

                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                int column_index_id = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                int column_display_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                int column_duration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                // Images.Media.SIZE names the same size column as the video table, so this lookup
                // finds it here.
                int columns_size = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);

                Log.d(TAG, "getVideoListaboveQ:cursor count " + cursor.getCount());
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(column_index_id);

                    String displayName = cursor.getString(column_display_name);
                    int duration = cursor.getInt(column_duration);

                    // Bytes become kilobytes by dividing by 1000, and values above 1000 KB are
                    // divided again into megabytes, both shown with two decimals. Example:
                    // 2,500,000 bytes gives 2500 KB and then "2.50Mb"; 800,000 bytes gives
                    // "800.00Kb".
                    float size = cursor.getInt(columns_size) / 1000F;
                    String sizeString = "";
                    String sizetype;
                    if (size > 1000F) {
                        size = size / 1000F;
                        sizeString = String.format(Locale.US, "%.2f", size);
                        sizetype = "Mb";
                    } else {
                        sizeString = String.format(Locale.US, "%.2f", size);
                        sizetype = "Kb";
                    }

                    String filePath = cursor.getString(column_index_data);
                    Log.d(TAG, "getVideoListaboveQ: filePath"+filePath);
                    // Content URI for the row, built from the video table URI plus the row's _ID.
                    Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                    String sizeText = sizeString + sizetype;

                    Log.d("debug_files",String.format("id:%s name: %s , uri:%s , size:%s, Uri:%s ",Integer.parseInt(String.valueOf(id)),displayName,contentUri.toString(),sizeText,contentUri));
                }
                cursor.close();
        }catch (Exception e){
            Toast.makeText(reference.get(), "Error:"+e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
