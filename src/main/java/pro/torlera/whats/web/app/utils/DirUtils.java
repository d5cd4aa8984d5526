package pro.torlera.whats.web.app.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.InputStream;

import pro.torlera.whats.web.app.BuildConfig;
import pro.torlera.whats.web.app.mvc.StatusItems;

/**
 * Where WhatsApp keeps its media and statuses, and where this app saves statuses.
 *
 * WhatsApp media lives in one of two layouts under external storage: the old
 * "WhatsApp/Media" and, since Android 11, "Android/media/com.whatsapp/WhatsApp/Media". The
 * category folders are taken from the new layout when it exists, otherwise from the old one.
 * WhatsApp Business uses "WhatsApp Business" and the package com.whatsapp.w4b in the same way.
 */
public class DirUtils {
    public static final String TAG = "DirUtils";

    /**
     * The saved-status folder as a path, set by MainActivity from getparentFile().
     */
    public static String APP_DIR;

    private static final String APP_FOLDER_NAME = "Whatsweb Pro";

    private static final String WHATSAPP_MEDIA_OLD = "WhatsApp/Media";
    private static final String WHATSAPP_MEDIA_NEW = "Android/media/com.whatsapp/WhatsApp/Media";

    /**
     * Status folders: the old layouts first, then the Android 11+ layouts (StatusFragment tries
     * them in that order).
     */
    public static final File STATUS_DIRECTORY =
            new File(Environment.getExternalStorageDirectory(), WHATSAPP_MEDIA_OLD + "/.Statuses");
    public static final File STATUS_DIRECTORY_NEW =
            new File(Environment.getExternalStorageDirectory(), WHATSAPP_MEDIA_NEW + "/.Statuses");
    public static final File STATUS_DIRECTORY_W4B =
            new File(Environment.getExternalStorageDirectory(), "WhatsApp Business/Media/.Statuses");
    public static final File STATUS_DIRECTORY_NEW_W4B =
            new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");

    /**
     * WhatsApp's Media folder: the Android 11+ one when it exists, otherwise the old one.
     */
    private static File whatsAppMediaDirectory() {
        File newLayout = new File(Environment.getExternalStorageDirectory(), WHATSAPP_MEDIA_NEW);
        if (newLayout.exists()) {
            return newLayout;
        }
        return new File(Environment.getExternalStorageDirectory(), WHATSAPP_MEDIA_OLD);
    }

    public static File IMAGES_DIRECTORY() {
        return new File(whatsAppMediaDirectory(), "WhatsApp Images");
    }

    public static File VIDEOS_DIRECTORY() {
        return new File(whatsAppMediaDirectory(), "WhatsApp Video");
    }

    public static File AUDIO_DIRECTORY() {
        return new File(whatsAppMediaDirectory(), "WhatsApp Audio");
    }

    public static File DOCUMENTS_DIRECTORY() {
        return new File(whatsAppMediaDirectory(), "WhatsApp Documents");
    }

    public static File VOICE_NOTES_DIRECTORY() {
        return new File(whatsAppMediaDirectory(), "WhatsApp Voice Notes");
    }

    public static File WALLPAPER_DIRECTORY() {
        return new File(whatsAppMediaDirectory(), "WallPaper");
    }

    public static File ANIMATED_GIF_DIRECTORY() {
        return new File(whatsAppMediaDirectory(), "WhatsApp Animated Gifs");
    }

    public static File PROFILE_PHOTO_DIRECTORY() {
        return new File(whatsAppMediaDirectory(), "WhatsApp Profile Photos");
    }

    /**
     * The folder saved statuses go to: "Whatsweb Pro" inside the app's media folder
     * (Android/media/<package>) on Android 10+, or on external storage itself before that. It is
     * the folder createFolderInAppMediaDir gives for "Whatsweb Pro".
     */
    public static File getparentFile() {
        File storage = Environment.getExternalStorageDirectory();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new File(storage, "Android/media/" + BuildConfig.APPLICATION_ID + "/" + APP_FOLDER_NAME);
        }
        return new File(storage, APP_FOLDER_NAME);
    }

    /**
     * Creates folderName inside the app's media folder (the externalMediaDirs entry named after
     * the package) on Android 10+, or on external storage itself before that or when no such
     * entry exists, and returns its absolute path.
     */
    public static String createFolderInAppMediaDir(Context context, String folderName) {
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (File mediaDir : context.getExternalMediaDirs()) {
                if (mediaDir != null && mediaDir.getName().contains(context.getPackageName())) {
                    folder = new File(mediaDir, folderName);
                    break;
                }
            }
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    /**
     * Saves a copy of the status into getparentFile() under its own name, tells the media scanner,
     * and reports the outcome in a Snackbar on rootLayout. Items read through the granted folder
     * (Android 11+) have no File and are copied from their Uri.
     */
    public static void copyFile(StatusItems item, Context context, ConstraintLayout rootLayout) {
        File folder = getparentFile();
        File destination = new File(folder, item.getTitle());
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
            if (item.getFile() != null) {
                FileUtils.copyFile(item.getFile(), destination);
            } else {
                try (InputStream in = context.getContentResolver().openInputStream(item.getUri())) {
                    FileUtils.copyInputStreamToFile(in, destination);
                }
            }
            new StatusMediaScanner(context, destination);
            Snackbar.make(rootLayout, "Saved to " + folder.getAbsolutePath(), Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar.make(rootLayout, "Unable to save the status", Snackbar.LENGTH_SHORT).show();
        }
    }
}
