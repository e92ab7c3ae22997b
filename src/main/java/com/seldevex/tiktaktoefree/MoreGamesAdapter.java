/*
 * Lists promoted apps for MoreGamesScreen, reading names and icon ids from that screen's lists on
 * every call, so changes there show on the next refresh. Rows are inflated once and reused through
 * a MoreGamesViewHolder kept in the view's tag. Each bind attaches a click listener for that
 * position.
 */
package com.seldevex.tiktaktoefree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MoreGamesAdapter extends BaseAdapter {

    final MoreGamesScreen screen;

    private final LayoutInflater inflater;

    public MoreGamesAdapter(final MoreGamesScreen screen, final Context context) {
        this.screen = screen;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null name list counts as empty; promoIcons must be at least as long as promoNames.
        return screen.promoNames == null ? 0 : screen.promoNames.size();
    }

    @Override
    public Object getItem(final int position) {
        return screen.promoNames == null ? "" : screen.promoNames.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {
        MoreGamesViewHolder holder;
        View view = convertView;
        // Any exception while binding is swallowed and the view is returned as it stands, which is
        // null if inflating failed.
        try {
            if (view == null) {
                view = inflater.inflate(R.layout.custom_moregames, null);
                holder = new MoreGamesViewHolder(this);

                holder.label = (TextView) view.findViewById(R.id.appName);
                holder.icon = (ImageView) view.findViewById(R.id.appImage);
                view.setTag(holder);
            } else {
                holder = (MoreGamesViewHolder) view.getTag();
            }

            holder.label.setText(screen.promoNames.get(position));
            String id = screen.promoIcons.get(position);
            // Icon ids are kept as strings and parsed back to resource ids; a non-numeric entry
            // throws into the catch.
            holder.icon.setImageResource(Integer.parseInt(id));
            view.setOnClickListener(new MoreGamesItemClickListener(this, position));
        } catch (final Exception e) {

        }
        return view;
    }

}
