/*
 * Opens a new HtmlDialogHelper dialog over MoreOptions, showing the fixed text "Hello", each time
 * it is clicked.
 */
package com.seldevex.tiktaktoefree;

import android.view.View;

class ShowDialogListener implements View.OnClickListener {

    final MoreOptions options;

    ShowDialogListener(MoreOptions options) {
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        new HtmlDialogHelper().showHtmlDialog(options, "Hello");
    }
}
