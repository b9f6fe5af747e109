package org.welsalor.base.input;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.welsalor.base.field.OnValueChangedListener;
import org.welsalor.tlw.R;

/**
 * A date (mode 0), time (mode 1) or date and time (mode 2), picked in dialogs. The value is in
 * milliseconds, 0 when empty.
 */
public class DateTimeInput extends BaseInput {
    public static final int MODE_DATE = 0, MODE_TIME = 1, MODE_DATE_TIME = 2;

    private final int mode;
    private long time;
    private boolean showClearBtn;
    private TextView valueView;
    private TextView clearView;

    public DateTimeInput(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    public DateTimeInput(Context context) {
        this(context, MODE_DATE_TIME);
    }

    public void setShowClearBtn(boolean show) {
        showClearBtn = show;
        if (isBuilt()) {
            updateDisplay();
        }
    }

    @Override
    protected void buildInput() {
        valueView = new TextView(getContext());
        valueView.setGravity(Gravity.RIGHT);
        container.addView(valueView, new LinearLayout.LayoutParams(0, -2, 1));
        clearView = new TextView(getContext());
        clearView.setText(R.string.edit_clear);
        clearView.setPadding(dpToPx(10), 0, 0, 0);
        clearView.setOnClickListener(v -> change(0));
        container.addView(clearView);
        container.setOnClickListener(v -> pick());
    }

    private void pick() {
        final Calendar c = Calendar.getInstance();
        if (time > 0) {
            c.setTimeInMillis(time);
        } else {
            c.add(Calendar.HOUR_OF_DAY, 1);
            c.set(Calendar.MINUTE, 0);
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (mode == MODE_TIME) {
            pickTime(c);
            return;
        }
        new DatePickerDialog(getContext(), (view, year, month, day) -> {
            c.set(year, month, day);
            if (mode == MODE_DATE_TIME) {
                pickTime(c);
            } else {
                change(c.getTimeInMillis());
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime(final Calendar c) {
        new TimePickerDialog(getContext(), (view, hour, minute) -> {
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, minute);
            change(c.getTimeInMillis());
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    private void change(long newTime) {
        beforeValueChange();
        time = newTime;
        updateDisplay();
        afterValueChange();
    }

    @Override
    public void updateDisplay() {
        String pattern = mode == MODE_DATE ? "yyyy-MM-dd" : mode == MODE_TIME ? "HH:mm" : "yyyy-MM-dd HH:mm";
        valueView.setText(time > 0 ? new SimpleDateFormat(pattern).format(new Date(time)) : "");
        clearView.setVisibility(showClearBtn && time > 0 ? TextView.VISIBLE : TextView.GONE);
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
        if (isBuilt()) {
            updateDisplay();
        }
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
