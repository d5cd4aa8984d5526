/*
 * Pairs a list of image status items with a list of video status items. Both are kept as the
 * references passed in, so later changes to the caller's lists show up here too.
 */
package pro.torlera.whats.web.app.mvc;

import java.util.List;

public class ListofMedia {
    List<StatusItems> imagesList;
    List<StatusItems> videoList;

    public List<StatusItems> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<StatusItems> imagesList) {
        this.imagesList = imagesList;
    }

    public List<StatusItems> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<StatusItems> videoList) {
        this.videoList = videoList;
    }

    public ListofMedia(List<StatusItems> imagesList, List<StatusItems> videoList) {
        this.imagesList = imagesList;
        this.videoList = videoList;
    }
}
