/*
 * Finishes the form's screen directly; checkInput and saveTask never run, so nothing typed is
 * stored.
 */
package org.welsalor.base.activity.edit;

import android.view.View;

/**
 * Closes the form without saving.
 */
class CancelClickListener implements View.OnClickListener {
    final BaseEditWrapper form;

    CancelClickListener(BaseEditWrapper form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        form.finish();
    }
}
