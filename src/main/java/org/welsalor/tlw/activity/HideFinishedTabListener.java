/*
 * Whenever the hide finished tab checkbox changes, asks AppCore to reload the main tabs so the tab
 * set is built again; the old and new values are not looked at.
 */
package org.welsalor.tlw.activity;

import org.alvanex.base.AppCore;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.ValueChangeListener;

class HideFinishedTabListener implements ValueChangeListener
{
    final TaskSettings settings;
    HideFinishedTabListener (TaskSettings _settings)
    {
        this.settings = _settings;
    }

    @Override
    public void onValueChanged(BaseInput param, Object oldValue, Object newValue)
    {
        AppCore.getInstance().reloadMainTabs();
    }
}
