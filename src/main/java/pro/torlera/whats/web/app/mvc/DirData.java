/*
 * Bundles the file-cleaner menu items with overall directory and storage totals that are already
 * formatted as text. OnFetchAllFilesListener hands one of these to its success callback. The
 * constructor and setters store the given list reference itself, without copying it.
 */
package pro.torlera.whats.web.app.mvc;

import java.util.List;

public class DirData {
    List<FileCleanerMenuItem> fileCleanerMenuItems;
    String totalDirs;
    String totalStorage;

    public List<FileCleanerMenuItem> getFileCleanerMenuItems() {
        return fileCleanerMenuItems;
    }

    public void setFileCleanerMenuItems(List<FileCleanerMenuItem> fileCleanerMenuItems) {
        this.fileCleanerMenuItems = fileCleanerMenuItems;
    }

    public String getTotalDirs() {
        return totalDirs;
    }

    public void setTotalDirs(String totalDirs) {
        this.totalDirs = totalDirs;
    }

    public String getTotalStorage() {
        return totalStorage;
    }

    public void setTotalStorage(String totalStorage) {
        this.totalStorage = totalStorage;
    }

    public DirData(List<FileCleanerMenuItem> fileCleanerMenuItems, String totalDirs, String totalStorage) {
        this.fileCleanerMenuItems = fileCleanerMenuItems;
        this.totalDirs = totalDirs;
        this.totalStorage = totalStorage;
    }
}
