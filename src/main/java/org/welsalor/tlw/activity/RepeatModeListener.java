/*
 * When the repeat task show mode choice changes, reloads the task list and then updates widgets
 * through AppCore; it does not look at the values passed in.
 */
package org.welsalor.tlw.activity;

import org.alvanex.base.AppCore;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.ValueChangeListener;

class RepeatModeListener implements ValueChangeListener
{
    final TaskSettings settings;
    RepeatModeListener (TaskSettings _settings)
    {
        this.settings = _settings;
    }

    @Override
    public void onValueChanged(BaseInput param, Object oldValue, Object newValue)
    {
    	AppCore.getInstance().reloadTaskList();
        AppCore.getInstance().updateWidgets();
    }
}
