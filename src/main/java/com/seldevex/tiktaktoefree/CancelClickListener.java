/*
 * Clears the game-over flag, closes the win/loss dialog and starts a new game under player one's
 * name when clicked.
 */
package com.seldevex.tiktaktoefree;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final TicTacToe game;

    CancelClickListener(final TicTacToe game) {
        this.game = game;
    }

    @Override
    public void onClick(final View v) {
        game.gameOver = 0;
        game.winLossDialog.dismiss();
        game.startNewGame(game.player1Name);
    }
}
