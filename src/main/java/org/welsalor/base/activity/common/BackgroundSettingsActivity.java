package org.welsalor.base.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.tlw.R;

/**
 * Lists AppCore.backgrounds as swatches. A pick is stored as "setting_bk_image" (its index), the
 * value the lists draw through AppCore.applyBackground.
 */
public class BackgroundSettingsActivity extends ActivityWrapper {
    public BackgroundSettingsActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.change_background);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(3);
        grid.setAdapter(new BackgroundSwatchAdapter(this));
        grid.setOnItemClickListener(new BackgroundPickListener(this));
        setContentView(grid);
    }
}
