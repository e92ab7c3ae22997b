package com.seldevex.tiktaktoefree;

/**
 * Stores the splash settings of the launch config, off the main thread.
 */
class ReleaseLoader implements Runnable {

    final TicTacToe game;

    ReleaseLoader(final TicTacToe game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.storeSplashConfig();
    }
}
