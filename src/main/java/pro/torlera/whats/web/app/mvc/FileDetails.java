package pro.torlera.whats.web.app.mvc;

/**
 * One file of a cleaner category. size holds the byte count as decimal text (the adapter parses
 * it back with Long.parseLong). Lists remove items by identity, so equals is not overridden.
 */
public class FileDetails {
    String name;
    String path;
    Long lastModified;
    String size;
    String ext;
    boolean selected;

    public FileDetails() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Boxed, because the received list is sorted with compareTo on it.
     */
    public Long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
