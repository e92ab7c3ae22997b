/*
 * Feeds the skin list from the game's skinNames, read live on each call. New rows are inflated
 * with a Verdana font from assets and tagged with an OptionViewHolder; reused rows take the holder
 * back from the tag. Each bind sets the name, the text size and a fresh OptionClickListener2 for
 * that position.
 */
package com.seldevex.tiktaktoefree;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class OptionsAdapter2 extends BaseAdapter {

    final TicTacToe game;

    private final LayoutInflater inflater;

    int position = 0;

    public OptionsAdapter2(final TicTacToe game, final Context context) {
        this.game = game;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return game.skinNames.size();
    }

    @Override
    public Object getItem(final int position) {
        // An empty list yields an empty string, though getCount is then 0, so rows are not
        // requested.
        return game.skinNames.size() == 0 ? "" : game.skinNames.get(position);
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {
        OptionViewHolder holder;
        View view = convertView;
        // Exceptions while binding are swallowed, and the view is returned as it stands.
        try {
            if (view == null) {
                view = inflater.inflate(R.layout.custom_options_layout, null);
                holder = new OptionViewHolder(this);

                holder.label = (TextView) view.findViewById(R.id.txtoptionname);
                // The font is loaded only when a row is first inflated, not on each reuse.
                final Typeface typeFace = Typeface.createFromAsset(game.getAssets(),
                        "fonts/Verdana.ttf");
                holder.label.setTypeface(typeFace);

                view.setTag(holder);
            } else {
                holder = (OptionViewHolder) view.getTag();
            }

            holder.label.setText(game.skinNames.get(position));
            holder.label.setTextSize(game.getResources().getDimension(R.dimen.options_content_size));
            view.setOnClickListener(new OptionClickListener2(this, position));
        } catch (final Exception e) {

        }
        return view;
    }

}
