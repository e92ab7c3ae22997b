/*
 * On a tap, opens a view intent for the url at this row's position in the screen's promoUrls; the
 * position is fixed when the listener is made, so it must still index that list when tapped.
 */
package com.seldevex.tiktaktoefree;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of the promoted game at that row.
 */
class MoreGamesItemClickListener implements View.OnClickListener {

    final MoreGamesAdapter adapter;

    final int position;

    MoreGamesItemClickListener(final MoreGamesAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        adapter.screen.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(adapter.screen.promoUrls.get(position))));
    }
}
