/*
 * Reacts to every value change on an input field by calling updateRepeatEnable on the owning
 * TaskEditActivity2. It ignores which field changed and both the old and new values.
 */
package org.welsalor.tlw.activity;

import org.welsalor.base.field.InputField;
import org.welsalor.base.field.OnValueChangedListener;

class ActivityRefreshListener implements OnValueChangedListener {
    final TaskEditActivity2 owner;

    ActivityRefreshListener(TaskEditActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged( InputField field, Object newValue, Object oldValue )
    {
        owner.updateRepeatEnable();
    }
}
