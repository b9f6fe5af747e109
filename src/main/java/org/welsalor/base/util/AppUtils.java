package org.welsalor.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;
import android.widget.TextView;

import java.text.DecimalFormat;

import org.alvanex.base.AppCore;

public class AppUtils {
    private static final int MAX_DISPLAY_LENGTH = 30;

    /** Scales to the given size; the bitmap is returned as it is when a size is not positive. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0)
            return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void log(Object source, String message) {
        Log.d(source == null ? "AppUtils" : source.getClass().getSimpleName(), message);
    }

    /**
     * A system event (date, time or time zone changed): refreshes the widgets and the open
     * screens, so that date-based tabs and rows follow the new date.
     */
    public static void handleBroadcast(Context context) {
        AppCore app = AppCore.getInstance();
        if (app != null) {
            app.reloadMainTabs();
            app.refreshViews(true);
        }
    }

    public static void setStrikeThrough(TextView view, boolean strike) {
        if (strike)
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        else
            view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** At most one decimal, none when whole: 1.5 → "1.5", 2.0 → "2". */
    public static String formatFloat(float value) {
        return new DecimalFormat("0.#").format(value);
    }

    public static int dipToPx(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, int dp) {
        return dipToPx(context, dp);
    }

    /** A title as shown inside a message: one line, long ones shortened. */
    public static String toDisplayText(String text) {
        if (text == null)
            return "";
        String oneLine = text.replace('\n', ' ').trim();
        return oneLine.length() > MAX_DISPLAY_LENGTH ? oneLine.substring(0, MAX_DISPLAY_LENGTH) + "…" : oneLine;
    }
}
