/*
 * Whenever the hide finished task checkbox changes, asks AppCore to reload the main tabs, since
 * that setting affects both the finished tab and the tab counts.
 */
package org.welsalor.tlw.activity;

import org.alvanex.base.AppCore;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.ValueChangeListener;

class HideFinishedTaskListener implements ValueChangeListener
{
    final TaskSettings settings;
    HideFinishedTaskListener (TaskSettings _settings)
    {
        this.settings = _settings;
    }

    @Override
    public void onValueChanged(BaseInput param, Object oldValue, Object newValue)
    {
        AppCore.getInstance().reloadMainTabs();
    }
}
