/*
 * Handles a tap on a board cell. It plays a sound, locks the cell and bumps the shared turn count.
 * It then marks the cell with a symbol chosen from turn parity, opponent mode and the player's
 * symbol choice, and hands the cell to recordMove.
 */
package com.seldevex.tiktaktoefree;

import android.view.View;
import android.widget.ImageButton;

class CellClickListener implements View.OnClickListener {

    final TicTacToe game;

    CellClickListener(final TicTacToe game) {
        this.game = game;
    }

    @Override
    public void onClick(final View v) {
        final ImageButton clickedCell = ((ImageButton) v);

        // disable click once clicked
        game.playSound(1);
        clickedCell.setClickable(false);

        // Counted before the check, so the first tap makes turnCount 1 (odd), which is player
        // one's cross in two-player mode; against the computer the first branch never matches.
        game.turnCount++;

        // check whose turn it is
        if (game.turnCount % 2 != 0 && game.vsComputer == 0) {
            game.currentPlayer = 1;
            clickedCell.setBackgroundResource(game.crossResId);
        } else if (game.turnCount % 2 == 0 || game.vsComputer == 1) {
            game.currentPlayer = 2;
            // Against the computer, playerSymbol 0 draws a dot and 1 a cross; an even turn in
            // two-player mode always draws a dot.
            if (game.playerSymbol == 0 && game.vsComputer == 1) {
                clickedCell.setBackgroundResource(game.dotResId);

            } else if (game.playerSymbol == 1 && game.vsComputer == 1) {
                clickedCell.setBackgroundResource(game.crossResId);

            } else {
                clickedCell.setBackgroundResource(game.dotResId);
            }
        }

        game.recordMove(clickedCell);
    }
}
