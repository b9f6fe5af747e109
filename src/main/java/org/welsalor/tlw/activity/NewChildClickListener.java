package org.welsalor.tlw.activity;

import android.content.Intent;
import android.view.View;

import org.alvanex.base.AppCore;

/**
 * Opens a new task editor with the task being edited as parent.
 */
class NewChildClickListener implements View.OnClickListener {
    final TaskEditActivity2 owner;

    NewChildClickListener(TaskEditActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        final Intent ti = new Intent( owner.getActivity(), AppCore.getInstance().getTaskEditActivityClass() );
        ti.putExtra( "_parent_id_", owner.recordId );
        owner.startActivity(ti);
    }
}
