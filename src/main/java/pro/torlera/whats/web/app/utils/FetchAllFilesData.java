/*
 * Measures media category folders on external storage in the background and hands a summary to a
 * listener, with a progress dialog shown while it runs. onPreExecute shows a dialog that cannot be
 * dismissed by the user. doInBackground first sums the size of every entry in the parent of the
 * images folder. For each category folder it then ensures the folder and its Sent subfolder exist,
 * counts files and measures bytes, and builds a DirData of menu items from the results.
 * onPostExecute gives that DirData to the listener on the UI thread and closes the dialog. Counts,
 * sizes and the item list live in instance fields, so each task instance holds the figures of one
 * run.
 */
package pro.torlera.whats.web.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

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

/**
 * Takes no input and publishes no progress; the result type is the DirData built at the end of
 * doInBackground.
 */
public class FetchAllFilesData extends AsyncTask<Void, Void, DirData> {
    String TAG = "alam_fetaldat";
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it spans the whole background
     * scan.
     */
    ProgressDialog progressDialog;
    /**
     * Held weakly so the running task does not keep the Activity alive. Every dialog, formatting
     * and query step reads it through get(), so those steps expect the Activity to still exist.
     */
    private WeakReference<Activity> reference;
    /**
     * Receives the finished DirData in onPostExecute, only when the result is non-null.
     */
    OnFetchAllFilesListener listener;

    /**
     * Cleared and refilled in doInBackground, so the result holds exactly the eight items added
     * there, in that order.
     */
    List<FileCleanerMenuItem> itemList = new ArrayList<>();
    /**
     * Per-category file counts. Each stays 0 when its folder did not exist at the start of the
     * scan, because counting happens only in the branch where the folder already exists.
     */
    int imgFiles, vidFiles, audFiles, wallFiles, docFiles, voiceFiles, gifFiles;
    /**
     * Counts only the direct entries of the status folder, folders included, unlike countFiles,
     * which walks subfolders. It is not added into the total file count.
     */
    int statusFiles;
    /**
     * Running byte total over every entry in the media root. It starts at 0 per instance and only
     * grows, and it becomes tot_dat.
     */
    long sum = 0;
    private String path;
    /**
     * Byte sizes per category from sizeOfDirectory; each stays 0 for a folder that had to be
     * created.
     */
    long size_img, size_vid, size_aud, size_wall, size_doc, size_voice, size_gif, size_status;
    /**
     * Localized short size strings made from the byte sizes. data_status stays null when the
     * status folder did not exist yet.
     */
    String data_img, data_vid, data_aud, data_wall, data_doc, data_voice, data_gif, data_status;
    String tot_dat;
    /**
     * Name of the subfolder that is created inside each category folder.
     */
    String sent = "Sent";

    public FetchAllFilesData( Activity activity, OnFetchAllFilesListener listener) {
        this.reference = new WeakReference<>(activity);
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // ProgressDialog needs an Activity context, so this runs on the UI thread before the scan
        // starts.
        progressDialog = new ProgressDialog(reference.get());
        progressDialog.setMessage("Loading files...");
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    protected DirData doInBackground(Void... voids) {

        // The parent of the images folder is treated as the media root, and the size of each of
        // its children is summed. For example, children of 3 MB and 2 MB give a sum of 5 MB.
        File mediaDir = DirUtils.IMAGES_DIRECTORY().getParentFile();
        // listFiles returns null when the folder is missing or cannot be read. The loop is then
        // skipped and sum stays 0.
        File[] listOfMedia = mediaDir.listFiles();

        if (listOfMedia != null) {
            for (File file : listOfMedia) {
                long size = 0;
                // FileUtils.sizeOf measures a directory recursively. If it throws for one entry,
                // that entry adds 0 and the loop goes on.
                try {
                    size = org.apache.commons.io.FileUtils.sizeOf(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(TAG, file.getPath());
                sum += size;
            }
        }


        //        TOTAL FILES FOR IMAGES
        path = DirUtils.IMAGES_DIRECTORY().toString();
        Log.d(TAG, "doInBackground: " + path);

        File imgdir = DirUtils.IMAGES_DIRECTORY();
        // The Sent path is built from the string form of the images folder.
        final File imgdirsent = new File(path + "/" + sent);

        // When the folder is missing it is created first and Sent only after that succeeds. In
        // this branch size_img stays 0, so data_img reads as an empty folder.
        if (!imgdir.exists()) {
            // Points at the same path as imgdir, so this inner check sees the same missing folder.
            final File imgdirnew = new File(DirUtils.IMAGES_DIRECTORY().toString());

            if (!imgdirnew.exists()) {
                // mkdir creates only the last path level, so it fails when a parent is missing. In
                // that case Sent is not attempted.
                if (!imgdirnew.mkdir()) {
                    Log.e("FIle", "Can't be created");
                } else {
                    Log.e("FIle", "created");
                    if (!imgdirsent.exists()) {
                        if (!imgdirsent.mkdir()) {
                            Log.e("sent", "Can't be created");
                        } else {
                            Log.e("sent", "created");
                        }
                    } else {
                        Log.e("sent", "Alreaddy Exists");
                    }
                }
            } else {
                Log.e("FIle", "Alreaddy Exists");
            }
        } else {
            // Sent is created before counting, so an existing category folder always gets one. A
            // new empty Sent adds nothing to the count or the size.
            if (!imgdirsent.exists()) {
                if (!imgdirsent.mkdir()) {
                    Log.e("sent", "Can't be created");
                } else {
                    Log.e("sent", "created");
                }
            } else {
                Log.e("sent", "Alreaddy Exists");
            }
            // Recursive count: files in Sent and other subfolders are included and .nomedia
            // markers are left out.
            imgFiles = countFiles(imgdir);
            // Recursive byte total of everything under the folder, .nomedia files included, even
            // though the count above skips them.
            size_img = org.apache.commons.io.FileUtils.sizeOfDirectory(DirUtils.IMAGES_DIRECTORY());
        }
        // Turns the bytes into a short localized size string; 0 bytes from a missing folder still
        // yields a string, never null.
        data_img = Formatter.formatShortFileSize(reference.get(), size_img);

//        TOTAL FILES FOR DOCUMENTS
        File docdir = DirUtils.DOCUMENTS_DIRECTORY();
        final File docdirsent = new File(DirUtils.DOCUMENTS_DIRECTORY().toString() + "/" + sent);

        // Same pattern as images.
        if (!docdir.exists()) {
            final File docdirnew = new File(DirUtils.DOCUMENTS_DIRECTORY().toString());

            if (!docdirnew.exists()) {
                if (!docdirnew.mkdir()) {
                    Log.e("FIle", "Can't be created");
                } else {
                    Log.e("FIle", "created");
                    if (!docdirsent.exists()) {
                        if (!docdirsent.mkdir()) {
                            Log.e("sent", "Can't be created");
                        } else {
                            Log.e("sent", "created");
                        }
                    } else {
                        Log.e("sent", "Alreaddy Exists");
                    }
                }
            } else {
                Log.e("FIle", "Alreaddy Exists");
            }

        } else {
            if (!docdirsent.exists()) {
                if (!docdirsent.mkdir()) {
                    Log.e("sent", "Can't be created");
                } else {
                    Log.e("sent", "created");
                }
            } else {
                Log.e("sent", "Alreaddy Exists");
            }
            docFiles = countFiles(docdir);
            size_doc = org.apache.commons.io.FileUtils.sizeOfDirectory(DirUtils.DOCUMENTS_DIRECTORY());
        }
        data_doc = Formatter.formatShortFileSize(reference.get(), size_doc);

//        TOTAL FILES FROM VIDEOS
        path = DirUtils.VIDEOS_DIRECTORY().toString();
        File viddir = DirUtils.VIDEOS_DIRECTORY();
        final File viddirsent = new File(DirUtils.VIDEOS_DIRECTORY().toString() + "/" + sent);

        if (!viddir.exists()) {
            // Same File as viddir, so this re-checks the same existence.
            File viddirnew = DirUtils.VIDEOS_DIRECTORY();
            if (!viddirnew.exists()) {
                if (!viddirnew.mkdir()) {
                    Log.e("FIle", "Can't be created");
                } else {
                    Log.e("FIle", "created");
                    if (!viddirsent.exists()) {
                        if (!viddirsent.mkdir()) {
                            Log.e("sent", "Can't be created");
                        } else {
                            Log.e("sent", "created");
                        }
                    } else {
                        Log.e("sent", "Alreaddy Exists");
                    }
                }
            } else {
                Log.e("FIle", "Alreaddy Exists");
            }
        } else {
            if (!viddirsent.exists()) {
                if (!viddirsent.mkdir()) {
                    Log.e("sent", "Can't be created");
                } else {
                    Log.e("sent", "created");
                }
            } else {
                Log.e("sent", "Alreaddy Exists");
            }
            vidFiles = countFiles(viddir);
            size_vid = org.apache.commons.io.FileUtils.sizeOfDirectory(DirUtils.VIDEOS_DIRECTORY());
        }
        data_vid = Formatter.formatShortFileSize(reference.get(), size_vid);

//        TOTAL FILES FOR AUDIO
        path = DirUtils.AUDIO_DIRECTORY().toString();
        File auddir = DirUtils.AUDIO_DIRECTORY();
        // Concatenating a File with a String uses the File's string path, the same as toString()
        // in the other sections.
        final File auddirsent = new File(DirUtils.AUDIO_DIRECTORY() + "/" + sent);

        if (!auddir.exists()) {
            File auddirnew = DirUtils.AUDIO_DIRECTORY();
            if (!auddirnew.exists()) {
                if (!auddirnew.mkdir()) {
                    Log.e("FIle", "Can't be created");
                } else {
                    Log.e("FIle", "created");
                    if (!auddirsent.exists()) {
                        if (!auddirsent.mkdir()) {
                            Log.e("sent", "Can't be created");
                        } else {
                            Log.e("sent", "created");
                        }
                    } else {
                        Log.e("sent", "Alreaddy Exists");
                    }
                }
            } else {
                Log.e("FIle", "Alreaddy Exists");
            }
        } else {
            if (!auddirsent.exists()) {
                if (!auddirsent.mkdir()) {
                    Log.e("sent", "Can't be created");
                } else {
                    Log.e("sent", "created");
                }
            } else {
                Log.e("sent", "Alreaddy Exists");
            }

            audFiles = countFiles(auddir);
            size_aud = org.apache.commons.io.FileUtils.sizeOfDirectory(DirUtils.AUDIO_DIRECTORY());
        }
        data_aud = Formatter.formatShortFileSize(reference.get(), size_aud);

        //        TOTAL FILES FOR WallPaper
        path = DirUtils.WALLPAPER_DIRECTORY().toString();
        File walldir = DirUtils.WALLPAPER_DIRECTORY();
        final File walldirsent = new File(DirUtils.WALLPAPER_DIRECTORY().toString() + "/" + sent);

        // Follows the same create-or-measure pattern as the earlier categories.
        if (!walldir.exists()) {
            File walldirnew = DirUtils.WALLPAPER_DIRECTORY();
            if (!walldirnew.exists()) {
                if (!walldirnew.mkdir()) {
                    Log.e("FIle", "Can't be created");
                } else {
                    Log.e("FIle", "created");
                    if (!walldirsent.exists()) {
                        if (!walldirsent.mkdir()) {
                            Log.e("sent", "Can't be created");
                        } else {
                            Log.e("sent", "created");
                        }
                    } else {
                        Log.e("FIle", "Alreaddy Exists");
                    }
                }
            } else {
                Log.e("FIle", "Alreaddy Exists");
            }
        } else {
            if (!walldirsent.exists()) {
                if (!walldirsent.mkdir()) {
                    Log.e("sent", "Can't be created");
                } else {
                    Log.e("sent", "created");
                }
            } else {
                Log.e("sent", "Alreaddy Exists");
            }
            wallFiles = countFiles(walldir);
            size_wall = org.apache.commons.io.FileUtils.sizeOfDirectory(DirUtils.WALLPAPER_DIRECTORY());

        }
        data_wall = Formatter.formatShortFileSize(reference.get(), size_wall);
        //        TOTAL FILES FOR Animated
        path = DirUtils.ANIMATED_GIF_DIRECTORY().toString();
        File gifdir = DirUtils.ANIMATED_GIF_DIRECTORY();
        final File gifdirsent = new File(DirUtils.ANIMATED_GIF_DIRECTORY().toString() + "/" + sent);

        // Follows the same create-or-measure pattern as the earlier categories.
        if (!gifdir.exists()) {
            File gifdirnew = DirUtils.ANIMATED_GIF_DIRECTORY();
            if (!gifdirnew.exists()) {
                if (!gifdirnew.mkdir()) {
                    Log.e("FIle", "Can't be created");
                } else {
                    Log.e("FIle", "created");
                    if (!gifdirsent.exists()) {
                        if (!gifdirsent.mkdir()) {
                            Log.e("sent", "Can't be created");
                        } else {
                            Log.e("sent", "created");
                        }
                    } else {
                        Log.e("sent", "Alreaddy Exists");
                    }
                }
            } else {
                Log.e("FIle", "Alreaddy Exists");
            }
        } else {
            if (!gifdirsent.exists()) {
                if (!gifdirsent.mkdir()) {
                    Log.e("sent", "Can't be created");
                } else {
                    Log.e("sent", "created");
                }
            } else {
                Log.e("sent", "Alreaddy Exists");
            }
            gifFiles = countFiles(gifdir);
            size_gif = org.apache.commons.io.FileUtils.sizeOfDirectory(DirUtils.ANIMATED_GIF_DIRECTORY());
        }
        data_gif = Formatter.formatShortFileSize(reference.get(), size_gif);
        //        TOTAL FILES FOR VoiceNotes
        path = DirUtils.VOICE_NOTES_DIRECTORY().toString();
        File voicedir = DirUtils.VOICE_NOTES_DIRECTORY();
        final File voicedirsent = new File(DirUtils.VOICE_NOTES_DIRECTORY().toString() + "/" + sent);

        // Follows the same create-or-measure pattern as the earlier categories.
        if (!voicedir.exists()) {
            File voicedirnew = DirUtils.VOICE_NOTES_DIRECTORY();
            if (!voicedirnew.exists()) {
                if (!voicedirnew.mkdir()) {
                    Log.e("FIle", "Can't be created");
                } else {
                    Log.e("FIle", "created");
                    if (!voicedirsent.exists()) {
                        if (!voicedirsent.mkdir()) {
                            Log.e("sent", "Can't be created");
                        } else {
                            Log.e("sent", "created");
                        }
                    } else {
                        Log.e("sent", "Alreaddy Exists");
                    }
                }
            } else {
                Log.e("FIle", "Alreaddy Exists");
            }
        } else {
            if (!voicedirsent.exists()) {
                if (!voicedirsent.mkdir()) {
                    Log.e("sent", "Can't be created");
                } else {
                    Log.e("sent", "created");
                }
            } else {
                Log.e("sent", "Alreaddy Exists");
            }
            voiceFiles = countFiles(voicedir);
            size_voice = org.apache.commons.io.FileUtils.sizeOfDirectory(DirUtils.VOICE_NOTES_DIRECTORY());
        }
        data_voice = Formatter.formatShortFileSize(reference.get(), size_voice);

//        TOTAL FILES FOR Status
        path = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Status Download";
        File statdir = new File(path);
        if (!statdir.exists()) {
            // A freshly created status folder is not measured, so statusFiles and size_status keep
            // their 0 values.
            if (!statdir.mkdir()) {
                Log.e("FIle", "Can't be created");
            } else {
                Log.e("FIle", "created");
            }
        } else {
            // Runs only when the folder already exists; a folder that cannot be listed counts 0.
            File[] statusList = statdir.listFiles();
            statusFiles = statusList != null ? statusList.length : 0;
            // Recursive byte size, although statusFiles counts only the top level.
            size_status = org.apache.commons.io.FileUtils.sizeOfDirectory(new File(path));
            data_status = Formatter.formatShortFileSize(reference.get(), size_status);
        }


//        TOTAL DATA SIZE USED BY WHATSAPP
        tot_dat = Formatter.formatShortFileSize(reference.get(), sum);

        // Adds the seven scanned categories only. For example, 10 images, 4 videos and 0 elsewhere
        // give 14. Status and profile pictures are not counted.
        int totalFiles = (imgFiles + vidFiles + audFiles + docFiles + voiceFiles + wallFiles + gifFiles);
        // Runs synchronously on this background thread. It only logs matching videos and adds
        // nothing to the result.
        getVideoListaboveQ();


        itemList.clear();
        // Items are added in the fixed order images, videos, audio, documents, voice notes,
        // wallpapers, profile picture, gifs. Each carries a label, folder path, icon, key string,
        // size string and count.
        itemList.add(new FileCleanerMenuItem("Images",
                DirUtils.IMAGES_DIRECTORY().toString(),
                R.drawable.ic_images,
                FileKey.IMAGES.toString(),
                data_img,
                imgFiles
        ));
        itemList.add(new FileCleanerMenuItem("Videos",
                DirUtils.VIDEOS_DIRECTORY().toString(),
                R.drawable.ic_videos,
                FileKey.VIDEOS.toString(),
                data_vid,
                vidFiles));
        itemList.add(new FileCleanerMenuItem("Audio",
                DirUtils.AUDIO_DIRECTORY().toString(),
                R.drawable.ic_audios,
                FileKey.AUDIO.toString(),
                data_aud,
                audFiles));
        itemList.add(new FileCleanerMenuItem("Documents",
                DirUtils.DOCUMENTS_DIRECTORY().toString(),
                R.drawable.ic_document,
                FileKey.DOCUMENTS.toString(),
                data_doc,
                docFiles));
        itemList.add(new FileCleanerMenuItem("Voice Notes",
                DirUtils.VOICE_NOTES_DIRECTORY().toString(),
                R.drawable.ic_voice,
                FileKey.VOICE_NOTES.toString(),
                data_voice,
                voiceFiles));
        itemList.add(new FileCleanerMenuItem("WallPapers",
                DirUtils.WALLPAPER_DIRECTORY().toString(),
                R.drawable.ic_wallpaper,
                FileKey.WALLPAPER.toString(),
                data_wall,
                wallFiles));
        // The profile picture folder is never scanned; its item always shows the fixed "0kb" size
        // and a count of 0.
        itemList.add(new FileCleanerMenuItem("Profile Picture",
                DirUtils.PROFILE_PHOTO_DIRECTORY().toString(),
                R.drawable.ic_profile_picture,
                FileKey.PROFILE_PHOTO.toString(),
                "0kb",
                0));
        itemList.add(new FileCleanerMenuItem("Animated Gifs",
                DirUtils.ANIMATED_GIF_DIRECTORY().toString(),
                R.drawable.ic_gif,
                FileKey.ANIMATED_GIF.toString(),
                data_gif,
                gifFiles));

        // The file total is passed as a string.
        return new DirData(itemList, String.valueOf(totalFiles), tot_dat);
    }

    /**
     * Files anywhere under dir (Sent and the other subfolders included, as in the size), without
     * the ".nomedia" markers, which the category lists leave out too.
     */
    private static int countFiles(File dir) {
        // listFiles with no extension filter and recursion on returns only files, never
        // directories, from every level. For example, 3 images plus .nomedia at the top and 2
        // files in Sent give 5.
        int count = 0;
        for (File file : org.apache.commons.io.FileUtils.listFiles(dir, null, true)) {
            if (!file.getName().endsWith(".nomedia")) count++;
        }
        return count;
    }

    @Override
    protected void onPostExecute(final DirData dir) {
        // Any exception from the listener or the dialog is caught here and logged, so it cannot
        // crash the UI thread.
        try {
            if (dir != null)
                listener.onLoadSuccessListener(dir);
            // The dialog is closed whether or not a result was delivered, but only after the
            // listener has returned.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Bucket names and video items that getImages collects; each call refills them. */
    ArrayList<String> folderName = new ArrayList<>();//arraylist of string to store the name of folder
    ArrayList<MediaData> mediaData = new ArrayList<>();

    /**
     * Queries the external video collection newest first by date taken. It collects each distinct
     * bucket name, and a MediaData item for each row whose file exists on disk and whose duration
     * is present.
     */
    public void getImages() {
        File file;
        MediaData mediaItem;

        folderName.clear();
        mediaData.clear();

        // The order of columns matters, because size, duration and resolution are read below by
        // fixed positions 4, 6 and 7.
        String[] columns = new String[]{MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.RESOLUTION
        };
        String orderBy = MediaStore.Video.Media.DATE_TAKEN;
        Cursor cursor = reference.get().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy + " DESC");

        if (cursor != null) {
            file = null;
            while (cursor.moveToNext()) {
                String imgPath = cursor.getString(cursor.getColumnIndex(columns[0]));//get file path
                String title = cursor.getString(cursor.getColumnIndex(columns[1]));
                if (title == null) {
                    title = "";
                }
                String modifieddata = cursor.getString(cursor.getColumnIndex(columns[2]));

                String folder = cursor.getString(cursor.getColumnIndex(columns[3]));
                // Position 4 is the SIZE column in the array above.
                long size = cursor.getLong(4);
                String addeddata = cursor.getString(cursor.getColumnIndex(columns[5]));
                String duration_vid = cursor.getString(cursor.getColumnIndex(columns[6]));
                // Position 6 is DURATION, read here as a raw int alongside the string form read
                // above.
                int video_duration = cursor.getInt(6);
                String resolution = cursor.getString(7);
                // A row without a path keeps no file from the row before it.
                file = null;
                try {
                    file = new File(imgPath);//convert path into file
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each bucket name is kept once, and rows with a null bucket add no name.
                if (!folderName.contains(folder) && folder != null) {
                    folderName.add(folder);//add folder name to list

                }
                if (file != null) {
                    if (file.exists()) {
                        mediaItem = new MediaData();
                        mediaItem.setName(title);
                        mediaItem.setPath(imgPath);
                        mediaItem.setFolder(folder);
                        mediaItem.setLength(String.valueOf(size));
                        mediaItem.setAddeddate(addeddata);
                        mediaItem.setModifieddate(modifieddata);
                        mediaItem.setVideoDuration(video_duration);

                        // Every item from this query is marked with layout type 2.
                        mediaItem.setLayoutType(2);
                        if (duration_vid == null) {
                            // a missing duration stays null and the item is skipped below
                        } else if (!duration_vid.contains(":")) {
                            // A value without a colon is taken as milliseconds and divided down to
                            // whole seconds before formatting. For example, "125000" becomes 125
                            // seconds.
                            duration_vid = FileUtilHelper.makeShortTimeString(reference.get(), Long.parseLong(duration_vid) / 1000);

                        }

                        // An empty or missing resolution is stored as "0", so the item always has
                        // a non-null resolution.
                        if (resolution != null && !TextUtils.isEmpty(resolution)) {
                            mediaItem.setResolution(resolution);
                        } else {
                            mediaItem.setResolution("0");
                        }
                        if (duration_vid != null) {
                            mediaItem.setDuration(duration_vid);
                            mediaData.add(mediaItem);
                        }

                    }
                }

            }

            cursor.close();
        }
    }


    /**
     * Queries videos whose DATA path contains the phrase in selectionArgs, newest first, and logs
     * each row's id, name, content URI and size. It returns nothing and changes no fields.
     */
    public void getVideoListaboveQ() {
        try {
            Log.d(TAG, "getVideoListaboveQ: start");
            Uri collection;
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // The % on both sides makes the LIKE selection match the phrase anywhere in the file
            // path.
            String[] selectionArgs = new String[]{"%" + "WhatsApp Video" + "%"};
            String[] projection = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION};

            Cursor cursor = reference.get().getContentResolver()
                    .query(
                            collection,
                            projection,
                            MediaStore.Video.Media.DATA + " like ? ",
                            selectionArgs,
                            MediaStore.Video.Media.DATE_TAKEN + " DESC"
                    );
            // Images.Media.DATA and Video.Media.DATA name the same column. getColumnIndexOrThrow
            // throws when a column is absent, and the outer catch handles that.
            int _file = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int _id = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            int _duration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            int _size = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            int _name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            Log.d(TAG, "getVideoListaboveQ:cursor count " + cursor.getCount());

            while (cursor.moveToNext()) {
                long id = cursor.getLong(_id);
                String name = cursor.getString(_name);
                cursor.getInt(_duration);
                int size = cursor.getInt(_size);

                // Size in kilobytes with two decimals, using Locale.US so the decimal mark is
                // always a dot. For example, 800,000 bytes gives "800.00Kb".
                String sizeName = String.format(Locale.US, "%.2f", (float) size / 1000) + "Kb";
                // Above 1000 Kb the size is divided again. For example, 2,500,000 bytes gives 2500
                // Kb, which becomes "2.50Mb".
                if (((float) size / 1000) > 1000) {

                    sizeName = String.format(Locale.US, "%.2f", ((float) size / 1000) / 1000) + "Mb";

                }
                String filepath = cursor.getString(_file);

                Log.d(TAG, "getVideoListaboveQ: filePath" + filepath);

                // Builds the per-item content URI by appending the row id to the video collection
                // URI.
                Uri contentUri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id
                );
                Log.d("debug_files", String.format("id:%s name: %s , uri:%s , size:%s, Uri:%s ", Integer.parseInt(String.valueOf(id)), name, contentUri.toString(), sizeName, contentUri));
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
