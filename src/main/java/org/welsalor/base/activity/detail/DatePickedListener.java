/*
 * Writes the picked date into the shared Calendar, then opens a time picker at that Calendar's
 * hour and minute, using the device's 12/24-hour setting. Its TimePickedListener reads cal and
 * listener back through this object.
 */
package org.welsalor.base.activity.detail;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import java.util.Calendar;

import org.alvanex.base.OnDateSelectedListener;

/** The date of BaseDetailWrapper.showDateTimePicker; the time picker follows. */
class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    final BaseDetailWrapper owner;
    final Calendar cal;
    final int titleRes;
    final OnDateSelectedListener listener;

    DatePickedListener(BaseDetailWrapper owner, Calendar cal, int titleRes, OnDateSelectedListener listener) {
        this.owner = owner;
        this.cal = cal;
        this.titleRes = titleRes;
        this.listener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // set(year, month, day) leaves the hour and minute as they were, so the time picker starts
        // from them; month is zero-based, as the picker supplies it.
        cal.set(year, month, day);
        TimePickerDialog timeDialog = new TimePickerDialog(owner.getActivity(), new TimePickedListener(this),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), DateFormat.is24HourFormat(owner.getActivity()));
        timeDialog.setTitle(titleRes);
        timeDialog.show();
    }
}
