package org.welsalor.base.input;

import android.content.ContentValues;
import android.content.Context;
import android.widget.TextView;

import org.welsalor.base.dao.AlarmDao;
import org.welsalor.tlw.R;

/**
 * The repeat rule of a task. The value is the id of its AlarmDao row, 0 when it does not repeat.
 * Picking daily, weekly, monthly or yearly stores the rule (every 1, never ending) starting at the
 * start date; while disabled the row shows the disable tips and counts as no repeat.
 */
public class RepeatInput extends BaseInput {
    private long alarmId;
    private long startDate;
    private boolean enabled = true;
    private String disableTips;
    private TextView valueView;

    public RepeatInput(Context context) {
        super(context);
    }

    @Override
    protected void buildInput() {
        valueView = addValueView();
    }

    @Override
    void onRowClick() {
        if (enabled) {
            showChoiceDialog(getContext().getResources().getStringArray(R.array.edit_repeat_labels), -1);
        }
    }

    @Override
    void onChoice(int index) {
        setRepeatType(index);
    }

    /** 0 none, 1 daily, 2 weekly, 3 monthly, 4 yearly. */
    public void setRepeatType(int repeatType) {
        beforeValueChange();
        if (repeatType == 0) {
            alarmId = 0;
        } else {
            ContentValues cv = new ContentValues();
            cv.put("repeatType", repeatType);
            cv.put("repeatCount", 1);
            cv.put("endDateType", 0);
            cv.put("startDateTime", startDate);
            if (alarmId > 0) {
                AlarmDao.me().update(alarmId, cv);
            } else {
                alarmId = AlarmDao.me().insert(cv);
            }
        }
        updateDisplay();
        afterValueChange();
    }

    @Override
    public void updateDisplay() {
        valueView.setText(enabled && alarmId > 0 ? AlarmDao.me().getSummary(alarmId)
                : getContext().getResources().getStringArray(R.array.edit_repeat_labels)[0]);
        container.setAlpha(enabled ? 1f : 0.5f);
        setTipsText(enabled ? null : disableTips);
    }

    @Override
    protected int getValueType() {
        return TYPE_LONG;
    }

    @Override
    protected Object getValueObject() {
        return getValue();
    }

    @Override
    protected void setValueObject(Object v) {
        alarmId = (Long) v;
    }

    public long getValue() {
        return enabled ? alarmId : 0;
    }

    public void setInputValue(long alarmId) {
        this.alarmId = Math.max(alarmId, 0);
        refreshDisplay();
    }

    @Override
    public boolean isEmpty() {
        return getValue() <= 0;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setDisableTips(String tips) {
        disableTips = tips;
        refreshDisplay();
    }

    public void setEnable(boolean enable) {
        enabled = enable;
        refreshDisplay();
    }
}
