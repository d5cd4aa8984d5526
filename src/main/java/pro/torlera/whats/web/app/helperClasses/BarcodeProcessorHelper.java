/*
 * Runs each camera frame that CameraX delivers through an ML Kit barcode scanner and reports every
 * decoded barcode to a listener. analyze wraps the frame's media image together with its rotation
 * and passes it, along with the frame itself, to scanInput. scanInput starts an asynchronous scan.
 * Its success callback builds one QRItemResult per barcode, and its completion and failure
 * callbacks close the frame.
 */
package pro.torlera.whats.web.app.helperClasses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.Image;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

import pro.torlera.whats.web.app.interfaces.OnScanSuccessListener;
import pro.torlera.whats.web.app.mvc.QRItemResult;

public class BarcodeProcessorHelper implements ImageAnalysis.Analyzer {
    String TAG = "alam_barpro";
    private final OnScanSuccessListener listener;
    /**
     * Overwritten for each barcode found, so after a scan it holds the last result reported.
     */
    QRItemResult result=null;

    List<Barcode> barcode=new ArrayList<>();
    private Context context;
    // One scanner client serves every frame this analyzer receives.
    private final BarcodeScanner barcodeScanner = BarcodeScanning.getClient();

    public BarcodeProcessorHelper(Context context, OnScanSuccessListener listener) {
        this.context=context;
        this.listener = listener;
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        @SuppressLint("UnsafeOptInUsageError") Image img = image.getImage();

        // A frame with no backing media image is not scanned.
        if (img != null) {
            // Passing the rotation lets ML Kit read the frame upright even when the sensor is
            // turned relative to the screen.
            scanInput(InputImage.fromMediaImage(
                    img,
                    image.getImageInfo().getRotationDegrees()
            ),image);

        }
    }


    public void scanInput(InputImage image, ImageProxy imageProxy) {
        // process returns at once, and the listeners below run later, when the scan ends.
        barcodeScanner.process(image)
                        .addOnSuccessListener(barcodes -> {

                            Log.d(TAG, "scanInput: " + barcodes.size());
                            if(barcodes.size() >0){

                                // Each barcode gets its own callback. A frame with two codes calls
                                // the listener twice, and the second result replaces the first in
                                // result.
                                for (Barcode barcode:barcodes) {

                                        Log.d(TAG, "scanInput: size; "+barcodes.size());

                                            int valueType = barcode.getValueType();
                                            Log.d(TAG, "scanInput: type" + valueType);

                                            int format = barcode.getFormat();
                                            Log.d(TAG, "scanInput: formate" + format);

                                            String data = barcode.getRawValue();
                                            Log.d(TAG, "analyze: "+data);

                                    Log.d(TAG, "scanInput: displayvalue: "+barcode.getDisplayValue());
                                    Log.d("ScanCode", "Format: " + barcode.getFormat() + " value: " + barcode.getValueType());
                                        // The numeric value type is stored as text, next to the
                                        // display value and the raw value.
                                        result = new QRItemResult(String.valueOf(valueType),
                                                barcode.getDisplayValue(), data);
                                        // The listener given to the constructor may be null, in
                                        // which case results are only logged.
                                        if (listener != null){
                                            Log.d(TAG, "scanInput: not null list");
                                            listener.onSucessListener(result);}

                                }
                            }

                        })
                        .addOnCompleteListener(task -> {

                            Log.d(TAG, "scanInput: complete");
                            // Closing the proxy hands the buffer back, and CameraX sends the
                            // analyzer no new frame until this happens.
                            imageProxy.close();
                        })
                        .addOnFailureListener(e -> {
                            imageProxy.close();
                        });
    }

}
