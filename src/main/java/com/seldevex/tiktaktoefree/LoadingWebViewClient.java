/*
 * Shows the given progress dialog while a page loads in the helper's WebView and hides it when
 * loading ends, first asking the page to report its body height to the helper's resize bridge.
 */
package com.seldevex.tiktaktoefree;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoadingWebViewClient extends WebViewClient {

    final ProgressDialog progressDialog;

    final HtmlDialogHelper owner;

    LoadingWebViewClient(final HtmlDialogHelper helper, final ProgressDialog progressDialog) {
        owner = helper;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        // Runs script in the page through the helper's webView field, which must already be set.
        owner.webView.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");

        progressDialog.hide();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {

        super.onPageStarted(view, url, favicon);

        progressDialog.show();
    }
}
