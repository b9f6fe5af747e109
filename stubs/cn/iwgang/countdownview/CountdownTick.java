package cn.iwgang.countdownview;

import android.os.SystemClock;

/**
 * Stands in for the outside countdown view library, written from our callers only: shows the time
 * left and comes again a second later until none is left.
 */
class CountdownTick implements Runnable {
    final CountdownView view;

    CountdownTick(CountdownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        long left = Math.max(0, view.endTime - SystemClock.elapsedRealtime());
        view.setText(CountdownView.text(left));
        if (left > 0)
            view.postDelayed(this, 1000);
    }
}
