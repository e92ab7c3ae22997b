/*
 * Handles three choices, picked by mode: 1 sets playerSymbol to 0 and restarts after closing both
 * dialogs, 2 switches to play against the computer with zeroed scores and asks for names, 3
 * returns to the welcome screen.
 */
package com.seldevex.tiktaktoefree;

import android.view.View;
import android.widget.Toast;

class DialogOptionListener implements View.OnClickListener {

    final int mode;

    final TicTacToe game;

    DialogOptionListener(final TicTacToe game, final int mode) {
        this.game = game;
        this.mode = mode;
    }

    @Override
    public void onClick(final View v) {
        if (mode == 1) {
            game.symbolDialog.dismiss();
            game.optionsDialog.dismiss();
            game.playerSymbol = 0;
            game.startNewGame(game.player1Name);
        } else if (mode == 2) {
            Toast.makeText(game.getApplicationContext(),
                    game.getString(R.string.mode_changed),
                    Toast.LENGTH_SHORT).show();
            game.vsComputer = 1;
            game.player1Score = 0;
            game.player2Score = 0;
            game.symbolDialog.dismiss();
            game.optionsDialog.dismiss();
            game.showNameDialog();
        } else if (mode == 3) {
            // Mode 3 closes only the symbol dialog; the options dialog is left as it was.
            game.symbolDialog.dismiss();
            game.currentScreen = 0;
            game.boardInitialized = 0;
            game.showWelcomeScreen();
        }
    }
}
