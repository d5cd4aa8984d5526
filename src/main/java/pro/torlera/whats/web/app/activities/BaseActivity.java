package pro.torlera.whats.web.app.activities;

import androidx.appcompat.app.AppCompatActivity;

import pro.torlera.whats.web.app.evnetsUtils.ActivityLogEvents;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;

/**
 * Common parent of the app's screens. It sends the START_/EXIT_ analytics event of a screen
 * through ActivityLogEvents. The two constants are here so the Kotlin screens (SplashScreen,
 * ExitActivity) can name their placeholder without importing Placeholders.
 */
public class BaseActivity extends AppCompatActivity {
    protected static final Placeholders SPLASH_ACTIVITY = Placeholders.SPLASH_ACTIVITY;
    protected static final Placeholders EXIT_ACTIVITY = Placeholders.EXIT_ACTIVITY;

    /**
     * Logs START_ + the placeholder name; screens call it from onCreate.
     */
    protected void createActivityEvent(Placeholders placeholders) {
        ActivityLogEvents.INSTANCE.startActivityEvents(this, placeholders);
    }

    /**
     * Logs EXIT_ + the placeholder name; screens call it from onDestroy.
     */
    protected void exitActivityEvent(Placeholders placeholders) {
        ActivityLogEvents.INSTANCE.exitActivityEvents(this, placeholders);
    }
}
