package org.alvanex.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences: one instance (the app's settings subclass), backed by the default
 * SharedPreferences so that preference screens share it. The constructor makes it the instance.
 */
public class AppSettings {
    private static final String KEY_INITIALIZED = "app_initialized";

    protected static AppSettings instance;

    protected SharedPreferences preferences;
    protected Context context;
    /** Set once init has run; change notices before that are ignored. */
    protected boolean initialized;
    /** Held here because SharedPreferences keeps its listeners only weakly. */
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    protected AppSettings() {
        instance = this;
    }

    public static AppSettings getInstance() { return instance; }

    public static AppSettings getSettings() { return instance; }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        initDefaults();
        listener = new PreferenceChangeListener(this);
        preferences.registerOnSharedPreferenceChangeListener(listener);
        initialized = true;
    }

    protected void initDefaults() {
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    public SharedPreferences getPreferences() { return preferences; }

    /** Whether the first launch has been completed (kept across starts). */
    public boolean isInitialized() { return getBoolean(KEY_INITIALIZED, false); }

    public void setInitialized(boolean value) { putBoolean(KEY_INITIALIZED, value); }

    // Nothing in the app asks whether this is the first launch (onFinish already runs only then).
    public void setFirstLaunch(boolean value) { }

    // The screens reload on the refresh broadcasts, so no screen reads a refresh flag.
    public void setNeedRefresh(boolean value) { }

    // The app has no lock screen: nothing is ever locked, so there is no unlocked state to keep.
    public boolean isKeepUnlocked() { return false; }

    public void setUnlocked(boolean value) { }

    public int getScreenWidth() { return context.getResources().getDisplayMetrics().widthPixels; }

    /** Background colour of tips shown at the bottom of a screen. */
    public int getTipBackground() { return 0xee333333; }

    public boolean isEnabled(String key) { return getBoolean(key, false); }

    public boolean getBoolean(String key) { return getBoolean(key, false); }

    public boolean getBoolean(String key, boolean def) { return preferences.getBoolean(key, def); }

    public int getInt(String key, int def) { return preferences.getInt(key, def); }

    public long getLong(String key, long def) { return preferences.getLong(key, def); }

    public String getString(String key, String def) { return preferences.getString(key, def); }

    public void putBoolean(String key, boolean value) { preferences.edit().putBoolean(key, value).apply(); }

    public void putInt(String key, int value) { preferences.edit().putInt(key, value).apply(); }

    public void putLong(String key, long value) { preferences.edit().putLong(key, value).apply(); }

    public void putString(String key, String value) { preferences.edit().putString(key, value).apply(); }
}
