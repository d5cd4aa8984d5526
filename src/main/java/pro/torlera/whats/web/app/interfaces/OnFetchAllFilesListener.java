/*
 * Result callbacks for loading file data: success delivers a DirData, and failure delivers a
 * message.
 */
package pro.torlera.whats.web.app.interfaces;

import pro.torlera.whats.web.app.mvc.DirData;

public interface OnFetchAllFilesListener {
    public  void onLoadSuccessListener(DirData dirData);
    public  void onLoadFailurListener(String message);
}
