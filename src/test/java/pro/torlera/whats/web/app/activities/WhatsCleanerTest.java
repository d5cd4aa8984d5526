/*
 * Tests the cleaner screens against real files written into WhatsApp's media folder on external
 * storage. It covers the category summary with its totals, the per-category screen with received
 * and sent tabs, row actions, multi-select delete and the background folder scan. Scans run off
 * the main thread, so waitFor and openCategory repeatedly idle the main looper until the expected
 * rows appear. tearDown takes down the screen left in controller. A test that destroys its screen
 * itself either opens a new one or sets controller to null.
 */
package pro.torlera.whats.web.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;
import com.karumi.dexter.DexterActivity;
import dev.alam.google.admoblibs.Interstitial.GInterstitialAd;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import pro.torlera.whats.web.app.FailingInterstitial;
import pro.torlera.whats.web.app.AppStartup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;
import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.WApp;
import pro.torlera.whats.web.app.adapters.FileDetailsAdapter;
import pro.torlera.whats.web.app.fragments.ReceivedFileFragment;
import pro.torlera.whats.web.app.fragments.SendFileFragment;
import pro.torlera.whats.web.app.mvc.FileCleanerMenuItem;
import pro.torlera.whats.web.app.mvc.FileDetails;
import pro.torlera.whats.web.app.mvc.FileKey;
import pro.torlera.whats.web.app.mvc.SubDirType;
import pro.torlera.whats.web.app.utils.DirUtils;
import pro.torlera.whats.web.app.utils.HelperUtils;
import pro.torlera.whats.web.app.utils.LoadFilesData;

/** WhatsApp cleaner: the category summary, one category's rows, and deleting selected files. */
@RunWith(RobolectricTestRunner.class)
public class WhatsCleanerTest {
    private final WApp app = ApplicationProvider.getApplicationContext();
    /**
     * The latest screen built, kept so tearDown can take it down. openCategory overwrites it.
     */
    private ActivityController<?> controller;
    /** WhatsApp's Android 11+ media folder; DirUtils takes it when it exists. */
    private File media;

    @Before
    public void setUp() {
        AppStartup.run();
        // Read-media and notification permissions are granted so screens start scanning without a
        // prompt. One test denies notifications again afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS);
        media = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media");
    }

    @After
    public void tearDown() {
        // Skipped when a test destroyed the screen itself and cleared the field.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void summaryCountsEachCategoryRefreshesAndRowOpensIt() throws Exception {
        // Two images of 100 and 200 bytes, one 300-byte video and one 400-byte document are
        // written. The expected summary is 2 files of 300 bytes, 1 of 300, none in the third row,
        // and 1 of 400.
        put("WhatsApp Images/a.jpg", 100);
        put("WhatsApp Images/b.jpg", 200);
        put("WhatsApp Video/v.mp4", 300);
        put("WhatsApp Documents/d.pdf", 400);
        controller = Robolectric.buildActivity(WhatsCleanerActivity.class).setup();
        RecyclerView rows = controller.get().findViewById(R.id.recycler_view_file_cleaner);
        // Waiting on the row count, rather than idling once, covers a scan that finishes later.
        waitFor(() -> rows.getAdapter().getItemCount() == 8);

        assertEquals("Files: 2  Size: " + size(300), rowText(rows, 0));
        assertEquals("Files: 1  Size: " + size(300), rowText(rows, 1));
        assertEquals("Files: 0  Size: " + size(0), rowText(rows, 2));
        assertEquals("Files: 1  Size: " + size(400), rowText(rows, 3));
        assertEquals("4", ((TextView) controller.get().findViewById(R.id.total_files)).getText().toString());
        // Totals are the sums of what was written: 2+1+1 = 4 files and 100+200+300+400 = 1000
        // bytes.
        assertEquals(size(1000), ((TextView) controller.get().findViewById(R.id.total_size)).getText().toString());

        // A file in the Sent subfolder counts toward images as well: after refresh the row reads 3
        // files and 100+200+100 = 400 bytes.
        put("WhatsApp Images/Sent/c.jpg", 100);
        controller.get().findViewById(R.id.file_cleaner_refresh).performClick();
        waitFor(() -> rowText(rows, 0).equals("Files: 3  Size: " + size(400)));

        // Tapping the images row starts FileDetailsActivity with the category as a parcelable
        // extra whose key is the IMAGES key.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FileDetailsActivity.class.getName(), opened.getComponent().getClassName());
        FileCleanerMenuItem item = opened.getParcelableExtra(HelperUtils.KEY_CATEGORY);
        assertEquals(FileKey.IMAGES.toString(), item.getKey());

        // An interstitial that fails to show still lets the category open.
        FailingInterstitial.cache();
        // Row 3, the documents row, is opened through its explore text rather than the whole row.
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.explortxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        item = shadowOf(app).getNextStartedActivity().getParcelableExtra(HelperUtils.KEY_CATEGORY);
        assertEquals(FileKey.DOCUMENTS.toString(), item.getKey());
        // Clears the cached interstitial kept in the library's static field, so the failing ad
        // does not carry into later tests in the same process.
        ReflectionHelpers.setStaticField(GInterstitialAd.class, "mInterstitialAd", null);
    }

    @Test
    public void filesLoadWhenOnlyNotificationsAreDeclined() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        put("WhatsApp Images/a.jpg", 100);
        controller = Robolectric.buildActivity(WhatsCleanerActivity.class).setup();
        // Notifications are denied, so the screen asks through Dexter's activity. That activity is
        // built from the started intent so its request can be answered.
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // The denial is delivered by hand. Rows must still load, so refusing only notifications
        // does not stop the scan.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        RecyclerView rows = controller.get().findViewById(R.id.recycler_view_file_cleaner);
        waitFor(() -> rows.getAdapter().getItemCount() == 8);
        assertEquals("Files: 1  Size: " + size(100), rowText(rows, 0));
    }

    @Test
    public void backLeavesWhenTheInterstitialFailsToShow() {
        controller = Robolectric.buildActivity(WhatsCleanerActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        FailingInterstitial.cache();
        // Back is pressed while a failing interstitial is cached, and the screen must still
        // finish.
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void deletingTwoOfThreeSentImagesLeavesOneFileAndOneRow() throws Exception {
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) put("WhatsApp Images/Sent/" + name, 10);
        // Three 10-byte images in Sent, opened on the sent tab (1) and waited for as three rows.
        // The first two rows are then checked.
        RecyclerView list = openCategory(FileKey.IMAGES, DirUtils.IMAGES_DIRECTORY(), 1, 3);
        list.getChildAt(0).findViewById(R.id.item_img_check).performClick();
        list.getChildAt(1).findViewById(R.id.item_img_check).performClick();
        // The delete button is found through the list's parent view.
        View delete = ((View) list.getParent()).findViewById(R.id.delete_text_btn);
        delete.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        File sentDir = new File(DirUtils.IMAGES_DIRECTORY(), "Sent");
        // Deletion runs in the background, so the test waits until the folder and the adapter both
        // hold one item. The survivor must be c.jpg, and the delete button must be hidden again.
        waitFor(() -> sentDir.list().length == 1 && list.getAdapter().getItemCount() == 1);
        assertEquals("c.jpg", sentDir.list()[0]);
        assertEquals(View.GONE, delete.getVisibility());

        // Select all: every row is marked, also when asked twice, and unmarked again.
        put("WhatsApp Images/Sent/d.jpg", 10);
        // The first screen is destroyed here because openCategory overwrites controller, and
        // tearDown only takes down the newest screen.
        controller.pause().stop().destroy();
        // Sent now holds c.jpg and d.jpg, so the new screen waits for two rows.
        RecyclerView two = openCategory(FileKey.IMAGES, DirUtils.IMAGES_DIRECTORY(), 1, 2);
        FileDetailsAdapter adapter = (FileDetailsAdapter) two.getAdapter();
        // Selecting all twice must keep every row selected, and false then clears them. Each pass
        // checks both the model flag and the drawn icon.
        for (boolean all : new boolean[]{true, true, false}) {
            adapter.setSelectAll(all);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 2; i++) {
                assertEquals(all, adapter.getFileDetails().get(i).isSelected());
                ImageView check = two.getChildAt(i).findViewById(R.id.item_img_check);
                assertEquals(all ? R.drawable.ic_baseline_check_circle_outline_24 : R.drawable.ic_baseline_radio_button_unchecked_24,
                        shadowOf(check.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void selectAllSelectsEveryListShownEvenTwoOfOneKind() throws Exception {
        // One received image at the folder top and one in Sent give each list a single row.
        put("WhatsApp Images/r.jpg", 10);
        put("WhatsApp Images/Sent/s.jpg", 10);
        openCategory(FileKey.IMAGES, DirUtils.IMAGES_DIRECTORY(), 1, 1);
        FileDetailsActivity activity = (FileDetailsActivity) controller.get();
        FileCleanerMenuItem item = activity.getIntent().getParcelableExtra(HelperUtils.KEY_CATEGORY);
        // A second received and sent fragment are added over the content view, so two lists of
        // each kind are on screen. The count below expects four.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ReceivedFileFragment.newInstance(item, SubDirType.SENT.toString()))
                .add(android.R.id.content, SendFileFragment.newInstance(item, SubDirType.SENT.toString())).commitNow();
        // Waits until every fragment that has a file list shows one row.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() != null
                && f.getView().findViewById(R.id.recyler_view_file_details) != null).allMatch(f -> adapter(f).getItemCount() == 1));

        // One select-all click must mark the rows in every received and sent list, not only the
        // first of each kind.
        activity.findViewById(R.id.img_all_select_option).performClick();
        int lists = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof ReceivedFileFragment || f instanceof SendFileFragment)) continue;
            lists++;
            for (FileDetails d : adapter(f).getFileDetails()) assertTrue(d.isSelected());
        }
        assertEquals(4, lists);
    }

    @Test
    public void leavingWhileTheSentListLoadsDoesNotCrash() throws Exception {
        put("WhatsApp Images/Sent/s.jpg", 10);
        size(0); // loads the number formatter now, so the list's scan below is quick
        // The category is built by hand for the images folder with a row count of 1.
        FileCleanerMenuItem item = new FileCleanerMenuItem("IMAGES", DirUtils.IMAGES_DIRECTORY().toString(), R.drawable.ic_images, FileKey.IMAGES.toString(), "0 B", 1);
        controller = Robolectric.buildActivity(FileDetailsActivity.class,
                new Intent(app, FileDetailsActivity.class).putExtra(HelperUtils.KEY_CATEGORY, item)).setup();
        // Waits for the received tab's loading dialog to close before switching to the sent tab.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        controller.get().<ViewPager2>findViewById(R.id.view_pager_file_detials).setCurrentItem(1, false);
        // Runs the main thread's tasks one by one until the Sent list's loading dialog shows; its result comes later.
        for (int i = 0; i < 500 && !ShadowDialog.getLatestDialog().isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            // The short sleep gives the scan thread time between tasks. The loop gives up after
            // 500 tries, and the assertion below then fails.
            Thread.sleep(5);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The pause lets the scan thread finish while its result still waits for the main looper.
        Thread.sleep(1000);
        // The user leaves before the scan's result is handled.
        controller.pause().stop().destroy();
        // Cleared so tearDown does not destroy the screen a second time.
        controller = null;
        // Runs the queued result after destruction; this step must not throw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsOpenShareAndPlayTheirFile() throws Exception {
        put("WhatsApp Documents/d.pdf", 10);
        // One PDF in the documents folder, shown on the received tab (0) as one row.
        RecyclerView docs = openCategory(FileKey.DOCUMENTS, DirUtils.DOCUMENTS_DIRECTORY(), 0, 1);
        // Tapping the row views the file through a content URI with the PDF MIME type.
        docs.getChildAt(0).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("application/pdf", view.getType());
        docs.getChildAt(0).findViewById(R.id.img_option_docs).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The share item is clicked through the popup's listener. The started intent carries the
        // share intent in EXTRA_INTENT, and that intent's stream ends with the file name.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.file_nav_share));
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("d.pdf"));
        // Destroyed here because openCategory below replaces controller.
        controller.pause().stop().destroy();

        put("WhatsApp Video/v.mp4", 10);
        RecyclerView videos = openCategory(FileKey.VIDEOS, DirUtils.VIDEOS_DIRECTORY(), 0, 1);
        videos.getChildAt(0).findViewById(R.id.item_video_play_button).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The play button passes the video's plain file path, not a URI, in key_download_url.
        assertEquals(new File(DirUtils.VIDEOS_DIRECTORY(), "v.mp4").getPath(), play.getStringExtra("key_download_url"));
    }

    @Test
    public void folderScanEndingAfterItsScreenIsDestroyedStillDeliversItsRows() throws Exception {
        put("WhatsApp Images/a.jpg", 10);
        // A plain activity is the scan's context, so the test decides when that screen goes away.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        int[] rows = {-1};
        // The callback records the received list's size. The -1 left in place means it never ran.
        LoadFilesData scan = new LoadFilesData(screen.get(), FileKey.IMAGES, data -> rows[0] = data.getReceivedFilesList().size());
        scan.execute(DirUtils.IMAGES_DIRECTORY().toString());
        scan.get(); // the scan is done; its result waits for the main looper
        screen.pause().stop().destroy();
        // On a device the destroyed activity's windows, its progress dialog's too, go with it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the progress dialog's view off its window manager, so the queued result is handled
        // with that dialog detached.
        dialog.getWindow().getWindowManager().removeViewImmediate(dialog.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        // One image was written, so one received row shows the result was still delivered.
        assertEquals(1, rows[0]);
    }

    /** Opens the category as its cleaner row does, shows the tab and waits for its rows. */
    private RecyclerView openCategory(FileKey key, File dir, int tab, int rows) throws Exception {
        // The item carries the expected row count. The icon is the images icon for every category,
        // and the size text is fixed.
        FileCleanerMenuItem item = new FileCleanerMenuItem(key.name(), dir.toString(), R.drawable.ic_images, key.toString(), "0 B", rows);
        controller = Robolectric.buildActivity(FileDetailsActivity.class,
                new Intent(app, FileDetailsActivity.class).putExtra(HelperUtils.KEY_CATEGORY, item)).setup();
        FileDetailsActivity activity = (FileDetailsActivity) controller.get();
        // No smooth scroll, so the tab is selected at once: 0 is received and 1 is sent.
        activity.<ViewPager2>findViewById(R.id.view_pager_file_detials).setCurrentItem(tab, false);
        Class<?> type = tab == 0 ? ReceivedFileFragment.class : SendFileFragment.class;
        RecyclerView[] list = new RecyclerView[1];
        // The tab's fragment and its list appear only as the main looper runs, so each poll
        // searches the fragments again.
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) list[0] = f.getView().findViewById(R.id.recyler_view_file_details);
            }
            // Counts laid-out child views, not adapter items, so the rows must actually be drawn.
            return list[0] != null && list[0].getChildCount() == rows;
        });
        return list[0];
    }

    private static FileDetailsAdapter adapter(Fragment f) {
        return (FileDetailsAdapter) f.requireView().<RecyclerView>findViewById(R.id.recyler_view_file_details).getAdapter();
    }

    private void put(String path, int bytes) throws Exception {
        File file = new File(media, path);
        // Creates any missing folders, including the media folder itself, so DirUtils finds it.
        file.getParentFile().mkdirs();
        // The bytes are zeros; only the length matters to the sizes shown.
        Files.write(file.toPath(), new byte[bytes]);
    }

    private String size(long bytes) {
        // Expected texts use the platform's short size formatter for the app context, the same
        // formatter called here for every expected size.
        return Formatter.formatShortFileSize(app, bytes);
    }

    private static String rowText(RecyclerView rows, int position) {
        // Reads the file count and size line inside the row at that adapter position.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.total_files)).getText().toString();
    }

    /** Idles the main looper in short steps until the background work has given its result. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of idling plus a 20 ms sleep, roughly five seconds, give background
        // threads time. The final idle and assertion fail the test if the condition never holds.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
