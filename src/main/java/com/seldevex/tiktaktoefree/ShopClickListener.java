/*
 * Maps the tapped offer's view id to its product id and starts a purchase of it through the game's
 * billing helper.
 */
package com.seldevex.tiktaktoefree;

import android.view.View;

/**
 * Starts the purchase of the shop offer that was tapped.
 */
class ShopClickListener implements View.OnClickListener {

    final TicTacToe game;

    ShopClickListener(final TicTacToe game) {
        this.game = game;
    }

    @Override
    public void onClick(final View v) {
        final String sku;
        // Four ids map to four products; any other view starts nothing.
        if (v.getId() == R.id.fiveskins) {
            sku = "fiveskins";
        } else if (v.getId() == R.id.fifteenskins) {
            sku = "fifteenskins";
        } else if (v.getId() == R.id.noAdsSkin) {
            sku = "removeads";
        } else if (v.getId() == R.id.allskins) {
            sku = "allskins";
        } else {
            return;
        }
        // Each offer is bought as a subscription under request code 10031, which
        // handleActivityResult must see again; the payload is empty.
        game.billingHelper.launchPurchaseFlow(game, sku, "subs", 10031,
                game.purchaseFinishedListener, "");
    }
}
