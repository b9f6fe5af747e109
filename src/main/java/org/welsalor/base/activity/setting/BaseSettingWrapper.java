package org.welsalor.base.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.tlw.R;

/**
 * A preference screen from R.xml.preference, shown by a fragment in the hosting activity. The
 * preferences live in the default SharedPreferences, the same ones AppSettings reads.
 */
public class BaseSettingWrapper extends ActivityWrapper {
    private PreferenceFragment fragment;

    public BaseSettingWrapper(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new Page();
        // Committed now, so that the screen is loaded when subclasses ask for it.
        getActivity().getFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment).commitNow();
    }

    protected PreferenceScreen getPreferenceScreen() {
        return fragment.getPreferenceScreen();
    }

    public static class Page extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preference);
        }
    }
}
