/*
 * Describes one category entry of a file-cleaner menu: its label, parent directory, image resource
 * id, key, file count and size. It can be passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must keep the same field order for the round trip to work.
 */
package pro.torlera.whats.web.app.mvc;

import android.os.Parcel;
import android.os.Parcelable;

public class FileCleanerMenuItem implements Parcelable {
    String label;
    String parentDirectory;
    int imgId;
    int totalFiles;
    String fileSize;
    String key;
    /**
     * Only count and size are set here, so label, directory and key stay null and imgId stays 0.
     */
    public FileCleanerMenuItem(int totalFiles, String fileSize) {
        this.totalFiles = totalFiles;
        this.fileSize = fileSize;
    }
    /**
     * Until they are set, the file count stays at 0 and the size stays null.
     */
    public FileCleanerMenuItem(String label, String parentDirectory, int imgId, String key) {
        this.label = label;
        this.parentDirectory = parentDirectory;
        this.imgId = imgId;
        this.key = key;
    }

    public FileCleanerMenuItem(String label, String parentDirectory, int imgId,String key,String fileSize,int totalFiles) {
        this.label = label;
        this.parentDirectory = parentDirectory;
        this.imgId = imgId;
        this.key = key;
        this.fileSize=fileSize;
        this.totalFiles=totalFiles;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: label, directory, image id,
     * count, size, key. Swapping any two reads shifts every later value into the wrong field.
     */
    protected FileCleanerMenuItem(Parcel in) {
        label = in.readString();
        parentDirectory = in.readString();
        imgId = in.readInt();
        totalFiles=in.readInt();
        fileSize=in.readString();
        key =in.readString();
    }

    /**
     * Android uses this to rebuild items, singly or as arrays, from a Parcel.
     */
    public static final Creator<FileCleanerMenuItem> CREATOR = new Creator<FileCleanerMenuItem>() {
        @Override
        public FileCleanerMenuItem createFromParcel(Parcel in) {
            return new FileCleanerMenuItem(in);
        }

        @Override
        public FileCleanerMenuItem[] newArray(int size) {
            return new FileCleanerMenuItem[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getParentDirectory() {
        return parentDirectory;
    }

    public void setParentDirectory(String parentDirectory) {
        this.parentDirectory = parentDirectory;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public int getTotalFiles() {
        return totalFiles;
    }

    public void setTotalFiles(int totalFiles) {
        this.totalFiles = totalFiles;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public int describeContents() {
        // No file descriptors are stored, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(label);
        parcel.writeString(parentDirectory);
        parcel.writeInt(imgId);
        parcel.writeInt(totalFiles);
        parcel.writeString(fileSize);
        parcel.writeString(key);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
