/*
 * Single no-argument callback asking for all items to be selected.
 */
package pro.torlera.whats.web.app.interfaces;

public interface  OnSelectAllListener {
    public void onSelectAll();

}
