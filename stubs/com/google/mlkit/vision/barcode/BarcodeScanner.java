// Stand-in for ML Kit barcode scanning (its detector is native code that cannot load on the JVM): decodes a frame's luminance (Y) plane with ZXing.
package com.google.mlkit.vision.barcode;

import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner {
    BarcodeScanner() {
    }

    /**
     * Turns the frame upright, then looks for one barcode of any format ZXing reads. The task
     * gives an empty list when none is found, and fails when the frame cannot be read.
     */
    public Task<List<Barcode>> process(InputImage image) {
        List<Barcode> barcodes = new ArrayList<>();
        try {
            Image frame = image.getMediaImage();
            int width = frame.getWidth();
            int height = frame.getHeight();
            byte[] luminance = readLuminance(frame.getPlanes()[0], width, height);
            int rotation = ((image.getRotationDegrees() % 360) + 360) % 360;
            if (rotation != 0) {
                luminance = rotate(luminance, width, height, rotation);
                if (rotation != 180) {
                    int swap = width;
                    width = height;
                    height = swap;
                }
            }
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                    luminance, width, height, 0, 0, width, height, false);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            barcodes.add(new Barcode(result.getText(), formatOf(result.getBarcodeFormat())));
        } catch (ReaderException nothingFound) {
            // No barcode in this frame: an empty list, as ML Kit gives.
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(barcodes);
    }

    /** Copies the Y plane row by row, leaving out each row's padding beyond the frame width. */
    private static byte[] readLuminance(Image.Plane plane, int width, int height) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                luminance[y * width + x] = buffer.get(y * rowStride + x * pixelStride);
            }
        }
        return luminance;
    }

    /** Turns a width x height grey image clockwise by 90, 180 or 270 degrees. */
    private static byte[] rotate(byte[] source, int width, int height, int degrees) {
        byte[] turned = new byte[source.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte pixel = source[y * width + x];
                if (degrees == 90) {
                    turned[x * height + (height - 1 - y)] = pixel;
                } else if (degrees == 180) {
                    turned[(height - 1 - y) * width + (width - 1 - x)] = pixel;
                } else {
                    turned[(width - 1 - x) * height + y] = pixel;
                }
            }
        }
        return turned;
    }

    /** ML Kit's format constant for a format ZXing reports; FORMAT_UNKNOWN where ML Kit has none. */
    private static int formatOf(BarcodeFormat format) {
        switch (format) {
            case CODE_128: return Barcode.FORMAT_CODE_128;
            case CODE_39: return Barcode.FORMAT_CODE_39;
            case CODE_93: return Barcode.FORMAT_CODE_93;
            case CODABAR: return Barcode.FORMAT_CODABAR;
            case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
            case EAN_13: return Barcode.FORMAT_EAN_13;
            case EAN_8: return Barcode.FORMAT_EAN_8;
            case ITF: return Barcode.FORMAT_ITF;
            case QR_CODE: return Barcode.FORMAT_QR_CODE;
            case UPC_A: return Barcode.FORMAT_UPC_A;
            case UPC_E: return Barcode.FORMAT_UPC_E;
            case PDF_417: return Barcode.FORMAT_PDF417;
            case AZTEC: return Barcode.FORMAT_AZTEC;
            default: return Barcode.FORMAT_UNKNOWN;
        }
    }
}
