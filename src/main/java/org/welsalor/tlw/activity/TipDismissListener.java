/*
 * Listener handed to the drag sort tip call chain in DragSortTipCallback; its one callback calls c
 * on the dialog object it receives.
 */
package org.welsalor.tlw.activity;

import android.view.View;

class TipDismissListener implements com.d.a.t
{
    final DragSortTipCallback parent;
    TipDismissListener (DragSortTipCallback _parent)
    {
        this.parent = _parent;
    }

    @Override
    public void a(com.d.a.a_2 dialog, View v)
    {
        dialog.c();
    }
}
