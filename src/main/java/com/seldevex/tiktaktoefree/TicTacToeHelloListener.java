/*
 * Click handler that opens the game helper's share dialog, using the game activity as host.
 */
package com.seldevex.tiktaktoefree;

import android.view.View;

class TicTacToeHelloListener implements View.OnClickListener {

	final TicTacToe game;

	TicTacToeHelloListener(TicTacToe game) {
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		game.helper.showShareDialog(game,"Hello");
	}

}
