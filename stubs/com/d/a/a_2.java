package com.d.a;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Stands in for the outside bottom tip dialog library (com.d.a), written from our callers only:
 * a fluent builder of a dialog at the screen's edge. a(Activity) begins, a(z) content, a(int)
 * gravity, a(boolean) cancelable, a(t) tap listener, c(int) background colour, b(int) height;
 * the first a() builds, the next a() shows, c() dismisses.
 */
public class a_2 {
    private final Activity activity;
    private z content;
    private int gravity = Gravity.BOTTOM;
    private boolean cancelable = true;
    t listener;
    private int background = Color.WHITE;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private Dialog dialog;

    private a_2(Activity activity) {
        this.activity = activity;
    }

    public static a_2 a(Activity activity) { return new a_2(activity); }

    public a_2 a(z content) { this.content = content; return this; }

    public a_2 a(int gravity) { this.gravity = gravity; return this; }

    public a_2 a(boolean cancelable) { this.cancelable = cancelable; return this; }

    public a_2 a(t listener) { this.listener = listener; return this; }

    public a_2 c(int background) { this.background = background; return this; }

    public a_2 b(int height) { this.height = height; return this; }

    public a_2 a() {
        if (dialog == null)
            build();
        else
            dialog.show();
        return this;
    }

    public void c() {
        if (dialog != null)
            dialog.dismiss();
    }

    private void build() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout holder = new FrameLayout(activity);
        holder.setBackgroundColor(background);
        if (content != null)
            holder.addView(content.view);
        holder.setOnClickListener(new ContentClickListener(this));
        dialog.setContentView(holder);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
}
