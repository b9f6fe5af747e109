package com.d.a;

import android.view.View;

/**
 * Stands in for the outside bottom tip dialog library (com.d.a), written from our callers only:
 * holds the dialog's content view.
 */
public class z {
    final View view;

    public z(View view) {
        this.view = view;
    }
}
