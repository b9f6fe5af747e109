package com.d.a;

import android.view.View;

/**
 * Stands in for the outside bottom tip dialog library (com.d.a), written from our callers only:
 * the listener of a tap on the dialog's content.
 */
public interface t {
    void a(a_2 dialog, View v);
}
