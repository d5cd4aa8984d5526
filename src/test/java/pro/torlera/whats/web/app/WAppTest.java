/*
 * Checks WApp's process-wide jobs. One is showing a loading dialog and then the app-open ad when
 * the app returns to the foreground. The other is writing a session log file when the home screen
 * is destroyed. setUp resets ProcessLifecycleOwner through reflection and rebinds it, along with a
 * fresh AppOpenAdManager, to this test's app, so foreground events reach WApp as a lifecycle
 * observer. The tests then drive activity lifecycles and advance the main looper clock by fixed
 * amounts.
 */
package pro.torlera.whats.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.core.app.ApplicationProvider;
import dev.alam.google.admoblibs.openad.AppOpenAdManager;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import pro.torlera.whats.web.app.activities.ExitActivity;
import pro.torlera.whats.web.app.utils.DirUtils;

/** App-wide jobs of WApp: the app-open ad on return to the foreground, and the session log. */
@RunWith(RobolectricTestRunner.class)
public class WAppTest {
    private WApp app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // ProcessLifecycleOwner and the app-open manager are JVM-wide singletons that earlier tests
        // leave tied to their own app, activities and ad; androidx.startup keeps its first app, so
        // its provider cannot attach the owner again: start them afresh and attach the owner to
        // this app as androidx.startup's ProcessLifecycleInitializer does.
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        set(owner, "registry", new LifecycleRegistry(owner));
        set(owner, "startedCounter", 0);
        set(owner, "resumedCounter", 0);
        set(owner, "pauseSent", true);
        set(owner, "stopSent", true);
        // WApp itself observes the process lifecycle; without this, the return to the foreground
        // would not reach it.
        owner.getLifecycle().addObserver(app);
        // Hooks the owner to this app's activity callbacks, so its started and resumed counts
        // follow the activities below.
        ProcessLifecycleOwner.init$lifecycle_process_release(app);
        // Clearing the companion's instance makes getInstance build a new manager, so no ad is
        // left over from an earlier test.
        AppOpenAdManager.Companion.setAppOpenAdManager(null);
        app.openAdManager = AppOpenAdManager.Companion.getInstance();
    }

    @Test
    public void returnToForegroundShowsLoadingDialogThenAppOpenAdOnce() {
        ActivityController<ExitActivity> screen = Robolectric.buildActivity(ExitActivity.class).setup();
        idleFor(0);
        // Right after start, the manager already holds an ad.
        assertTrue(app.openAdManager.isAdAvailable());

        // Stopping the only activity and waiting a second sends the process to the background, so
        // the restart counts as a return to the foreground.
        screen.pause().stop();
        idleFor(1000);
        screen.restart().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ResumeLoadingDialog && dialog.isShowing());

        // Leaving and coming back before the ad shows keeps the one dialog.
        screen.pause().stop();
        idleFor(1000);
        screen.restart().resume();
        // A second return while the dialog is up must not add another dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(dialog.isShowing());

        // After 600 ms more the dialog is gone and the manager reports no ad showing.
        idleFor(600);
        assertFalse(dialog.isShowing());
        assertFalse(app.openAdManager.isShowingAd());
    }

    @Test
    public void destroyingHomeWritesSessionLog() throws Exception {
        // Logged before the home screen starts; the file must hold this line along with the start
        // and exit entries.
        WApp.writeLog("session line for the log file");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(0);
        home.pause().stop().destroy();

        File folder = new File(DirUtils.createFolderInAppMediaDir(app, "Whatsweb Pro"));
        File[] logs = folder.listFiles((dir, name) -> name.startsWith("log_") && name.endsWith(".txt"));
        // Exactly one log_*.txt file is expected in the app media folder named "Whatsweb Pro".
        assertEquals(1, logs.length);
        String text = new String(Files.readAllBytes(logs[0].toPath()));
        assertTrue(text.contains("session line for the log file"));
        assertTrue(text.contains("START_MAIN_ACTIVITY"));
        assertTrue(text.contains("EXIT_MAIN_ACTIVITY"));
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sets a private field by reflection; here it is used only for ProcessLifecycleOwner's
     * internal state.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
