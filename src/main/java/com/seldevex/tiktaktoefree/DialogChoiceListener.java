/*
 * Handles the symbol dialog's buttons, picked by mode: 1 sets playerSymbol to 1 and restarts, 2
 * switches to two-player play with zeroed scores and asks for names, 3 only closes the dialog.
 */
package com.seldevex.tiktaktoefree;

import android.view.View;
import android.widget.Toast;

class DialogChoiceListener implements View.OnClickListener {
    /**
     * Which button this listener serves; any value other than 1 to 3 makes clicks do nothing.
     */
    final int mode;

    final TicTacToe game;

    DialogChoiceListener(final TicTacToe game, final int mode) {
        this.game = game;
        this.mode = mode;
    }

    @Override
    public void onClick(final View v) {
        if (mode == 1) {
            game.symbolDialog.dismiss();
            game.playerSymbol = 1;
            game.startNewGame(game.player1Name);
        } else if (mode == 2) {
            game.symbolDialog.dismiss();
            Toast.makeText(game.getApplicationContext(),
                    game.getString(R.string.play_against_opponent),
                    Toast.LENGTH_SHORT).show();
            game.vsComputer = 0;
            game.player1Score = 0;
            game.player2Score = 0;
            game.showNameDialog();
        } else if (mode == 3) {
            game.symbolDialog.dismiss();
        }
    }
}
