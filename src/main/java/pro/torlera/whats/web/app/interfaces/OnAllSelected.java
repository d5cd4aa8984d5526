/*
 * Callbacks for selection changes in a file list: all items selected or deselected at once, or a
 * single file selected or deselected.
 */
package pro.torlera.whats.web.app.interfaces;

import java.util.List;

import pro.torlera.whats.web.app.mvc.FileDetails;

public interface OnAllSelected  {
    public void onAllSelected(List<FileDetails> detailsList);
    public void onAllDeselect(List<FileDetails> detailsList);
    public void onSelect(FileDetails detail);
    public void onDeselect(FileDetails detail);

}
