/*
 * Callback that SortTypeListener hands to AppCore.showTipOnce. onDone inflates drag_sort_tips
 * without a parent and passes that view, Gravity.BOTTOM, a TipDismissListener and the tip
 * background from AppSettings along the call chain that follows.
 */
package org.welsalor.tlw.activity;

import android.view.Gravity;
import android.view.View;

import org.alvanex.base.AppSettings;
import org.alvanex.base.DoneCallback;
import org.welsalor.tlw.R;

class DragSortTipCallback implements DoneCallback
{
    final SortTypeListener parent;
    DragSortTipCallback (SortTypeListener _parent)
    {
        this.parent = _parent;
    }

    @Override
    public void onDone()
    {
        View v = parent.activity.getLayoutInflater().inflate(R.layout.drag_sort_tips, null);
        com.d.a.a_2.a(parent.activity.getActivity()).a(new com.d.a.z(v))
                .a(Gravity.BOTTOM).a(false)
                .a(new TipDismissListener(this))
                .c(AppSettings.getInstance().getTipBackground()).b(-2).a().a();
    }
}
