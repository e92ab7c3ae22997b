package com.seldevex.tiktaktoefree;

import com.seldevex.tiktaktoefree.billing.InventoryResult;
import com.seldevex.tiktaktoefree.billing.SetupCallback;
import com.seldevex.tiktaktoefree.utils.DebugLog;

/**
 * Once billing is set up, asks for the owned products; a failed setup is reported.
 */
class SetupFinishedListener implements SetupCallback {

    final TicTacToe game;

    SetupFinishedListener(final TicTacToe game) {
        this.game = game;
    }

    @Override
    public void onSetupFinished(final InventoryResult result) {
        DebugLog.log(TicTacToe.logTag, "Setup finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (game.billingHelper == null) {
            return;
        }

        if (result.isFailure()) {
            game.showError("Problem setting up in-app billing: " + result);
            return;
        }

        game.billingHelper.queryInventoryAsync(game.queryInventoryListener);
    }
}
