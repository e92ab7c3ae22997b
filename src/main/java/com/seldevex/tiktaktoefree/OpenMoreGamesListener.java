/*
 * Opens MoreGamesScreen as a new activity on top of MoreOptions when clicked, using an explicit
 * intent built from the options activity.
 */
package com.seldevex.tiktaktoefree;

import android.content.Intent;
import android.view.View;

class OpenMoreGamesListener implements View.OnClickListener {

    final MoreOptions options;

    OpenMoreGamesListener(MoreOptions options) {
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        Intent openApp = new Intent(options, MoreGamesScreen.class);
        options.startActivity(openApp);
    }
}
