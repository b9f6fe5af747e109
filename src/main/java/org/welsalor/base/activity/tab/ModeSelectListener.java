package org.welsalor.base.activity.tab;

/**
 * Told when a mode is picked in the header bar's mode selector.
 */
public interface ModeSelectListener {
    void onModeSelected(int index);
}
