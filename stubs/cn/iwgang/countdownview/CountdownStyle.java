package cn.iwgang.countdownview;

/**
 * Stands in for the outside countdown view library, written from our callers only: the colour a
 * countdown is drawn in and whether it keeps counting.
 */
public class CountdownStyle {
    final int color;
    final boolean ticking;

    public CountdownStyle(int color, boolean ticking) {
        this.color = color;
        this.ticking = ticking;
    }
}
