package org.alvanex.base;

import android.content.SharedPreferences;

/**
 * Hands preference changes to AppSettings. Only the current instance hears them (an earlier one
 * may still be registered); clear() reports a null key.
 */
class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    PreferenceChangeListener(AppSettings owner) {
        this.owner = owner;
    }

    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null && AppSettings.instance == owner)
            owner.onSharedPreferenceChanged(prefs, key);
    }

    final AppSettings owner;
}
