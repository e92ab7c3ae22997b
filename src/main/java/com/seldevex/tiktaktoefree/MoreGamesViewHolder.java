/*
 * Caches a promo row's label and icon views, stored in the row's tag so that recycled rows skip
 * findViewById.
 */
package com.seldevex.tiktaktoefree;

import android.widget.ImageView;
import android.widget.TextView;

class MoreGamesViewHolder {
    TextView label;

    ImageView icon;

    final MoreGamesAdapter owner;

    MoreGamesViewHolder(final MoreGamesAdapter adapter) {
        owner = adapter;
    }
}
