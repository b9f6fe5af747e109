package org.welsalor.mmbase;

import android.media.MediaPlayer;

/**
 * Plays the remind sound again until it has played count times, then stops it.
 */
class RingAgainListener implements MediaPlayer.OnCompletionListener {
    int left;

    RingAgainListener(int count) {
        this.left = count;
    }

    @Override
    public void onCompletion(MediaPlayer p) {
        if (--left > 0)
            p.start();
        else
            BaseRemind.stopAlert();
    }
}
