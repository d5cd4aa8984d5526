/*
 * Two values that distinguish recent items from downloaded ones.
 */
package pro.torlera.whats.web.app.mvc;

public enum StatusType {
    RECENT,
    DOWNLOADED
}
