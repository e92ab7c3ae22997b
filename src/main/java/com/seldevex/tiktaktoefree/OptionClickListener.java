/*
 * Click handler for one options row: the fixed position chooses the TicTacToe action, with 0 to 4
 * opening the skin, symbol or name dialogs or help, and 5 closing the options dialog.
 */
package com.seldevex.tiktaktoefree;

import android.view.View;

class OptionClickListener implements View.OnClickListener {

	final int position;
	final OptionsAdapter adapter;

	OptionClickListener(OptionsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position == 0) {
			adapter.game.showSkinsDialog();
		} else if (position == 1) {
			adapter.game.showSymbolDialog(1);
		} else if (position == 2) {
			adapter.game.showSymbolDialog(2);
		} else if (position == 3) {
			adapter.game.showNameDialog();
		} else if (position == 4) {
			adapter.game.openHelp();
		} else if (position == 5) {
			adapter.game.optionsDialog.dismiss();
		}
	}

}
