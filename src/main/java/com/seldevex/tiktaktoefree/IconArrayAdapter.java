/*
 * Each row is built by the superclass from the displayed list. It then gets a 15sp label and a
 * left icon looked up by row position in a second list, with about one dp of padding.
 */
package com.seldevex.tiktaktoefree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each NamedIcon's name with a left icon taken from the NamedIcon at the same position.
 */
class IconArrayAdapter extends ArrayAdapter<NamedIcon> {
    /**
     * Supplies icons only; it must hold at least as many entries as the displayed list, or
     * get(position) throws in getView.
     */
    final List<NamedIcon> items;

    /**
     * Its context supplies the display density used for the icon padding.
     */
    final AppHelper host;

    IconArrayAdapter(final AppHelper helper, final Context context,
                     final int resource, final int textViewResourceId,
                     final List<NamedIcon> objects,
                     final List<NamedIcon> iconItems) {
        super(context, resource, textViewResourceId, objects);
        host = helper;
        items = iconItems;
    }

    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {
        // Use the superclass to create the view
        final View iconView = super.getView(position, convertView, parent);
        // Assumes the row layout holds a TextView with the id text1, as the platform's simple list
        // layouts do.
        final TextView textView = (TextView) iconView
                .findViewById(android.R.id.text1);

        textView.setTextSize(15);

        textView.setCompoundDrawablesWithIntrinsicBounds(
                items.get(position).iconResId, 0, 0, 0);

        // One dp in pixels, rounded to nearest: density 2.0 gives (int)(2.0 + 0.5) = 2, and
        // density 1.5 gives 2.
        textView.setCompoundDrawablePadding((int) (1 *
                host.context.getResources().getDisplayMetrics().density + 0.5f));
        return iconView;
    }
}
