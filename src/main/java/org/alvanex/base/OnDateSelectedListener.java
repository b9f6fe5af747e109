/*
 * Callback that is handed a chosen date as a Calendar value.
 */
package org.alvanex.base;

import java.util.Calendar;

public interface OnDateSelectedListener {
    void onDateSelected(Calendar calendar);
}
