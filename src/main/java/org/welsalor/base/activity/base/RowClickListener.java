package org.welsalor.base.activity.base;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a row of the list screen goes to its onListItemClick. */
class RowClickListener implements AdapterView.OnItemClickListener {
    final ListActivityWrapper owner;

    RowClickListener(ListActivityWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.onListItemClick(owner.getListView(), view, position, id);
    }
}
