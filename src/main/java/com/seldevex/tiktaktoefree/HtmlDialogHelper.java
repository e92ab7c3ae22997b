/*
 * Shows a full-screen, non-cancelable dialog whose WebView renders the given HTML fragment,
 * wrapped in a page with fixed text and background colours. A progress dialog stays up until
 * LoadingWebViewClient sees the page finish. That client then runs script that calls resize
 * through the MyApp bridge, which sets the WebView's height. The webView field is shared state, so
 * showHtmlDialog must run before resize can work.
 */
package com.seldevex.tiktaktoefree;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

public class HtmlDialogHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void onGlobalLayout() {

    }

    public void showHtmlDialog(final Activity ctx, final String msg) {
        final Dialog titleDialog = new Dialog(ctx, android.R.style.Theme_Light);
        titleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        titleDialog.setCancelable(false);
        titleDialog.setContentView(R.layout.dialog);
        titleDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        final ProgressDialog progressDialog = new ProgressDialog(ctx);
        progressDialog.show();
        // Kept in a field because resize and LoadingWebViewClient reach the view through this
        // object, not through the dialog.
        webView = (WebView) titleDialog.findViewById(R.id.webview);

        final String html = "<html><head><style type=\"text/css\">body{color: #FFFFFF; background-color: #85C63B;}</style></head><body>" + msg
                + "</body></html>";

        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Exposes this object's JavascriptInterface methods to page script as MyApp, which is why
        // JavaScript is enabled just above.
        webView.addJavascriptInterface(this, "MyApp");
        webView.setWebViewClient(new LoadingWebViewClient(this, progressDialog));

        final Button btnOk = (Button) titleDialog.findViewById(R.id.btn_dialog);

        btnOk.setOnClickListener(new ShareAppClickListener(this, titleDialog, ctx));
        titleDialog.show();
    }

    /** Called by the page, as MyApp.resize, with its height in CSS pixels: the WebView takes that height. */
    @JavascriptInterface
    public void resize(final float height) {
        // Bridge methods run on a background thread, so the layout change is posted to run on the
        // view's UI thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // CSS pixels become device pixels by density, then truncate: 200.5 at density 2.0
                // gives 401, and at 1.5 gives 300.
                webView.getLayoutParams().height =
                        (int) (height * webView.getResources().getDisplayMetrics().density);
                webView.requestLayout();
            }
        });
    }

    WebView webView;
}
