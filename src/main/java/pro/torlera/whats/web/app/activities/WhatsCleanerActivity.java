/*
 * Screen that lists WhatsApp media categories with a total file count and a total storage size.
 * onCreate picks the runtime permissions for the SDK level and asks for them with Dexter. Once the
 * storage or media permissions are granted, it runs FetchAllFilesData, whose listener fills the
 * adapter and the totals. The refresh button runs the same fetch again. A separate folder-access
 * flow goes from WADir's dialog to openDirectory's folder picker. onActivityResult then saves the
 * picked tree URI under "wa_uri" and fetches again. A collapsible banner loads once on create, a
 * native ad is shown on every resume, and back presses go through an interstitial first.
 */
package pro.torlera.whats.web.app.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import dev.alam.google.admoblibs.banner.GAdlistener;
import dev.alam.google.admoblibs.banner.GCollapsableBannerAd;
import dev.alam.google.admoblibs.improveAd.NativeAdManager;

import java.util.List;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.adapters.FileClearnerMenuAdapter;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;
import pro.torlera.whats.web.app.interfaces.OnFetchAllFilesListener;
import pro.torlera.whats.web.app.mvc.DirData;
import pro.torlera.whats.web.app.preference.PrefManager;
import pro.torlera.whats.web.app.utils.FetchAllFilesData;
import pro.torlera.whats.web.app.utils.HelperUtils;

public class WhatsCleanerActivity extends BaseActivity {
    /**
     * Permission set chosen in onCreate by SDK level and passed to Dexter.
     */
    String[] permis;
    PrefManager prefManager;
    FileClearnerMenuAdapter adapter;
    private RecyclerView item_recylerview;
    TextView total_files, total_size;
    ImageView backPress, refresh;
    private FrameLayout banner_ad_contianer;
    ConstraintLayout nativeBanner;
    TextView tv_ad_loading;
    FrameLayout bannerView;
    /**
     * Receives fetch results. It builds the adapter if none exists yet, hands it the menu items,
     * and writes both totals into the header text views.
     */
    OnFetchAllFilesListener fetchAllFilesListener = new OnFetchAllFilesListener() {

        @Override
        public void onLoadSuccessListener(DirData dirData) {
            if (adapter != null) {
                adapter.setFileCleanerMenuItems(dirData.getFileCleanerMenuItems());
            } else {
                setUpRecylerveiw();
                adapter.setFileCleanerMenuItems(dirData.getFileCleanerMenuItems());
            }
            total_files.setText(dirData.getTotalDirs());
            total_size.setText(dirData.getTotalStorage());
        }

        // Failures are ignored, so the list and totals keep whatever they showed before.
        @Override
        public void onLoadFailurListener(String error) {

        }
    };

    /**
     * Document id in the external storage provider's "volume:path" form. It points the folder
     * picker at the WhatsApp media folder on primary storage.
     */
    String whatsDir = "primary:Android/media/com.whatsapp/WhatsApp/Media/";
    String TAG = "le_whacl";
    ImageView getBackPress;
    boolean canBack = false;

    @Override
    protected void onDestroy() {
        exitActivityEvent(Placeholders.WHATS_CLEAR_ACTIVITY);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivityEvent(Placeholders.WHATS_CLEAR_ACTIVITY);
        setContentView(R.layout.activity_whats_cleaner);
        initViews();
        prefManager = new PrefManager(this);
        // On API 33 and above, the broad storage permissions are replaced by per-type media
        // permissions, and notifications need their own runtime grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permis = new String[]{
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.POST_NOTIFICATIONS,
            };
        } else {
            permis = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
        // Sets up the adapter before the permission callback can deliver data, so the listener
        // normally takes its non-null branch.
        setUpRecylerveiw();
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        refresh.setOnClickListener(view -> {
            getFilesData();
        });
        backPress.setOnClickListener(view -> {
            onBackPressed();
        });

        // Loading starts when every storage or media permission is granted; notifications are not
        // needed for it. A permanent denial also opens the settings dialog, and that can follow
        // the partial-grant toast in the same callback.
        Dexter.withContext(this).
                withPermissions(permis).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        try {
                            List<PermissionDeniedResponse> denied = multiplePermissionsReport.getDeniedPermissionResponses();
                            // Example: on API 33, if only POST_NOTIFICATIONS is denied, the denied
                            // list has size 1 and loading proceeds. If READ_MEDIA_VIDEO is denied
                            // as well, the size is 2 and only the toast appears.
                            if (multiplePermissionsReport.areAllPermissionsGranted() || (denied.size() == 1
                                    && Manifest.permission.POST_NOTIFICATIONS.equals(denied.get(0).getPermissionName()))) {
                                getFilesData();
                            } else {
                                Toast.makeText(WhatsCleanerActivity.this, "Please grant us the required permissions", Toast.LENGTH_SHORT).show();
                            }
                            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                HelperUtils.showSettingsDialog(WhatsCleanerActivity.this);
                            }
                        } catch (Exception ex) {
                            Toast.makeText(WhatsCleanerActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continues straight to the system prompt without showing a custom
                        // rationale first.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
        // Starts loading the native ad that loadNative places into the layout on resume.
        NativeAdManager.INSTANCE.loadAd(this);
        loadBanner();
    }

    private void initViews() {

        item_recylerview = findViewById(R.id.recycler_view_file_cleaner);
        total_files = findViewById(R.id.total_files);
        total_size = findViewById(R.id.total_size);
        backPress = findViewById(R.id.file_cleaner_backpress);
        refresh = findViewById(R.id.file_cleaner_refresh);
        bannerView = findViewById(R.id.consoli_banner_view);
        nativeBanner = findViewById(R.id.native_ad_frame_const);
        tv_ad_loading = findViewById(R.id.tv_ad_loading);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the native ad slot is filled again whenever the screen comes
        // back to the foreground.
        loadNative();
    }

    /**
     * Shows the folder-access dialog only when no tree URI is saved yet; after a successful pick,
     * this returns at once.
     */
    public void WADir() {
        String waUri = prefManager.getString("wa_uri");
        if (waUri != null && !waUri.isEmpty())
            return;
        AlertDialog.Builder alrt = new AlertDialog.Builder(this);
        alrt.setTitle("Need Folder Access!");
        alrt.setMessage("We need WA folder access to manage the files and directories");
        alrt.create();
        alrt.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openDirectory();
            }
        });

        alrt.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                dialogInterface.dismiss();
            }
        });
        alrt.show();
    }

    public void openDirectory() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FETCHING ONLY WHATSAPP DIR
        Uri initialUri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", whatsDir);
        // Hint that makes the system picker start at the WhatsApp media folder instead of its
        // default location.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri);

        // Request code 1234 is the value onActivityResult matches to recognise this picker's
        // result.
        startActivityForResult(intent, 1234);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a null intent leaves the saved URI and the list unchanged.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                Log.d(TAG, "onActivityResult: uri: " + uri);
                try {
                    ContentResolver contentResolver = getContentResolver();
                    int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    // Keeps read access to the picked tree across app restarts. If this throws,
                    // the error is only logged and the URI is still saved below.
                    contentResolver.takePersistableUriPermission(uri, takeFlags);
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Saving the URI makes later WADir calls return without showing the dialog.
                prefManager.setString("wa_uri", uri.toString());
                getFilesData();
            }
        }
    }


    /**
     * Every banner callback is empty, so load failures leave the container as it is.
     */
    private void loadBanner() {
        new GCollapsableBannerAd(this, bannerView, new GAdlistener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onFailedToShow() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onError(String error) {

            }
        }).showBanner();
    }

    /**
     * Creates a new fetch task on every call; results come back only through
     * fetchAllFilesListener, and a failure to start is only logged.
     */
    private void getFilesData() {
        try {
            FetchAllFilesData fetchAllFilesData = new FetchAllFilesData(this, fetchAllFilesListener);
            fetchAllFilesData.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a new vertical list and a fresh adapter, replacing any adapter that was already
     * attached.
     */
    private void setUpRecylerveiw() {
        item_recylerview.setLayoutManager(new LinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false));
        adapter = new FileClearnerMenuAdapter(this);
        item_recylerview.setAdapter(adapter);
    }

    /**
     * The first back press shows the interstitial. Only onDismiss, onError or onFailedToShow set
     * canBack and re-enter, which then takes the normal back path.
     */
    @Override
    public void onBackPressed() {
        if (canBack) {
            super.onBackPressed();
        } else {
            GInterstitialAd.Companion.getInstance(this).showAd(new GAdlistener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onFailedToShow() {
                    canBack = true;
                    onBackPressed();
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    canBack = true;
                    onBackPressed();
                }

                @Override
                public void onError(String error) {
                    canBack = true;
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Hides the loading label and asks NativeAdManager to inflate the native ad into nativeBanner
     * using the cleaner banner layout.
     */
    private void loadNative() {
        tv_ad_loading.setVisibility(View.GONE);
        NativeAdManager.INSTANCE.showAd(this, nativeBanner, R.layout.banner_cleaner_native_layout);
    }


}
