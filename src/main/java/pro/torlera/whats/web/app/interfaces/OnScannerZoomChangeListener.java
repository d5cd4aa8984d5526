/*
 * Callback that reports a new scanner zoom setting as an integer progress value.
 */
package pro.torlera.whats.web.app.interfaces;

public interface OnScannerZoomChangeListener {
    public void onZoomChangeListener(int progressValue);

}
