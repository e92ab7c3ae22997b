/*
 * Adapter that shows the game's menuItems as rows in the options list. Each row is inflated once
 * with a bundled font and keeps its label in a TextItemHolder stored as the view tag, so a
 * recycled row skips findViewById and the font load. On every bind the row's text and size are set
 * and a new OptionClickListener carries the current position.
 */
package com.seldevex.tiktaktoefree;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class OptionsAdapter extends BaseAdapter {
    final TicTacToe game;
    int selectedIndex = 0;

    public OptionsAdapter(TicTacToe game, Context context) {
        this.game = game;
        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return game.menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns an empty string instead of indexing into an empty list.
        return game.menuItems.size() == 0 ? "" : game.menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Make a view to hold each row.

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception while binding is swallowed and convertView is returned as it stands.
        try {
            TextItemHolder holder;

            if (convertView == null) {
                // Inflate a view template
                convertView = inflater.inflate(R.layout.custom_options_layout,
                    null);

                holder = new TextItemHolder(this);

                holder.label = (TextView) convertView
                    .findViewById(R.id.txtoptionname);

                // The font is loaded only when a row is first inflated, so recycled rows do not
                // repeat the asset read.
                Typeface wf = Typeface.createFromAsset(game.getAssets(),
                    "fonts/Verdana.ttf");

                holder.label.setTypeface(wf);

                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextView.
                holder = (TextItemHolder) convertView.getTag();
            }

            // Bind the data efficiently with the holder.
            holder.label.setText(game.menuItems.get(position));

            holder.label.setTextSize(game.getResources().getDimension(
                R.dimen.fr_options_content_size));

            // A fresh listener on every bind means a recycled row reports its current position,
            // not the one it was first built for.
            convertView.setOnClickListener(new OptionClickListener(this,
                position));

        } catch (Exception e) {

        }
        return convertView;
    }

    private final LayoutInflater inflater;
}
