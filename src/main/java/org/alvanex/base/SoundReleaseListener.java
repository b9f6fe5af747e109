package org.alvanex.base;

import android.media.MediaPlayer;

/** Releases the player of AppCore.playSound once the sound has played. */
class SoundReleaseListener implements MediaPlayer.OnCompletionListener {

    SoundReleaseListener(AppCore appcore) {
        owner = appcore;
    }

    public void onCompletion(MediaPlayer player) {
        player.release();
    }

    final AppCore owner;
}
