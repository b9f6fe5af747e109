package org.welsalor.base.activity.base;

import android.view.View;
import android.widget.AdapterView;

/** A long press on a row opens the popup menu, or lets the list open the context menu. */
class RowLongClickListener implements AdapterView.OnItemLongClickListener {
    final ListActivityWrapper owner;

    RowLongClickListener(ListActivityWrapper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // false lets the list open the context menu
        return owner.isPopupMenuEnabled() ? owner.showPopupMenu(view, position) : !owner.hasContextMenu();
    }
}
