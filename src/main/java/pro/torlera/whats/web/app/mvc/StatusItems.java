package pro.torlera.whats.web.app.mvc;

import android.net.Uri;

import java.io.File;

/**
 * One status image or video. Items read as files (below Android 11, and saved statuses) carry a
 * File and no Uri; items read through the granted folder (Android 11+) carry a Uri and no File.
 */
public class StatusItems {
    File file;
    Uri uri;
    String title;
    String path;

    public StatusItems(File file, String title, String path) {
        this.file = file;
        this.title = title;
        this.path = path;
    }

    public StatusItems(Uri uri, String title, String path) {
        this.uri = uri;
        this.title = title;
        this.path = path;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    /**
     * A status is a video when its name ends in ".mp4", the same test the Android 11+ listing
     * uses.
     */
    public boolean isVideo() {
        return title != null && title.endsWith(".mp4");
    }
}
