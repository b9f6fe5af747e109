package org.alvanex.base;

import android.media.MediaPlayer;

/** Releases the player of AppCore.playSound once the sound has played. */
class SoundReleaseListener implements MediaPlayer.OnCompletionListener {

    SoundReleaseListener(AppCore owner) {
        this.owner = owner;
    }

    public void onCompletion(MediaPlayer player) {
        player.release();
    }

    final AppCore owner;
}
