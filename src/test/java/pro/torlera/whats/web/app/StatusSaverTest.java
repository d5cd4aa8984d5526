/*
 * Exercises the status saver screen under Robolectric. Its Recent page lists WhatsApp statuses,
 * and its Downloaded page lists the saved copies. It is tested both at the runner's SDK, where a
 * folder is picked through the documents UI, and at SDK 29, where statuses are plain files. Tests
 * that force Build.VERSION.SDK_INT rely on restoreSdk to put back the value captured when the test
 * instance was created, and clearStatusFolders empties the status folders before each test. start
 * builds the activity for WhatsApp and settles the looper, fragment finds the pager pages by their
 * "f0" and "f1" tags, row waits for a nested list to fill, and waitFor alternates short sleeps
 * with looper idles so background loading can finish.
 */
package pro.torlera.whats.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;
import com.karumi.dexter.DexterActivity;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;
import pro.torlera.whats.web.app.activities.ImageViewActivity;
import pro.torlera.whats.web.app.activities.PlayerActivity;
import pro.torlera.whats.web.app.activities.StatusSaverActivity;
import pro.torlera.whats.web.app.adapters.ViewPagerAdapter;
import pro.torlera.whats.web.app.utils.DirUtils;

/** Status saver: Recent lists WhatsApp's statuses and saves one; Downloaded lists, opens, shares and deletes saved ones. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StatusSaverTest {
    private final WApp app = ApplicationProvider.getApplicationContext();
    /**
     * Captured as the instance is built, before any test changes SDK_INT, so restoreSdk has the
     * runner's real level.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void clearStatusFolders() {
        // DirUtils' status folders are fixed when it first loads (maybe in an earlier test's storage).
        FileUtils.deleteQuietly(DirUtils.STATUS_DIRECTORY);
        FileUtils.deleteQuietly(DirUtils.STATUS_DIRECTORY_NEW);
    }

    @After
    public void restoreSdk() {
        // SDK_INT is a static field shared by every later test, so a forced value must not outlive
        // the test that set it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void onAndroid11RecentAsksForTheStatusFolderHelpShowsOnceDownloadedEmpty() {
        StatusSaverActivity activity = start();
        // On the first start at the runner's SDK a dialog is expected to be showing; the second
        // start below expects none.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View recent = fragment(activity, "f0").requireView();
        // The const_jogar layout, which holds the open_docs button, is visible while no status
        // folder has been picked.
        assertEquals(View.VISIBLE, recent.findViewById(R.id.const_jogar).getVisibility());

        recent.findViewById(R.id.open_docs).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // open_docs asks for a document tree, starting the picker at WhatsApp's .Statuses folder
        // on primary storage through EXTRA_INITIAL_URI.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        assertEquals(DocumentsContract.buildDocumentUri("com.android.externalstorage.documents",
                "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses/"),
                pick.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));

        // Clearing the recorded dialogs lets the next assertion tell whether a second start shows
        // one; the help is expected only once.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());

        ((ViewPager2) activity.findViewById(R.id.pager)).setCurrentItem(1, false);
        // Idles so the Downloaded page, switched to without animation, is created and can be found
        // by its "f1" tag.
        idle();
        // With nothing saved, the Downloaded page shows its no-files view.
        assertEquals(View.VISIBLE, fragment(activity, "f1").requireView().findViewById(R.id.no_files_found).getVisibility());

        // A pull to refresh ends: with no saved status, with no folder picked, and with one picked.
        SwipeRefreshLayout downloadedSwipe = fragment(activity, "f1").requireView().findViewById(R.id.swipe_refresh_layout_downloaded_status);
        // The first two pulls find no saved file and no picked folder, and their spinners are
        // expected to be off right away.
        pull(downloadedSwipe);
        assertFalse(downloadedSwipe.isRefreshing());
        SwipeRefreshLayout recentSwipe = recent.findViewById(R.id.swipe_refresh_layout);
        pull(recentSwipe);
        assertFalse(recentSwipe.isRefreshing());
        // Returns the .Statuses tree as the picker's result, so the third pull has a folder to
        // read; that pull is awaited rather than checked at once.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildTreeDocumentUri(
                "com.android.externalstorage.documents", "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses")));
        pull(recentSwipe);
        waitFor(() -> !recentSwipe.isRefreshing());
    }

    @Test
    public void afterRecreationSwitchingAppReachesTheRestoredRecentPage() {
        Intent intent = new Intent(app, StatusSaverActivity.class).putExtra("apps", StatusSaverActivity.Apps.WHATSAPP.toString());
        // recreate rebuilds the activity from saved state, so the pager adapter and its pages are
        // the restored ones.
        StatusSaverActivity activity = Robolectric.buildActivity(StatusSaverActivity.class, intent).setup().recreate().get();
        idle();
        // viewPagerAdapter is private, so it is read by reflection to switch the app as the screen
        // itself would.
        ViewPagerAdapter pager = ReflectionHelpers.getField(activity, "viewPagerAdapter");
        pager.updateFrag(StatusSaverActivity.Apps.WHATSAPP_BUSINESS);
        // After the switch, the same open_docs button must point the picker at WhatsApp Business's
        // .Statuses folder, which shows the restored Recent page follows the new app.
        fragment(activity, "f0").requireView().findViewById(R.id.open_docs).performClick();
        assertEquals(DocumentsContract.buildDocumentUri("com.android.externalstorage.documents",
                "primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/"),
                shadowOf(activity).getNextStartedActivity().getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));
    }

    @Test
    public void recentSavesAStatusThatDownloadedListsOpensSharesAndDeletes() throws Exception {
        // At SDK 29 the Recent list is fed from files in DirUtils.STATUS_DIRECTORY, so the storage
        // permissions are granted and one image and one video are written there first.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileUtils.writeStringToFile(new File(DirUtils.STATUS_DIRECTORY, "a.jpg"), "jpg", "UTF-8");
        FileUtils.writeStringToFile(new File(DirUtils.STATUS_DIRECTORY, "b.mp4"), "mp4", "UTF-8");
        StatusSaverActivity activity = start();

        RecyclerView recent = fragment(activity, "f0").requireView().findViewById(R.id.recyler_view_fragment_status);
        // The images row sits at outer position 0 and the videos row at position 2, each expected
        // to hold exactly one item.
        RecyclerView images = row(recent, 0, R.id.status_iamges_recylerview, 1);
        RecyclerView videos = row(recent, 2, R.id.status_videos_recylerview, 1);
        // The download button on a Recent item copies the file into DirUtils.getparentFile(); the
        // copy is checked by content for the image and by existence for the video.
        images.getChildAt(0).findViewById(R.id.constriant_layout_download_btn).performClick();
        videos.getChildAt(0).findViewById(R.id.constriant_layout_download_btn).performClick();
        File saved = new File(DirUtils.getparentFile(), "a.jpg");
        assertEquals("jpg", FileUtils.readFileToString(saved, "UTF-8"));
        assertTrue(new File(DirUtils.getparentFile(), "b.mp4").exists());

        ((ViewPager2) activity.findViewById(R.id.pager)).setCurrentItem(1, false);
        idle();
        RecyclerView downloaded = fragment(activity, "f1").requireView().findViewById(R.id.recycler_view_downloaded_status);
        RecyclerView savedImages = row(downloaded, 0, R.id.status_iamges_recylerview, 1);
        RecyclerView savedVideos = row(downloaded, 2, R.id.status_videos_recylerview, 1);

        // A tap on a saved image opens ImageViewActivity with its absolute path under "path", and
        // a saved video's play button opens PlayerActivity with its path under "key_download_url".
        savedImages.getChildAt(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), view.getStringExtra("path"));
        savedVideos.getChildAt(0).findViewById(R.id.constriant_layout_play_btn).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(DirUtils.getparentFile(), "b.mp4").getAbsolutePath(), play.getStringExtra("key_download_url"));

        // The share steps run at the runner's SDK, and the stream is compared with the
        // FileProvider uri of the saved file under the app's provider authority.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        // On the Downloaded page the same button opens a popup menu, and its listener is called
        // directly with the chosen item.
        savedImages.getChildAt(0).findViewById(R.id.constriant_layout_download_btn).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.statu_item_share_menu));
        // The started intent wraps the actual share intent in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(FileProvider.getUriForFile(app, "pro.torlera.whats.web.app.provider", saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The read grant lets the receiving app open the content uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        savedVideos.getChildAt(0).findViewById(R.id.constriant_layout_download_btn).performClick();
        PopupMenu videoMenu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(videoMenu).getOnMenuItemClickListener().onMenuItemClick(videoMenu.getMenu().findItem(R.id.statu_item_share_menu));
        assertEquals("video/*", shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        // The image's menu, kept from before, now deletes it; after idling the file is gone and
        // the images row is empty.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.statu_item_delete_menu));
        idle();
        assertFalse(saved.exists());
        assertEquals(0, savedImages.getAdapter().getItemCount());
    }

    @Test
    public void olderDeviceAsksAgainAfterADenialAndShowsTheTabsOnceGranted() {
        // Marking both permissions as needing a rationale makes the request look like one that was
        // denied before.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : storage) shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        StatusSaverActivity activity = start();
        // Dexter asks from its own activity, started through the app; building that activity from
        // the recorded intent lets its permission request be captured.
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertNotNull(asked); // the system prompt comes again

        shadowOf(app).grantPermissions(storage);
        // Both permissions are answered as granted, with one result code for each permission
        // requested.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        // The pager gets its adapter only once storage is granted.
        assertNotNull(((ViewPager2) activity.findViewById(R.id.pager)).getAdapter());
    }

    @Test
    public void backLeavesWhenTheInterstitialFailsToShow() {
        StatusSaverActivity activity = start();
        // Set up after start, so the back press meets it; back must still finish the screen.
        FailingInterstitial.cache();
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
    }

    private StatusSaverActivity start() {
        // The "apps" extra carries the Apps constant's name, here selecting WhatsApp.
        Intent intent = new Intent(app, StatusSaverActivity.class).putExtra("apps", StatusSaverActivity.Apps.WHATSAPP.toString());
        StatusSaverActivity activity = Robolectric.buildActivity(StatusSaverActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Pulls to refresh as a user does: the spinner shows and the listener runs. */
    private static void pull(SwipeRefreshLayout swipe) {
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // private mListener is invoked by reflection.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    private static Fragment fragment(FragmentActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The tag doubles as the failure message, naming the page that is missing.
        assertNotNull(tag, f);
        return f;
    }

    /** Waits for the fragment's loading thread, then returns the inner list of the given row once it holds count items. */
    private static RecyclerView row(RecyclerView outer, int position, int listId, int count) {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so both the
        // holder and the inner list's child count are polled.
        waitFor(() -> {
            RecyclerView.ViewHolder h = outer.findViewHolderForAdapterPosition(position);
            return h != null && ((RecyclerView) h.itemView.findViewById(listId)).getChildCount() == count;
        });
        // Looked up again once the wait has passed.
        return outer.findViewHolderForAdapterPosition(position).itemView.findViewById(listId);
    }

    private static void waitFor(BooleanSupplier done) {
        // At most 500 rounds of a 10 ms sleep plus a 50 ms looper advance: about 5 s of real time
        // and 25 s of looper time before the final assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        // Advances the paused main looper's clock by 50 ms and runs whatever falls due, so delayed
        // posts fire too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
