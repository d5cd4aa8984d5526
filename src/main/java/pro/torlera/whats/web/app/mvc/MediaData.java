package pro.torlera.whats.web.app.mvc;

/**
 * One MediaStore video row as the scanners read it: name, path, bucket folder, size in bytes as
 * text, added/modified dates, duration (raw and formatted), resolution and a layout type.
 */
public class MediaData {
    String name;
    String path;
    String folder;
    String length;
    String addeddate;
    String modifieddate;
    int videoDuration;
    int layoutType;
    String resolution;
    String duration;

    public MediaData() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setAddeddate(String addeddate) {
        this.addeddate = addeddate;
    }

    public void setModifieddate(String modifieddate) {
        this.modifieddate = modifieddate;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
