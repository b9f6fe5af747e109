package org.welsalor.base.activity.base;

import com.shehabic.droppy.i;

/** A pick in a row's popup menu goes to the list screen's onMenuItemClick. */
class PopupItemClickListener implements i.OnItemClickListener {
    final ListActivityWrapper owner;

    PopupItemClickListener(ListActivityWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int id) {
        owner.onMenuItemClick(id);
    }
}
