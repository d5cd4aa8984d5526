// Stand-in for ML Kit barcode scanning (its detector is native code that cannot load on the JVM): hands out the ZXing-backed scanner.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    /** A scanner for every supported format. */
    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
