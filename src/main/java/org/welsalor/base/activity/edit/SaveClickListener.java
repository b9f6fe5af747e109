package org.welsalor.base.activity.edit;

import android.view.View;

/**
 * Checks the form's input and saves it.
 */
class SaveClickListener implements View.OnClickListener {
    final BaseEditWrapper form;

    SaveClickListener(BaseEditWrapper form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.save();
    }
}
