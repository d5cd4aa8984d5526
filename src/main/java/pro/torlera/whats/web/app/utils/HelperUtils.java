package pro.torlera.whats.web.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.preference.PrefManager;

/**
 * App-wide helpers: the stored purchase, rating, privacy and CSS values (all in PrefManager), and
 * the intents that leave the app (store page, e-mail, share, privacy policy, app settings).
 */
public class HelperUtils {
    /**
     * Bundle key under which a FileCleanerMenuItem travels to FileDetailsActivity and its
     * fragments.
     */
    public static final String KEY_CATEGORY = "key_category";

    private static final String KEY_USER_PURCHASE = "key_user_purchase";
    private static final String KEY_USER_RATED = "key_user_rated";
    private static final String KEY_PRIVACY_ACCEPTED = "key_privacy_accepted";
    private static final String KEY_PURCHASE_SHOWN_TIME = "key_purchase_shown_time";
    private static final String KEY_CSS = "css_value";

    /**
     * The purchase screen is offered again only after this long since setTime recorded it.
     */
    private static final long PURCHASE_SCREEN_INTERVAL = 24L * 60 * 60 * 1000;

    /**
     * Placeholder addresses: the feedback mailbox and the privacy policy page.
     */
    private static final String FEEDBACK_EMAIL = "feedback@example.com";
    private static final String PRIVACY_POLICY_URL = "https://example.com/privacy-policy";
    private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * The stored purchase flag; false until setKeyUserPurchase stores true.
     */
    public static boolean isUserPurchaseProduct(Context context) {
        return new PrefManager(context).getBoolean(KEY_USER_PURCHASE);
    }

    public static void setKeyUserPurchase(Context context, boolean purchased) {
        new PrefManager(context).setBoolean(KEY_USER_PURCHASE, purchased);
    }

    /**
     * Whether the user accepted the privacy policy; false until a value is stored under
     * KEY_PRIVACY_ACCEPTED.
     */
    public static boolean isUserAcceptPrivacyPolicy(Context context) {
        return new PrefManager(context).getBoolean(KEY_PRIVACY_ACCEPTED);
    }

    /**
     * Records when the purchase screen was shown; showPurchase reads it.
     */
    public static void setTime(Context context) {
        new PrefManager(context).setLong(KEY_PURCHASE_SHOWN_TIME, System.currentTimeMillis());
    }

    /**
     * True for a user who has not purchased, when the purchase screen was never shown or was last
     * shown PURCHASE_SCREEN_INTERVAL ago or more.
     */
    public static boolean showPurchase(Context context) {
        if (isUserPurchaseProduct(context)) {
            return false;
        }
        long lastShown = new PrefManager(context).getLong(KEY_PURCHASE_SHOWN_TIME);
        return lastShown == 0 || System.currentTimeMillis() - lastShown >= PURCHASE_SCREEN_INTERVAL;
    }

    /**
     * Stores the CSS value fetched from Remote Config.
     */
    public static void setCSS(Context context, String css) {
        new PrefManager(context).setString(KEY_CSS, css);
    }

    /**
     * The CSS stored by setCSS, or "" when none was stored.
     */
    public static String getCSS(Context context) {
        return new PrefManager(context).getString(KEY_CSS);
    }

    public static void setUserRated(Context context, boolean rated) {
        new PrefManager(context).setBoolean(KEY_USER_RATED, rated);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Opens the app's page in the Play Store app, or in the browser when no store app handles
     * market:// links.
     */
    public static void goMarket(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL + context.getPackageName())));
        }
    }

    /**
     * E-mail to the feedback address with the given text as the subject.
     */
    public static void showEmailIntent(String subject, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        startEmail(intent, context);
    }

    /**
     * E-mail to the feedback address with a subject and a body.
     */
    public static void showEmailIntent(String subject, String message, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        startEmail(intent, context);
    }

    private static void startEmail(Intent intent, Context context) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No email app found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares the app's store link as plain text through the system chooser.
     */
    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, PLAY_STORE_URL + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Opens the privacy policy page in a browser.
     */
    public static void visitPP(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No browser found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After a permanent permission denial: a dialog whose positive button opens this app's page
     * in the system settings, where the permission can be granted.
     */
    public static void showSettingsDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("Go to settings", (dialog, which) -> {
            dialog.cancel();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        });
        builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        builder.show();
    }
}
