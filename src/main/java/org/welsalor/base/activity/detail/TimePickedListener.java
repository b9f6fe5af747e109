/*
 * Finishes the two-step pick: the chosen hour and minute go into the Calendar that the date step
 * already filled, and that same Calendar object is then passed to the caller's listener.
 */
package org.welsalor.base.activity.detail;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/** The time after the date of BaseDetailWrapper.showDateTimePicker: the whole minute goes to the listener. */
class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
    final DatePickedListener owner;

    TimePickedListener(DatePickedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        Calendar cal = owner.cal;
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        owner.listener.onDateSelected(cal);
    }
}
