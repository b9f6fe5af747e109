package org.welsalor.base.activity.edit;

import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.ValueChangeListener;

/**
 * Shows or hides the remind rows when reminding or remind at changes.
 */
class RemindVisibleListener implements ValueChangeListener {
    final BaseEditWrapper form;

    RemindVisibleListener(BaseEditWrapper form) {
        this.form = form;
    }

    @Override
    public void onValueChanged(BaseInput input, Object newValue, Object oldValue) {
        form.refreshRemindVisible();
    }
}
