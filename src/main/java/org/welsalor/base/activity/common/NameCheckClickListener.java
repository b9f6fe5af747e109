/*
 * Trims the entered name and, only when something is left, asks the screen's nameExists and shows
 * the matching message; a blank field leaves the previous message as it was.
 */
package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.tlw.R;

/** The Check button: the message tells whether the entered name exists. */
class NameCheckClickListener implements View.OnClickListener {
    final BaseNameCheckActivity owner;

    NameCheckClickListener(BaseNameCheckActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String name = owner.nameText.getText().toString().trim();
        if (name.length() > 0)
            owner.message.setText(owner.nameExists(name) ? R.string.name_check_exists : R.string.name_check_new);
    }
}
