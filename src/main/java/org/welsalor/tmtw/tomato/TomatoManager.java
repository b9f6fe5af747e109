package org.welsalor.tmtw.tomato;

import android.content.Context;
import android.content.SharedPreferences;

import org.alvanex.base.AppCore;

/**
 * Keeps each task's tomato (a 25-minute work session) and the time worked on it, per task id and
 * module, in the "tomato" SharedPreferences. Methods taking `now` run at that time (ms).
 */
public class TomatoManager {
    public static final long TOMATO_LENGTH = 25 * 60 * 1000L;
    private static TomatoManager instance;
    private final SharedPreferences prefs;

    TomatoManager(Context context) {
        prefs = context.getSharedPreferences("tomato", Context.MODE_PRIVATE);
    }

    public static TomatoManager getInstance() {
        if (instance == null)
            instance = new TomatoManager(AppCore.getInstance().getContext());
        return instance;
    }

    /** The task's tomato, null when it never had one. */
    public Tomato getTomato(long id, int module) {
        return getTomato(id, module, System.currentTimeMillis());
    }

    /** A running tomato whose time is up is completed (stopped, its time worked) first. */
    public Tomato getTomato(long id, int module, long now) {
        String key = key(id, module);
        if (!prefs.contains(key + "state"))
            return null;
        Tomato tomato = new Tomato();
        tomato.state = prefs.getInt(key + "state", Tomato.STOPPED);
        tomato.startTime = prefs.getLong(key + "start", 0);
        tomato.left = prefs.getLong(key + "left", 0);
        if (tomato.isRunning() && tomato.getRemainingTime(now) == 0)
            return stop(id, module, now);
        return tomato;
    }

    /** Worked time of all the task's tomatoes (ms). */
    public long getAccumulatedTime(long id, int module) {
        return prefs.getLong(key(id, module) + "worked", 0);
    }

    public Tomato start(long id, int module, long now) {
        return save(id, module, Tomato.RUNNING, now, TOMATO_LENGTH, 0);
    }

    public Tomato pause(long id, int module, long now) {
        Tomato tomato = getTomato(id, module, now);
        if (tomato == null || !tomato.isRunning())
            return tomato;
        return save(id, module, Tomato.PAUSED, now, tomato.getRemainingTime(now), tomato.left - tomato.getRemainingTime(now));
    }

    public Tomato resume(long id, int module, long now) {
        Tomato tomato = getTomato(id, module, now);
        if (tomato == null || !tomato.isPaused())
            return tomato;
        return save(id, module, Tomato.RUNNING, now, tomato.left, 0);
    }

    /** Stops the tomato (also when its time is up) and adds the time it ran since last (re)start. */
    public Tomato stop(long id, int module, long now) {
        String key = key(id, module);
        int state = prefs.getInt(key + "state", Tomato.STOPPED);
        long left = prefs.getLong(key + "left", 0);
        long worked = 0;
        if (state == Tomato.RUNNING)
            worked = Math.min(left, Math.max(0, now - prefs.getLong(key + "start", now)));
        return save(id, module, Tomato.STOPPED, now, 0, worked);
    }

    private Tomato save(long id, int module, int state, long now, long left, long worked) {
        String key = key(id, module);
        prefs.edit().putInt(key + "state", state).putLong(key + "start", now).putLong(key + "left", left)
                .putLong(key + "worked", getAccumulatedTime(id, module) + worked).apply();
        Tomato tomato = new Tomato();
        tomato.state = state;
        tomato.startTime = now;
        tomato.left = left;
        return tomato;
    }

    private static String key(long id, int module) {
        return module + "_" + id + "_";
    }
}
