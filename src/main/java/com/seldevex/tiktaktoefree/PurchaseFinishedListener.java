/*
 * Handles the end of a purchase flow. It quits if billing is gone, the result failed or
 * consumePurchase rejects the purchase; otherwise it closes any shop dialog and acts on the
 * product id. Each of four ids stores "1" in its app setting and shows a thank-you toast. It also
 * sets the same static TicTacToe flag that InventoryListener sets for that id, and refreshes the
 * skins with false.
 */
package com.seldevex.tiktaktoefree;

import com.seldevex.tiktaktoefree.billing.InventoryResult;
import com.seldevex.tiktaktoefree.billing.Purchase;
import com.seldevex.tiktaktoefree.billing.PurchaseCallback;
import com.seldevex.tiktaktoefree.utils.DebugLog;

class PurchaseFinishedListener implements PurchaseCallback {

    final TicTacToe game;

    PurchaseFinishedListener(final TicTacToe game) {
        this.game = game;
    }

    @Override
    public void onPurchaseFinished(final InventoryResult result,
                                   final Purchase purchase) {

        DebugLog.log(TicTacToe.logTag, "Purchase finished: "
                + result + ", purchase: " + purchase);

        // if we were disposed of in the meantime, quit.
        if (game.billingHelper == null) {
            return;
        }

        if (result.isFailure()) {
            // Failures end quietly, with no message to the player.
            return;
        }

        // consumePurchase decides whether the purchase counts; false stops before any state
        // changes.
        if (!game.consumePurchase(purchase)) {
            return;
        }

        if (game.shopDialog != null) {
            game.shopDialog.dismiss();
        }

        DebugLog.log(TicTacToe.logTag, "Purchase successful.");

        // Ids are matched exactly; any other id leaves settings and flags unchanged, though the
        // shop dialog is already closed.
        if (purchase.getSku().equals("removeads")) {
            game.app.setRemoveAdsPurchased("1");
            DebugLog.log(TicTacToe.logTag, "Ads remove purchased");
            game.showToast("Thank you for purchasing Remove Ads.");

            TicTacToe.showRateButton = true;
            game.refreshSkins(false);
        } else if (purchase.getSku().equals("fifteenskins")) {
            game.app.setFifteenSkinsPurchased("1");
            DebugLog.log(TicTacToe.logTag, "15 themes purchased");
            game.showToast("Thank you for purchasing 15 themes.");

            TicTacToe.showShareButton = true;
            game.refreshSkins(false);
        } else if (purchase.getSku().equals("fiveskins")) {
            // fiveskins is stored as the ten-skins setting and logged as 10 themes.
            game.app.setTenSkinsPurchased("1");
            DebugLog.log(TicTacToe.logTag, "10 themes purchased");
            game.showToast("Thank you for purchasing 10 themes.");

            TicTacToe.adsChecked = true;
            game.refreshSkins(false);
        } else if (purchase.getSku().equals("allskins")) {
            game.app.setAllSkinsPurchased("1");
            DebugLog.log(TicTacToe.logTag, "All upgrades purchased");
            game.showToast("Thank you for purchasing Remove Ads and All Themes.");

            TicTacToe.adsBlocked = true;
            game.refreshSkins(false);
        }
    }
}
