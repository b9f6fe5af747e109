package org.welsalor.tmtw.tomato;

/**
 * One task's tomato: stopped, running (counting down from startTime) or paused.
 */
public class Tomato {
    static final int STOPPED = 0, RUNNING = 1, PAUSED = 2;

    int state;
    /** When the tomato was last started or resumed (ms). */
    long startTime;
    /** What was left to run at startTime, or when paused (ms). */
    long left;

    public boolean isRunning() { return state == RUNNING; }

    public boolean isPaused() { return state == PAUSED; }

    public boolean isStopped() { return state == STOPPED; }

    public long getRemainingTime() {
        return getRemainingTime(System.currentTimeMillis());
    }

    public long getRemainingTime(long now) {
        if (state == STOPPED)
            return 0;
        return state == RUNNING ? Math.max(0, left - Math.max(0, now - startTime)) : left;
    }
}
