/*
 * Shows one task's tomato, read from TomatoManager by the id and module taken from the intent, and
 * lets the user start, pause, resume or stop it. run() redraws the countdown and shows only the
 * buttons that the state allows. While running it posts itself again on the main-thread handler
 * every second; onResume starts this loop and onPause removes it. Each click writes the change
 * through TomatoManager at the current time, asks AppCore to reload the task list, and redraws.
 */
package org.welsalor.tmtw.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import org.alvanex.base.AppCore;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.tlw.R;
import org.welsalor.tmtw.tomato.Tomato;
import org.welsalor.tmtw.tomato.TomatoManager;

/**
 * A task's tomato: its title, the countdown and start / pause / resume / stop. Started with
 * "_id_", "_title_" and "_module_".
 */
public class TomatoActivity extends BaseActivity implements View.OnClickListener, Runnable {
    private long id;
    private int module;
    private TextView countdown;
    private Button start, pause, resume, stop;
    /**
     * Running state seen by the previous run(). A drop to neither running nor paused means
     * getTomato completed the tomato when its time ran out.
     */
    private boolean wasRunning;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntentExtras().getLong("_id_");
        module = getIntentExtras().getInt("_module_");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntentExtras().getString("_title_"));
        title.setTextSize(20);
        root.addView(title);
        countdown = new TextView(this);
        countdown.setTextSize(48);
        root.addView(countdown);
        start = addButton(root, R.string.tomato_start);
        pause = addButton(root, R.string.tomato_pause);
        resume = addButton(root, R.string.tomato_resume);
        stop = addButton(root, R.string.tomato_stop);
        setContentView(root);
    }

    private Button addButton(LinearLayout root, int label) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(this);
        root.addView(button);
        return button;
    }

    @Override
    protected void onResume() {
        super.onResume();
        run();
    }

    @Override
    protected void onPause() {
        // Stops the ticking while the screen is not in front; onResume starts it again.
        handler.removeCallbacks(this);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        TomatoManager manager = TomatoManager.getInstance();
        long now = System.currentTimeMillis();
        // Any other clicked view counts as stop; only the four buttons get this listener in
        // addButton.
        if (v == start)
            manager.start(id, module, now);
        else if (v == pause)
            manager.pause(id, module, now);
        else if (v == resume)
            manager.resume(id, module, now);
        else
            manager.stop(id, module, now);
        // Cleared so that run() does not take a stop the user just clicked for a completion and
        // reload the list a second time.
        wasRunning = false;
        // The list rows show the countdown and the worked hours.
        AppCore.getInstance().reloadTaskList();
        run();
    }

    /** Shows the state; ticks every second while running. */
    @Override
    public void run() {
        // Drops any pending tick, so that calls from onResume, onClick and the tick itself leave
        // at most one loop.
        handler.removeCallbacks(this);
        Tomato tomato = TomatoManager.getInstance().getTomato(id, module);
        boolean running = tomato != null && tomato.isRunning(), paused = tomato != null && tomato.isPaused();
        // A stopped tomato, or one never started, shows the full TOMATO_LENGTH of 25 minutes; a
        // paused one shows its frozen remainder, for example 10 minutes.
        long left = running || paused ? tomato.getRemainingTime() : TomatoManager.TOMATO_LENGTH;
        countdown.setText(CountdownView.text(left));
        start.setVisibility(running || paused ? View.GONE : View.VISIBLE);
        pause.setVisibility(running ? View.VISIBLE : View.GONE);
        resume.setVisibility(paused ? View.VISIBLE : View.GONE);
        stop.setVisibility(running || paused ? View.VISIBLE : View.GONE);
        if (wasRunning && !running && !paused)
            AppCore.getInstance().reloadTaskList(); // its time was up: completed
        wasRunning = running;
        // The tick goes on only while running; a paused or stopped tomato is drawn once.
        if (running)
            handler.postDelayed(this, 1000);
    }
}
