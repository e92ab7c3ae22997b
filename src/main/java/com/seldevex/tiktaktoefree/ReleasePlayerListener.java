/*
 * Releases a MediaPlayer once its playback completes, so each finished player frees its resources
 * and must not be used again.
 */
package com.seldevex.tiktaktoefree;

import android.media.MediaPlayer;

class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {

    final TicTacToe game;

    ReleasePlayerListener(final TicTacToe game) {
        this.game = game;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
