package org.welsalor.tlw.core;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Told of a tap on a task row's check box: the task, its priority (which picks the check box
 * image), the row's list position, and the row's check box and title to draw anew.
 */
public interface RemoteItemBinder {
    void bindItem(long taskId, int priority, int position, ImageView stateChecker, TextView title);
}
