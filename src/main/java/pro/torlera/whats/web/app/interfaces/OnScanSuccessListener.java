/*
 * Callback that receives each barcode result built by the scanner analyzer, one call per barcode.
 */
package pro.torlera.whats.web.app.interfaces;

import pro.torlera.whats.web.app.mvc.QRItemResult;

public interface OnScanSuccessListener {
    public void onSucessListener(QRItemResult itemResult);

}
