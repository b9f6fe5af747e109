package org.welsalor.tmtw.countdown;

import cn.iwgang.countdownview.CountdownStyle;

/**
 * Countdown styles of a tomato in the list rows: a paused one stands still.
 */
public class CountdownStyles {
    public static final CountdownStyle PAUSED = new CountdownStyle(0xff9e9e9e, false);
    public static final CountdownStyle RUNNING = new CountdownStyle(0xffe53935, true);
}
