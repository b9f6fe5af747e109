/*
 * run reads a remind's row through queryRemind, lets showRemind display it, then alerts and calls
 * onReminded, in that order. The sound player is static, so one remind sound at most plays at a
 * time across all instances. ring stops any earlier sound first, and stopAlert, which
 * BaseAlarmActivity calls, releases it.
 */
package org.welsalor.mmbase;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import org.alvanex.base.AppSettings;
import org.welsalor.mmbase.util.AlarmUtils;

/**
 * One fired remind: shows it, rings or vibrates as the remind settings say, and records it.
 */
public abstract class BaseRemind {
    /**
     * Shared by all reminds; null while no sound plays or after stopAlert.
     */
    private static MediaPlayer player;
    protected final Context appContext;
    protected final long remindId;

    protected BaseRemind(Context context, long remindId) {
        this.appContext = context.getApplicationContext();
        this.remindId = remindId;
    }

    /** Does nothing when the remind's row is gone. */
    public void run() {
        Cursor cursor = queryRemind(remindId);
        // A null or empty cursor ends the run with no sound and no onReminded call.
        if (cursor == null)
            return;
        try {
            if (!cursor.moveToFirst())
                return;
            showRemind(appContext, cursor);
        } finally {
            // Closed before alert, so showRemind must not hold on to the cursor.
            cursor.close();
        }
        alert();
        onReminded(remindId);
    }

    /** setting_remind_type: 0 ring, 1 vibrate, 2 both. */
    protected void alert() {
        AppSettings settings = AppSettings.getInstance();
        int type = settings.getInt("setting_remind_type", 0);
        // Any type other than 1 rings and any other than 0 vibrates, so values past 2 act like 2.
        if (type != 1)
            ring(settings.getInt("setting_remind_ringtone_count", 1), settings.getBoolean("setting_remind_ringtone_loop", false));
        int vibrateCount = settings.getInt("setting_remind_vibrate_count", 1);
        if (type != 0 && vibrateCount > 0) {
            // Pause and buzz pairs with no repeat: a count of 3 gives 0, 800, 400, 800, 400, 800,
            // meaning three 800 ms buzzes 400 ms apart, starting at once.
            long[] pattern = new long[vibrateCount * 2];
            for (int i = 0; i < vibrateCount; i++) {
                pattern[2 * i] = i == 0 ? 0 : 400;
                pattern[2 * i + 1] = 800;
            }
            Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            // From API 26 the VibrationEffect form is used, before it the long[] form.
            if (vibrator != null && Build.VERSION.SDK_INT >= 26)
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
            else if (vibrator != null)
                vibrator.vibrate(pattern, -1);
        }
    }

    /** Plays the default alarm sound count times, or until stopAlert when looping. */
    private void ring(final int count, boolean loop) {
        stopAlert();
        // A count of zero or less plays nothing unless looping.
        if (count <= 0 && !loop)
            return;
        try {
            MediaPlayer mp = new MediaPlayer();
            mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
            mp.setDataSource(appContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            mp.setLooping(loop);
            mp.setOnCompletionListener(new RingAgainListener(count));
            mp.prepare();
            mp.start();
            // Stored only once start has succeeded, so a failure leaves player null, as stopAlert
            // left it.
            player = mp;
        } catch (Exception e) {
            AlarmUtils.logError(this, "Cannot play the remind sound: " + e);
        }
    }

    /** Stops the remind sound, if one plays. */
    public static void stopAlert() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    protected abstract Cursor queryRemind(long remindId);

    protected abstract void showRemind(Context context, Cursor cursor);

    protected abstract void onReminded(long remindId);

    /** The receiver and the screen of this kind of remind. */
    protected abstract Class getReceiverClass();

    protected abstract Class getActivityClass();
}
