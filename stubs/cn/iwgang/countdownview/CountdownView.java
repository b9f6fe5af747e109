package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stands in for the outside countdown view library, written from our callers only: a(long) starts
 * counting down that many milliseconds, shown as mm:ss; a(CountdownStyle) sets the colour it is drawn
 * in, and a still style holds the count where it is.
 */
public class CountdownView extends TextView {
    long endTime;
    private final CountdownTick tick = new CountdownTick(this);

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(long millis) {
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        tick.run();
    }

    public void a(CountdownStyle style) {
        setTextColor(style.color);
        if (!style.ticking)
            removeCallbacks(tick);
    }

    /** The mm:ss text of that many milliseconds, a started second counting whole. */
    public static String text(long millis) {
        long seconds = (millis + 999) / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
