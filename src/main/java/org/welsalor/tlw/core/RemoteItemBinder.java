package org.welsalor.tlw.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fills the image and text of one list row for the item with the given id.
 */
public interface RemoteItemBinder {
    void bindItem(long itemId, int position, int context, ImageView imageView, TextView textView);
}
