/*
 * Two values that distinguish sent subdirectories from received ones.
 */
package pro.torlera.whats.web.app.mvc;

public enum SubDirType {
    SENT,
    RECEIVED
}
