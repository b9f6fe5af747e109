/*
 * Click handler for one priority option of a PriorityView. It wraps the change in the owner's
 * beforeValueChange and afterValueChange calls. In between it stores its fixed priority as the
 * owner's value and redraws the highlight, so the after hook sees the new value and background.
 */
package org.welsalor.tlw.priority;

import android.view.View;

class PriorityClickListener implements View.OnClickListener {
    final PriorityView owner;
    private int priority;

    public PriorityClickListener(PriorityView owner, int priority) {
        this.owner = owner;
        this.priority = priority;
    }

    @Override
    public void onClick(View v) {
        owner.beforeValueChange();
        owner.value = priority;
        owner.updateBackgrounds();
        owner.afterValueChange();
    }
}
