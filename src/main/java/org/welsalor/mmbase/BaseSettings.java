package org.welsalor.mmbase;

import android.content.SharedPreferences;

import org.alvanex.base.AppSettings;

/**
 * Settings shared by the apps of this base: the app's settings class extends it and sets
 * {@link #current}.
 */
public abstract class BaseSettings extends AppSettings {
    protected static BaseSettings current;

    public abstract int getAppType();

    /** Index into AppCore.backgrounds of the list background. */
    public abstract int getBackgroundImage();

    protected int readInt(SharedPreferences prefs, String key, int def) {
        return prefs.getInt(key, def);
    }

    protected boolean isChecked(String key) {
        return getBoolean(key, false);
    }

    protected void copyInt(String from, String to, int def) {
        putInt(to, getInt(from, def));
    }

    protected void copyBoolean(String from, String to, boolean def) {
        putBoolean(to, getBoolean(from, def));
    }

    protected void copyLong(String from, String to, long def) {
        putLong(to, getLong(from, def));
    }
}
