/*
 * Closes the game's shop dialog when clicked, with no other change to game state.
 */
package com.seldevex.tiktaktoefree;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final TicTacToe game;

    DismissClickListener(final TicTacToe game) {
        this.game = game;
    }

    @Override
    public void onClick(final View v) {
        game.shopDialog.dismiss();
    }
}
