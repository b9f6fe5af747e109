package com.shehabic.droppy;

import android.view.View;

/**
 * Stands in for the outside popup menu library, written from our callers only: a tap on a row
 * closes the popup and hands the row's id to the menu's listener.
 */
class ItemClickListener implements View.OnClickListener {
    final i menu;
    final int id;

    ItemClickListener(i menu, int id) {
        this.menu = menu;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        menu.window.dismiss();
        if (menu.listener != null)
            menu.listener.onItemClick(id);
    }
}
