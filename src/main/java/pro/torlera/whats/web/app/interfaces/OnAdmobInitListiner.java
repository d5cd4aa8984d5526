/*
 * Single callback, onInit, signaling that an initialization step has finished.
 */
package pro.torlera.whats.web.app.interfaces;

public interface OnAdmobInitListiner {
    public void onInit();
}
