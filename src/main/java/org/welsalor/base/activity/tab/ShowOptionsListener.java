/*
 * Opens a plain item list of the three header options when the options button is tapped. The
 * array's order sets the indices that OptionPickListener passes to onOptionSelected, so reordering
 * the array changes which action each item runs.
 */
package org.welsalor.base.activity.tab;

import android.app.AlertDialog;
import android.view.View;

import org.welsalor.tlw.R;

/**
 * Lists the options of the header's options button; OptionPickListener passes the pick on.
 */
class ShowOptionsListener implements View.OnClickListener {
    final CategoryTabActivity owner;

    ShowOptionsListener(CategoryTabActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(owner.getActivity()).setItems(new String[]{
                owner.getString(R.string.main_option_sort), owner.getString(R.string.main_option_settings),
                owner.getString(R.string.main_option_name_check)}, new OptionPickListener(owner)).show();
    }
}
