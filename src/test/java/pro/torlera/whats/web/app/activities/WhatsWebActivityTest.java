/*
 * Checks the WhatsApp Web screen. On open it loads web.whatsapp.com with JavaScript enabled, uses
 * the user agent from Remote Config, registers an Android JavaScript bridge and starts an
 * announcement screen. When the page finishes, it injects the app's CSS. A second test sends a
 * base64 data URL through the bridge. It checks that the decoded bytes are written to a new
 * Downloads entry under a prefixed name and that one notification is posted.
 */
package pro.torlera.whats.web.app.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torlera.pro.whats.web.app.downloads.JavaScriptInterface;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowWebView;
import pro.torlera.whats.web.app.utils.HelperUtils;

@RunWith(RobolectricTestRunner.class)
public class WhatsWebActivityTest {

    private WhatsWebActivity open() {
        shadowOf(Looper.getMainLooper()).idle(); // Remote Config's defaults reach WApp
        return Robolectric.buildActivity(WhatsWebActivity.class).setup().get();
    }

    @Test
    public void opensWhatsAppWebWithDesktopAgentInterfaceCssAndNote() {
        Application app = ApplicationProvider.getApplicationContext();
        WhatsWebActivity activity = open();
        WebView web = activity.mWebView;
        ShadowWebView shadow = shadowOf(web);

        assertEquals("https://web.whatsapp.com/", shadow.getLastLoadedUrl());
        // The expected agent is read from the same Remote Config instance, so the test does not
        // depend on the default's text.
        assertEquals(FirebaseRemoteConfig.getInstance().getString("agent"), web.getSettings().getUserAgentString());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadow.getJavascriptInterface("Android") instanceof JavaScriptInterface);
        assertEquals(WebAnnouncementActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // onPageFinished is called by hand, since Robolectric's WebView loads nothing. The
        // evaluated script must contain the CSS string.
        shadow.getWebViewClient().onPageFinished(web, "https://web.whatsapp.com/");
        assertTrue(shadow.getLastEvaluatedJavascript().contains(HelperUtils.getCSS(activity)));
    }

    @Test
    public void blobDownloadWritesDecodedFileToDownloadsAndNotifies() {
        Application app = ApplicationProvider.getApplicationContext();
        WhatsWebActivity activity = open();
        JavaScriptInterface js = (JavaScriptInterface) shadowOf(activity.mWebView).getJavascriptInterface("Android");
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        Uri downloads = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Robolectric's resolver numbers inserted rows from 1. The stream registered for
        // Downloads/1 therefore receives the bytes written to the first inserted entry.
        resolver.registerOutputStream(Uri.withAppendedPath(downloads, "1"), written);

        byte[] pdf = "%PDF-1.4 test".getBytes();
        // The PDF bytes go in as a base64 data URL. The bridge must strip the prefix, decode the
        // bytes and write them out.
        js.getBase64FromBlobData("data:application/pdf;base64," + Base64.encodeToString(pdf, Base64.DEFAULT),
                "doc.pdf", "application/pdf");

        assertArrayEquals(pdf, written.toByteArray());
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(downloads, insert.getUri());
        // The saved display name is the given file name with TorleRa_ in front.
        assertEquals("TorleRa_doc.pdf", insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the saved download.
        assertEquals(1, shadowOf(nm).size());
    }
}
