/*
 * Caches the label view of a skin-list row, kept in the row's tag for reuse.
 */
package com.seldevex.tiktaktoefree;

import android.widget.TextView;

class OptionViewHolder {
    TextView label;

    final OptionsAdapter2 owner;

    OptionViewHolder(final OptionsAdapter2 adapter) {
        owner = adapter;
    }
}
