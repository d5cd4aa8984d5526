package pro.torlera.whats.web.app.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper over the app's own preferences file (the ad library keeps its own, "admob_lib"). Every
 * setter commits synchronously. A missing key reads as "", false or 0, never null.
 */
public class PrefManager {
    private static final String PREF_NAME = "whats_web_pref";

    private final SharedPreferences pref;
    private final SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns "" for a key never set, so callers may call isEmpty() on the result directly.
     */
    public String getString(String key) {
        return pref.getString(key, "");
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        return pref.getBoolean(key, false);
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key) {
        return pref.getInt(key, 0);
    }

    public void setLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key) {
        return pref.getLong(key, 0);
    }
}
