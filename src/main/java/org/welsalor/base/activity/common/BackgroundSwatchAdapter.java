/*
 * Gives the background grid one ImageView per entry of AppCore.backgrounds, each showing that
 * entry's drawableId; a swatch's grid position is the same index the pick listener stores.
 */
package org.welsalor.base.activity.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import org.alvanex.base.AppCore;
import org.alvanex.base.IntRange;

/** The swatches of the background screen, one per AppCore.backgrounds entry. */
class BackgroundSwatchAdapter extends ArrayAdapter<IntRange> {
    final BackgroundSettingsActivity owner;

    BackgroundSwatchAdapter(BackgroundSettingsActivity owner) {
        super(owner.getContext(), 0, AppCore.getInstance().backgrounds);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view this adapter hands out is an ImageView, so a recycled one can be cast and
        // reused; its size, scale and image are set again below.
        ImageView swatch = convertView != null ? (ImageView) convertView : new ImageView(getContext());
        swatch.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
        swatch.setScaleType(ImageView.ScaleType.CENTER_CROP);
        swatch.setImageResource(getItem(position).drawableId);
        return swatch;
    }
}
