/*
 * Holds a list row's label view, together with a link to the OptionsAdapter that made it.
 */
package com.seldevex.tiktaktoefree;

import android.widget.TextView;

class TextItemHolder {
    TextView label;

    final OptionsAdapter owner;

    TextItemHolder(final OptionsAdapter adapter) {
        owner = adapter;
    }
}
