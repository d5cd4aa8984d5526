package pro.torlera.whats.web.app.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * File size and duration text for the scanners and file lists.
 */
public class FileUtilHelper {

    /**
     * Size of the file in bytes; 0 for a file that does not exist.
     */
    public static long getFileSize(File file) {
        return file.length();
    }

    /**
     * Formats a duration in seconds as "m:ss", or "h:mm:ss" from one hour on (e.g. 95 gives
     * "1:35", 3725 gives "1:02:05").
     */
    public static String makeShortTimeString(Context context, long secs) {
        long hours = secs / 3600;
        long mins = (secs % 3600) / 60;
        long rest = secs % 60;
        if (hours == 0) {
            return String.format(Locale.US, "%d:%02d", mins, rest);
        }
        return String.format(Locale.US, "%d:%02d:%02d", hours, mins, rest);
    }
}
