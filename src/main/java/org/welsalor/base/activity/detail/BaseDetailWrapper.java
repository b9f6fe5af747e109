/*
 * Builds the screen in code: a column with a large title and a rows container, and a button strip
 * added below it. Subclasses fill the screen from refreshTaskInfo, which runs on every resume.
 * addItem and addButton only append, so a refresh that does not call clearContent first adds
 * duplicate rows and buttons; layoutButtons then shows or hides the strip. titleView is created
 * only in onCreate, so setTitle cannot be called before it.
 */
package org.welsalor.base.activity.detail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import org.alvanex.base.OnDateSelectedListener;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.util.AppUtils;

/**
 * A details screen: a title, label/value rows in contentLayout (a vertical LinearLayout) and a
 * bottom button row. The rows are built again by refreshTaskInfo on every resume.
 */
public class BaseDetailWrapper extends ActivityWrapper {
    protected View contentLayout;
    private TextView titleView;
    private LinearLayout buttonLayout;

    protected BaseDetailWrapper(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 12 dp converted to pixels for this display, used as padding on all four sides of the
        // column.
        int pad = AppUtils.dipToPx(activity, 12);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout content = addScrollingColumn(root);
        content.setPadding(pad, pad, pad, pad);
        titleView = new TextView(activity);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        content.addView(titleView);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        content.addView(rows);
        // Created here as a LinearLayout; clearContent and addItem cast it back, so anything
        // assigned to it later must be one too.
        contentLayout = rows;
        buttonLayout = new LinearLayout(activity);
        // Added to the root after the column, so the button strip sits at the bottom of the
        // vertical layout.
        root.addView(buttonLayout,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTaskInfo();
    }

    protected void refreshTaskInfo() {
    }

    /** Removes the rows and the buttons. */
    protected void clearContent() {
        ((LinearLayout) contentLayout).removeAllViews();
        buttonLayout.removeAllViews();
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        titleView.setText(title);
    }

    protected void addItem(DetailItem item) {
        LinearLayout row = new LinearLayout(getActivity());
        row.setPadding(0, AppUtils.dipToPx(getContext(), 6), 0, AppUtils.dipToPx(getContext(), 6));
        TextView label = new TextView(getActivity());
        label.setText(item.label);
        // A size of 0 or less keeps the default, 14 sp for labels and 16 sp for values; for
        // example, a labelTextSize of 18 gives an 18 sp label.
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.labelTextSize > 0 ? item.labelTextSize : 14);
        label.setPadding(0, 0, AppUtils.dipToPx(getContext(), 12), 0);
        TextView value = new TextView(getActivity());
        value.setText(item.value);
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.valueTextSize > 0 ? item.valueTextSize : 16);
        // Colour 0 keeps the theme's text colour, so fully transparent black cannot be requested.
        if (item.color != 0)
            value.setTextColor(item.color);
        row.addView(label);
        row.addView(value);
        ((LinearLayout) contentLayout).addView(row);
    }

    protected void addRow(int labelRes, String value) {
        DetailItem item = new DetailItem();
        item.label = getString(labelRes);
        item.value = value;
        addItem(item);
    }

    protected void addButton(int textRes, View.OnClickListener listener) {
        addWeightedButton(buttonLayout, getString(textRes), listener);
    }

    /** Shows the button row once the buttons are added. */
    protected void layoutButtons() {
        // Hides the strip when no buttons were added, so it takes no space.
        buttonLayout.setVisibility(buttonLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    protected void showConfirm(String message, DialogInterface.OnClickListener onOk) {
        showConfirmDialog(message, onOk);
    }

    /**
     * A date picker, then a time picker (no caller asks for the date only), starting at cal; the
     * result goes to listener.
     */
    public void showDateTimePicker(Calendar cal, int titleRes, OnDateSelectedListener listener, boolean dateOnly) {
        // The picker starts at cal's date. The listeners then change cal itself in place, so the
        // caller's Calendar object ends up holding the chosen date and time.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickedListener(this, cal, titleRes, listener),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(titleRes);
        dialog.show();
    }
}
