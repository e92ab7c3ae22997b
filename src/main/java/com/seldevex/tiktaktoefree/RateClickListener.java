/*
 * On a tap, starts a view intent for AppHelper.storeUrl from the given activity, so the system
 * opens whichever app handles that url.
 */
package com.seldevex.tiktaktoefree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page.
 */
class RateClickListener implements View.OnClickListener {

    final Activity activity;

    RateClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.storeUrl)));
    }
}
