/*
 * Asks for the camera permission on start, then fetches the CameraX provider and binds a back-lens
 * preview plus a 1280x720 analysis stream to this activity's lifecycle. Frames go on one
 * background thread to BarcodeProcessorHelper, which is handed this activity as its listener. The
 * first result that reaches onSucessListener stops analysis, unbinds the camera, plays a beep and
 * returns the QRItemResult to the caller with RESULT_OK under the key "s_result". A denied
 * permission shows a toast and a settings dialog and then finishes. The first back press shows an
 * interstitial, and the screen closes only once that ad's callbacks allow it.
 */
package pro.torlera.whats.web.app.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.widget.Toast;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import dev.alam.google.admoblibs.banner.GAdlistener;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;
import pro.torlera.whats.web.app.helperClasses.BarcodeProcessorHelper;
import pro.torlera.whats.web.app.interfaces.OnScanSuccessListener;
import pro.torlera.whats.web.app.interfaces.OnScannerZoomChangeListener;
import pro.torlera.whats.web.app.mvc.QRItemResult;
import pro.torlera.whats.web.app.utils.HelperUtils;

public class CameraScannerActivity extends BaseActivity implements OnScannerZoomChangeListener, OnScanSuccessListener  {


    /**
     * Set in onCreate to this activity; initCamera uses it for the provider future and the main
     * executor.
     */
    private Context context;

    private PreviewView cameraXPreview;

// CameraX instances
  private Camera camera;
  /**
   * Null until the provider future completes; onSucessListener relies on it to unbind everything.
   */
  private ProcessCameraProvider cameraProvider;
  /**
   * Built in bindPreview; onSucessListener clears its analyzer so no more frames are analysed.
   */
  private ImageAnalysis imageAnalysis;

  /**
   * Created once in onCreate, started on each successful scan and released in onDestroy.
   */
  private MediaPlayer mPlayer;

    // camera executor instance
   private ExecutorService cameraExecutor;

    /**
     * True means bindPreview may still bind; it is cleared once bound and after
     * a scan, so a later bindPreview call skips bindToLifecycle.
     */
    private static boolean canBindCamera;


    String TAG = "devlog";
    /**
     * Stays false until an interstitial callback lets the next onBackPressed call go through to
     * super.
     */
    boolean canBack = false;
    // setup function for the activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera_scanner);
        createActivityEvent(Placeholders.CAMERA_SCANNER_ACTIVITY);
        try {

            // getSupportActionBar can return null, and the catch absorbs the resulting exception
            // so the screen still opens.
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Loads the interstitial ahead of time so onBackPressed has an ad ready.
        GInterstitialAd.Companion.getInstance(this).preloadAd();

        // bid to the preview view
       cameraXPreview = findViewById(R.id.cameraX_preview);

        mPlayer= MediaPlayer.create(this, R.raw.on_scann_beep);


        // instace variables
        context = CameraScannerActivity.this;


        // The flag is static, so an earlier instance may have left it false; it is reset here for
        // this screen.
        canBindCamera = true;
        //request camera permission
        Dexter.withContext(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    // The camera is set up only after the grant, and initCamera fetches the
                    // provider asynchronously.
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {

                        //proceed to camera

                      initCamera();

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // The activity finishes without calling setResult, so the caller receives
                        // the default canceled result.
                        Toast.makeText(CameraScannerActivity.this, "User Denied  camera permission"
                                , Toast.LENGTH_SHORT).show();
                        HelperUtils.showSettingsDialog(CameraScannerActivity.this);
                        finish();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing the request lets the system permission dialog appear without
                        // showing a rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();



    }

    /**
     * Zoom changes from the analyzer are ignored here.
     */
    @Override
    public void onZoomChangeListener(int zoom) {

    }

    @Override
    public void onSucessListener(QRItemResult result) {
        Log.d(TAG, "onSucessListener: ");
        // Frames already queued, or several codes in one frame, still call back after the first
        // answer: only the first one answers.
        if (isFinishing()) return;

        // Stops frames reaching the barcode analyzer, so no further results are produced after
        // this one.
        imageAnalysis.clearAnalyzer();

        // Releases the camera at once rather than waiting for the activity lifecycle to end.
        cameraProvider.unbindAll();

        // Cleared so that a later bindPreview call skips bindToLifecycle.
        canBindCamera = false;

        mPlayer.start();

        // Sets both the left and right channels to full volume for the beep.
        mPlayer.setVolume(1.0f,1.0f);


        Bundle dataBundle = new Bundle();
        //constructing the result data to be sent back to the calling activity
        Intent resultIntent = new Intent();

        Log.d(TAG, "onSucessListener: "+result.getValue());

        // The calling activity must read the result back from its extras under this same key.
        dataBundle.putParcelable("s_result",result);


        resultIntent.putExtras(dataBundle);

        setResult(Activity.RESULT_OK,resultIntent);

        Log.d(TAG, "onSucessListener: ");

        finish();
    }



    @Override
    public void onBackPressed() {

        // First back press shows an interstitial; only its dismiss, error or failure to show sets
        // canBack and re-enters here to really leave. onShow leaves the screen open.
        if (canBack){
            super.onBackPressed();
        }else {
            GInterstitialAd.Companion.getInstance(this).showAd(new GAdlistener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    canBack = true ;
                    // This call re-enters with canBack true, so it takes the super path and closes
                    // the screen.
                    onBackPressed();
                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onError(String err) {
                    canBack = true ;
                    onBackPressed();
                }

                @Override
                public void onFailedToShow() {
                    canBack = true ;
                    onBackPressed();
                }
            });
        }

    }

    /**
     * A new single-thread executor is created for every call; onDestroy shuts it down. The
     * listener runs on the main thread once the provider is ready, and if get() throws, both
     * catches do nothing, so no camera is bound.
     */
    private void initCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture
                = ProcessCameraProvider.getInstance(context);
        // camera executor
        cameraExecutor = Executors.newSingleThreadExecutor();

        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                // Binding happens on the main thread, which the provider listener runs on through
                // the main executor.
                bindPreview(cameraProvider);
            } catch (ExecutionException ex) {
            } catch (InterruptedException ex) {
            }
        },ContextCompat.getMainExecutor(context));
    }

    // camera preview builder
    void bindPreview(ProcessCameraProvider cameraProvider) {
        try {
            canBindCamera = true;
            // CameraX core instance
            Preview preview = new Preview.Builder()
                    .build();

            // bindToLifecycle throws when no camera matches this selector; the catch below absorbs
            // it and the preview stays empty.
            CameraSelector cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build();





            // Connects the preview use case to the layout's PreviewView so camera frames are drawn
            // there.
            preview.setSurfaceProvider(cameraXPreview.getSurfaceProvider());
            // CameraX Image analysis builder instance
             imageAnalysis = new ImageAnalysis.Builder()
                    .setTargetResolution(new Size(1280, 720))
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            //image barcode reader process flow
            BarcodeProcessorHelper barcodeAnalyzer = new BarcodeProcessorHelper(this, this);

            // The analyzer runs on cameraExecutor, not the main thread; with KEEP_ONLY_LATEST,
            // frames that arrive while it is busy are dropped and only the newest is kept.
            imageAnalysis.setAnalyzer(cameraExecutor, barcodeAnalyzer);

            if (canBindCamera){
                // Binding to this activity lets CameraX start and stop the camera with its
                // lifecycle; analysis and preview share one camera.
                camera = cameraProvider.bindToLifecycle(CameraScannerActivity.this
                , cameraSelector,imageAnalysis,preview);
                canBindCamera =  false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitActivityEvent(Placeholders.CAMERA_SCANNER_ACTIVITY);
        // shutdown lets a running analysis finish but accepts no new tasks.
        if (cameraExecutor != null) cameraExecutor.shutdown();
        // A beep still playing is released when it ends, so it is not cut short.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) mPlayer.setOnCompletionListener(MediaPlayer::release);
            else mPlayer.release();
        }
    }
    
}
