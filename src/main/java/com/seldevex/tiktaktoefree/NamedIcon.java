/*
 * Pairs a display name with a drawable resource id; toString returns the name, which list adapters
 * show as the row text.
 */
package com.seldevex.tiktaktoefree;

// Icon class
public class NamedIcon {
    public final String name;

    public final int iconResId;

    // Constructor
    public NamedIcon(final String name, final Integer iconRes) {
        this.name = name;
        iconResId = iconRes;
    }

    @Override
    public String toString() {
        // Set Text for ListView
        return name;
    }
}
