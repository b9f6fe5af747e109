/*
 * Click handler that calls the owner's done callback when one is set, then resets the owner's
 * action state to 0 in either case.
 */
package org.alvanex.base;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    ActionClickListener(AppCore owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if(owner.actionCallback != null)
            owner.actionCallback.onDone();
        owner.actionState = 0;
    }

    final AppCore owner;
}
