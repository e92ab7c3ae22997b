/*
 * When an ad fails, reloads the helper's strings and shows the win/loss dialog with the title and
 * result type saved as pending.
 */
package com.seldevex.tiktaktoefree;

import com.seldevex.tiktaktoefree.utils.AdFailureCallback;

class RefreshListener implements AdFailureCallback {

    final TicTacToe game;

    RefreshListener(final TicTacToe game) {
        this.game = game;
    }

    @Override
    public void onFailed() {
        game.helper.loadStrings(game);
        game.showWinLossDialog(game.pendingTitle, game.pendingResultType);
    }
}
