/*
 * Dispatches main-menu clicks by view id, resetting currentScreen to 0 before opening names,
 * options, help or shop. The remove-ads button starts a subscription purchase only when a stored
 * value parses to 0; otherwise it shows an already-purchased toast.
 */
package com.seldevex.tiktaktoefree;

import android.view.View;
import android.widget.Toast;

class MenuClickListener implements View.OnClickListener {
    final TicTacToe game;

    MenuClickListener(final TicTacToe game) {
        this.game = game;
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.new_game) {
            game.currentScreen = 0;
            game.showNameDialog();
        } else if (v.getId() == R.id.options) {
            game.currentScreen = 0;
            game.showOptionsDialog();
        } else if (v.getId() == R.id.help) {
            game.currentScreen = 0;
            game.openHelp();
        } else if (v.getId() == R.id.shop) {
            game.currentScreen = 0;
            // Marks the shop as opened from the home menu.
            game.currentMenu = "home";
            game.showShopDialog();
        } else if (v.getId() == R.id.removeAds) {
            final String promoApps = game.app.getStoredValueF();
            // parseInt throws on a non-numeric stored value; any nonzero value means already
            // purchased.
            if (Integer.parseInt(promoApps) == 0) {
                game.billingHelper.launchPurchaseFlow(game,
                        "removeads",
                        "subs", 10031,
                        game.purchaseFinishedListener, "");
            } else {
                Toast.makeText(game, game
                        .getString(R.string.already_purchased), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
