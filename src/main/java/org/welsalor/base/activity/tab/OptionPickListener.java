/*
 * Passes a pick from the header's options list to the tab screen as its list index, which
 * onOptionSelected maps to an action.
 */
package org.welsalor.base.activity.tab;

import android.content.DialogInterface;

/**
 * Tells the tab screen which option was picked.
 */
class OptionPickListener implements DialogInterface.OnClickListener {
    final CategoryTabActivity owner;

    OptionPickListener(CategoryTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onOptionSelected(which);
    }
}
