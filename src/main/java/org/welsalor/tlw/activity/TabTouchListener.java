/*
 * Turns a touch release on the tab that is already selected into opening the category editor,
 * sliding in from the bottom; a touch on any other tab goes on to normal tab switching.
 */
package org.welsalor.tlw.activity;

import android.view.MotionEvent;
import android.view.View;

import org.welsalor.tlw.R;

class TabTouchListener implements View.OnTouchListener {
    /**
     * Compared against the host's current tab on each release.
     */
    private int tabIndex;
    final TabbedTaskActivity activity;

    public TabTouchListener(TabbedTaskActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (activity.tabHost.getCurrentTab() == tabIndex) {
                activity.startCategoryEdit();
                activity.getActivity().overridePendingTransition(R.anim.slide_bottom_to_top, R.anim
                    .slide_top_to_bottom);
            }
        }
        // Returning false leaves the event to the tab's own handling, so selection still works.
        return false;
    }
}
