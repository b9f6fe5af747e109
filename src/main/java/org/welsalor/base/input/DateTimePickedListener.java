package org.welsalor.base.input;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Puts the date picked into the calendar and asks for the time; the time picked then sets the
 * input's value.
 */
class DateTimePickedListener implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    final DateTimeInput input;
    final Calendar calendar;

    DateTimePickedListener(DateTimeInput input, Calendar calendar) {
        this.input = input;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        calendar.set(year, month, day);
        input.pickTime(calendar);
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        input.change(calendar.getTimeInMillis());
    }
}
