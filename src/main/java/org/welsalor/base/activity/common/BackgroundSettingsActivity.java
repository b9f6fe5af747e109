package org.welsalor.base.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import org.alvanex.base.AppCore;
import org.alvanex.base.AppSettings;
import org.alvanex.base.IntRange;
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
        grid.setAdapter(new ArrayAdapter<IntRange>(getContext(), 0, AppCore.getInstance().backgrounds) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView swatch = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                swatch.setLayoutParams(new GridView.LayoutParams(-1, 240));
                swatch.setScaleType(ImageView.ScaleType.CENTER_CROP);
                swatch.setImageResource(getItem(position).start);
                return swatch;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppSettings.getInstance().putInt("setting_bk_image", position);
                // The tab pages are rebuilt, so the lists draw the new background.
                AppCore.getInstance().reloadMainTabs();
                finish();
            }
        });
        setContentView(grid);
    }
}
