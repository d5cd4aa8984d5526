/*
 * Drives the QR scanner screens under Robolectric. A synthetic camera frame goes through the
 * barcode analyzer and comes back as the camera screen's result. A result handed back to the
 * scanner screen is shown in a sheet, saved, listed and then deleted. setUp grants the camera
 * permission, fakes the beep's media info and empties the shared Room database, so each test
 * starts with no saved scans. qrFrame builds a frame from a ZXing-encoded matrix, filling only
 * what an Image exposes, and waitFor polls the main looper while Room work runs on its own
 * executor.
 */
package pro.torlera.whats.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.torlera.whats.web.app.MainLooperWait.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import pro.torlera.whats.web.app.activities.CameraScannerActivity;
import pro.torlera.whats.web.app.activities.QRScannerActivit;
import pro.torlera.whats.web.app.db.QRHistoryRoom.RoomDb;
import pro.torlera.whats.web.app.helperClasses.BarcodeProcessorHelper;
import pro.torlera.whats.web.app.mvc.QRItemResult;

/** QR scanner: a camera frame holding a code comes back as the scan; a saved scan is listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class QRScannerTest {

    @Before
    public void setUp() throws Exception {
        AppStartup.run();
        // Granted before any activity is built, so a camera permission check made by either screen
        // passes without a runtime request.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        // The device's audio decoder: the beep is a 200 ms sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // RoomDb is a static singleton that outlives a test: start with no saved scans.
        RoomDb.databaseWriteExecutor.submit(() -> RoomDb.getInstance(ApplicationProvider.getApplicationContext()).clearAllTables()).get();
    }

    @Test
    public void frameWithQrCodeAnswersOnceAsTheScanResult() throws Exception {
        CameraScannerActivity camera = Robolectric.buildActivity(CameraScannerActivity.class).setup().get();
        // Drains the main looper so work posted while the camera screen started has run before
        // frames arrive.
        shadowOf(Looper.getMainLooper()).idle();
        // The same activity fills both constructor arguments, so whatever the helper reports lands
        // on the camera screen that the assertions read.
        BarcodeProcessorHelper analyzer = new BarcodeProcessorHelper(camera, camera);
        // Two different codes arrive before the looper is drained, and the assertions expect only
        // the first, so a later frame after a hit must neither replace nor repeat the result.
        analyzer.analyze(qrFrame("https://example.org/first"));
        analyzer.analyze(qrFrame("https://example.org/second"));
        // Lets main-thread work posted by the analyzer run before the result and the finishing
        // state are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The scan comes back as a parcelable QRItemResult under the "s_result" key, the same key
        // used when the second test hands a result to the scanner screen.
        QRItemResult result = shadowOf(camera).getResultIntent().getParcelableExtra("s_result");
        assertEquals("https://example.org/first", result.getValue());
    }

    @Test
    public void savedScanIsListedAndItsRowMenuDeletesIt() throws Exception {
        QRScannerActivit scanner = Robolectric.buildActivity(QRScannerActivit.class).setup().get();
        RecyclerView list = scanner.findViewById(R.id.recyler_view_scanner_history);
        TextView hint = scanner.findViewById(R.id.tv_no_scan_result);
        // Room loads on a background executor, so the empty-history hint is polled for rather than
        // checked at once.
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("Tap below icon to scan", hint.getText().toString());

        // The floating button starts the camera screen for a result; the test answers that request
        // itself instead of running the camera.
        scanner.findViewById(R.id.floating_button_scan_qr).performClick();
        Intent request = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(CameraScannerActivity.class.getName(), request.getComponent().getClassName());
        QRItemResult scanned = new QRItemResult("8", "https://example.org/saved", "https://example.org/saved");
        // Delivers the QRItemResult to the scanner's result callback as if CameraScannerActivity
        // had returned RESULT_OK.
        shadowOf(scanner).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("s_result", scanned));
        shadowOf(Looper.getMainLooper()).idle();
        // The result sheet is expected to be the only fragment, at index 0, and requireDialog
        // fails if it has no dialog.
        Dialog sheet = ((DialogFragment) scanner.getSupportFragmentManager().getFragments().get(0)).requireDialog();
        assertEquals("https://example.org/saved", ((TextView) sheet.findViewById(R.id.txtv_result_raw_data)).getText().toString());
        // Closes the sheet through its back image; the saved row is awaited after this.
        sheet.findViewById(R.id.img_v_back_pressed_result_frag).performClick();

        waitFor(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals("https://example.org/saved", text(list, R.id.txtv_chat_history_message));
        // Titles carry a "Scan_" prefix followed by a part that is not fixed, so only the prefix
        // is compared; the timestamp is today's day, month and four-digit year joined by dashes.
        assertTrue(text(list, R.id.txtv_chat_history_title).startsWith("Scan_"));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(list, R.id.txtview_timestamp_of_chat));

        // Opens the row's overflow popup, then fires its delete item directly on the menu shown
        // last.
        list.getChildAt(0).findViewById(R.id.img_cht_history_more_items).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.chat_nav_delete, 0);
        // Deletion also goes through Room, so the test waits until the list empties and the hint
        // is shown again.
        waitFor(() -> hint.getVisibility() == View.VISIBLE && list.getChildCount() == 0);
    }

    @Test
    public void backLeavesTheScannerWhenTheInterstitialFailsToShow() {
        QRScannerActivit scanner = Robolectric.buildActivity(QRScannerActivit.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Set up just before back, so the press meets that interstitial; the screen is still
        // expected to finish.
        FailingInterstitial.cache();
        scanner.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
    }

    /**
     * Reads a TextView from the first row only, which is enough because the list holds a single
     * row when it is called.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** A camera frame of the back lens looking at a QR code of text: its luminance plane only. */
    private static ImageProxy qrFrame(String text) throws Exception {
        // QRCodeWriter can return a matrix larger than the requested 400 when the code needs more
        // room, so its own width and height are read back instead of assumed.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        int width = matrix.getWidth(), height = matrix.getHeight();
        // One byte per pixel: a 400 by 400 matrix needs 160000 bytes, filled row by row so the
        // index of each pixel is y * width + x.
        ByteBuffer luminance = ByteBuffer.allocate(width * height);
        for (int y = 0; y < height; y++) {
            // Dark modules become 0 and light ones 255, giving the black-on-white brightness a Y
            // plane holds.
            for (int x = 0; x < width; x++) luminance.put((byte) (matrix.get(x, y) ? 0 : 255));
        }
        // The puts leave the position at the end; rewinding lets a reader see every byte from
        // index 0 instead of none.
        luminance.rewind();
        // Row stride equal to width and pixel stride 1 match the tightly packed buffer above.
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return width; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return luminance; }
        };
        Image image = new Image() {
            // Reports YUV_420_888 but supplies only the Y plane; getPlanes has no U or V plane.
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[] {plane}; }
            @Override public void close() { }
        };
        ImageInfo info = new ImageInfo() {
            @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
            @Override public long getTimestamp() { return 0; }
            // Zero rotation, so the frame is read upright, exactly as encoded.
            @Override public int getRotationDegrees() { return 0; }
            @Override public void populateExifData(ExifData.Builder builder) { }
        };
        return new ImageProxy() {
            @Override public void close() { }
            // The crop rectangle covers the whole frame.
            @Override public Rect getCropRect() { return new Rect(0, 0, width, height); }
            @Override public void setCropRect(Rect rect) { }
            @Override public int getFormat() { return image.getFormat(); }
            @Override public int getHeight() { return height; }
            @Override public int getWidth() { return width; }
            // The ImageProxy's own plane list is empty, so the luminance reaches a reader only
            // through getImage().
            @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[0]; }
            @Override public ImageInfo getImageInfo() { return info; }
            @Override public Image getImage() { return image; }
        };
    }
}
