package com.seldevex.tiktaktoefree;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key handler for the win or loss dialog.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

    final TicTacToe game;

    BackKeyListener(final TicTacToe game) {
        this.game = game;
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode,
                         final KeyEvent event) {
        // Consume every key event except back's key-down, so that one press acts once
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        // Back does what the cancel button does
        game.gameOver = 0;
        game.winLossDialog.dismiss();
        game.startNewGame(game.player1Name);
        // Returning false lets the dialog also process back itself.
        return false;
    }

}
