package org.welsalor.base.input;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import org.welsalor.base.field.OnValueChangedListener;
import org.welsalor.base.util.DateUtil;
import org.welsalor.tlw.R;

/**
 * A date and time, picked in a date then a time dialog. The value is in milliseconds, 0 when empty.
 */
public class DateTimeInput extends BaseInput {
    private long time;
    private boolean showClearBtn;
    private TextView valueView;
    private TextView clearView;

    public DateTimeInput(Context context) {
        super(context);
    }

    public void setShowClearBtn(boolean show) {
        showClearBtn = show;
        refreshDisplay();
    }

    @Override
    protected void buildInput() {
        valueView = addValueView();
        clearView = new TextView(getContext());
        clearView.setText(R.string.edit_clear);
        clearView.setPadding(dpToPx(10), 0, 0, 0);
        clearView.setOnClickListener(new ClearTimeListener(this));
        container.addView(clearView);
    }

    @Override
    void onRowClick() {
        Calendar c = Calendar.getInstance();
        if (time > 0) {
            c.setTimeInMillis(time);
        } else {
            c.add(Calendar.HOUR_OF_DAY, 1);
            c.set(Calendar.MINUTE, 0);
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        new DatePickerDialog(getContext(), new DateTimePickedListener(this, c),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    void pickTime(Calendar c) {
        new TimePickerDialog(getContext(), new DateTimePickedListener(this, c),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    void change(long newTime) {
        beforeValueChange();
        time = newTime;
        updateDisplay();
        afterValueChange();
    }

    @Override
    public void updateDisplay() {
        valueView.setText(time > 0 ? DateUtil.formatDateTime(time) : "");
        clearView.setVisibility(showClearBtn && time > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getValueType() {
        return TYPE_LONG;
    }

    @Override
    protected Object getValueObject() {
        return time;
    }

    @Override
    protected void setValueObject(Object v) {
        time = (Long) v;
    }

    public long getValue() {
        return time;
    }

    public void setInputValue(long value) {
        time = Math.max(value, 0);
        refreshDisplay();
    }

    @Override
    public boolean isEmpty() {
        return time <= 0;
    }

    public boolean isLaterThan(DateTimeInput other) {
        return time > other.getValue();
    }

    public void setOnValueChangeListener(OnValueChangedListener listener) {
        setListener(listener);
    }
}
