/*
 * Receives the result of a billing inventory query and quits if billing was torn down or the query
 * failed. It then looks up four product ids. Each purchase found is passed to consumePurchase, and
 * the outcome sets one static flag on TicTacToe. Each flag that ends up true stores "1" in one of
 * the app's purchase settings.
 */
package com.seldevex.tiktaktoefree;

import com.seldevex.tiktaktoefree.billing.Inventory;
import com.seldevex.tiktaktoefree.billing.InventoryResult;
import com.seldevex.tiktaktoefree.billing.Purchase;
import com.seldevex.tiktaktoefree.billing.QueryInventoryCallback;
import com.seldevex.tiktaktoefree.utils.DebugLog;

class InventoryListener implements
        QueryInventoryCallback {

    final TicTacToe game;

    InventoryListener(final TicTacToe game) {
        this.game = game;
    }

    @Override
    public void onQueryInventoryFinished(final InventoryResult result,
                                         final Inventory inventory) {

        DebugLog.log(TicTacToe.logTag,
                "Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (game.billingHelper == null) {
            return;
        }

        // Is it a failure?
        if (result.isFailure()) {
            // The failure goes to showError, and every flag keeps its previous value.
            game.showError("Failed to query inventory: " + result);
            return;
        }

        DebugLog.log(TicTacToe.logTag,
                "Query inventory was successful.");

        final Purchase removeAdsPurchase = inventory.getPurchase("removeads");

        final Purchase fifteenSkinsPurchase = inventory.getPurchase("fifteenskins");

        final Purchase fiveSkinsPurchase = inventory.getPurchase("fiveskins");

        final Purchase allSkinsPurchase = inventory.getPurchase("allskins");

        // The short-circuit keeps consumePurchase from seeing a null purchase; a product that is
        // missing, or that consumePurchase rejects, resets the flag to false even if it was true.
        TicTacToe.showShareButton = fifteenSkinsPurchase != null
                && game.consumePurchase(fifteenSkinsPurchase);

        // The pairing is fixed: removeads sets showRateButton, fiveskins adsChecked, allskins
        // adsBlocked and fifteenskins showShareButton; the ifs below rely on it.
        TicTacToe.showRateButton = removeAdsPurchase != null
                && game.consumePurchase(removeAdsPurchase);

        TicTacToe.adsChecked = fiveSkinsPurchase != null
                && game.consumePurchase(fiveSkinsPurchase);

        TicTacToe.adsBlocked = allSkinsPurchase != null
                && game.consumePurchase(allSkinsPurchase);

        // Settings are only ever written as "1" here, so a false flag leaves the stored value
        // untouched.
        if (TicTacToe.showRateButton) {
            game.app.setRemoveAdsPurchased("1");
        }

        // fiveskins is saved through setTenSkinsPurchased.
        if (TicTacToe.adsChecked) {
            game.app.setTenSkinsPurchased("1");
        }

        if (TicTacToe.showShareButton) {
            game.app.setFifteenSkinsPurchased("1");
        }

        if (TicTacToe.adsBlocked) {
            game.app.setAllSkinsPurchased("1");
        }
    }
}
