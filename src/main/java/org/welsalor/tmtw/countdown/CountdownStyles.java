package org.welsalor.tmtw.countdown;

/**
 * Countdown text colours of a tomato in the list rows.
 */
public class CountdownStyles {
    public static final int PAUSED = 0xff9e9e9e;
    public static final int RUNNING = 0xffe53935;
}
