package com.seldevex.tiktaktoefree;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * In the share dialog, shares the app to the chosen app; on the HTML dialog's button, closes that
 * dialog.
 */
class ShareAppClickListener implements DialogInterface.OnClickListener, View.OnClickListener {

    final AppHelper helper;

    final Dialog dialog;

    ShareAppClickListener(final AppHelper helper, final Activity activity) {
        this.helper = helper;
        this.dialog = null;
    }

    ShareAppClickListener(final HtmlDialogHelper htmlHelper, final Dialog dialog,
                          final Activity activity) {
        this.helper = null;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface shareDialog, final int which) {
        // shareTextToApps matches lowercase package and activity names.
        helper.shareTextToApps(helper.chosenApps.get(which).toLowerCase(), helper.emailBody,
                AppHelper.storeUrl);
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
