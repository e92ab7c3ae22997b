/*
 * Starts a fresh match from the name dialog. It applies the current skin, copies both typed names
 * and zeroes the scores. It then closes any open options, skins and name dialogs and calls
 * startNewGame.
 */
package com.seldevex.tiktaktoefree;

import android.view.View;
import android.widget.EditText;

class NewGameClickListener implements View.OnClickListener {

    final EditText firstInput;

    final EditText secondInput;

    final TicTacToe game;

    NewGameClickListener(final TicTacToe game, final EditText firstInput,
                         final EditText secondInput) {
        this.game = game;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public void onClick(final View v) {
        game.applySkin();
        // The first field feeds player2Name and the second feeds player1Name, and startNewGame
        // receives the second field's text.
        game.player2Name = firstInput.getText().toString();
        game.player1Name = secondInput.getText().toString();
        game.player1Score = 0;
        game.player2Score = 0;
        if (game.optionsDialog != null) {
            game.optionsDialog.dismiss();
        }
        if (game.skinsDialog != null) {
            game.skinsDialog.dismiss();
        }

        game.nameDialog.dismiss();
        game.startNewGame(secondInput.getText());
    }
}
