/*
 * Wraps the private SharedPreferences file "admob_lib" with typed getters and setters. Each setter
 * writes through one editor made in the constructor and commits at once. Getters fall back to
 * fixed defaults for missing keys: false, 0 or "".
 */
package dev.alam.google.admoblibs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class IPref {
    Context _context;

    @SuppressLint({"CommitPrefEdits"})
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    private static final String PREF_NAME = "admob_lib";
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public IPref(Context context) {
        this._context = context;
        @SuppressLint("GetPrefs") SharedPreferences sp = context.getSharedPreferences(PREF_NAME, this.PRIVATE_MODE);
        this.pref = sp;
        // The editor is created once and reused. Every setter calls commit, which writes
        // synchronously on the caller's thread before it returns.
        this.editor = sp.edit();
    }

    public void setBoolean(String key, Boolean value) {
        this.editor.putBoolean(key, value);
        this.editor.commit();
    }

    public void setString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.commit();
    }

   /**
    * Stores exactly as setString does; the pair differs only on the read side, where getCssString
    * takes its own default.
    */
   public void setCssString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.commit();
    }

    public void setInt(String key, int value) {
        this.editor.putInt(key, value);
        this.editor.commit();
    }

    public boolean getBoolean(String key) {
        return this.pref.getBoolean(key, false);
    }

    /**
     * Nothing is committed when the key is absent, so removing a missing key causes no disk write.
     */
    public void remove(String key){
        if (this.pref.contains(key)) {
            this.editor.remove(key);
            this.editor.commit();
        }
    }

    public String getString(String key) {
        // A missing key yields an empty string rather than null.
        if (this.pref.contains(key)) {
            return this.pref.getString(key, "");
        }
        return "";
    }

    /**
     * Unlike getString, the caller picks the fallback here, and it is returned only when the key
     * is absent.
     */
    public String getCssString(String key,String cssDefaultValue) {

            return this.pref.getString(key, cssDefaultValue);
    }


    public void setLong(String key, long value) {

        // Same synchronous commit as the other setters, written as a chained call.
        editor.putLong(key, value).commit();
    }

    public long getLong(String key) {
        return this.pref.getLong(key, 0);
    }

    public int getInt(String key) {
        return this.pref.getInt(key, 0);
    }
}
