/*
 * Closes the MoreOptions screen when its view is clicked, by calling finish on that activity.
 */
package com.seldevex.tiktaktoefree;

import android.view.View;

class CloseListener implements View.OnClickListener {

    final MoreOptions options;

    CloseListener(MoreOptions options) {
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        options.finish();
    }
}
