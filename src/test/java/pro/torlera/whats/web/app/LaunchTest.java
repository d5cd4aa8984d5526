/*
 * Goes through the launch path in the order Android uses and checks that the splash screen ends
 * with its get-started button visible. It records that screen, then clicks the button and expects
 * MainActivity as the next started activity.
 */
package pro.torlera.whats.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import pro.torlera.whats.web.app.activities.SplashScreen;

/**
 * Starts the app as Android does (the manifest's Application, androidx.startup's provider, then the
 * launcher activity), prints the visible texts of the screen it reaches and writes a PNG of it to
 * target/launch.png. The README's run command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherReachesGetStartedAndOpensHome() throws Exception {
        AppStartup.run();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Runs the splash screen's queued main-thread work so the button's final visibility is in
        // place before the check.
        shadowOf(Looper.getMainLooper()).idle();

        View getStarted = splash.findViewById(R.id.get_started);
        assertEquals(View.VISIBLE, getStarted.getVisibility());
        show(splash);

        getStarted.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent recorded by the click; null would mean the click
        // started nothing.
        Intent next = shadowOf((WApp) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":" + texts);
        // The bitmap takes the decor view's laid-out size, and a zero width or height would make
        // createBitmap throw. The NATIVE graphics mode is what gives drawn pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // target does not exist there.
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE hides its whole subtree, so its texts are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only TextViews with non-empty text are appended, each on its own indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
