package pro.torlera.whats.web.app.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Creating one tells the media scanner about the file's path, so the gallery drops a deleted file
 * or picks up a new one.
 */
public class StatusMediaScanner {

    public StatusMediaScanner(Context context, File file) {
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, null, null);
    }
}
