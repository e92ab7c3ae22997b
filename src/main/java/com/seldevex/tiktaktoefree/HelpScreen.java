/*
 * Help screen without a title bar: when a network is available it loads the online help tutorial
 * into the layout's WebView, scaled to fit the screen width; otherwise it shows a short toast and
 * leaves the page blank.
 */
package com.seldevex.tiktaktoefree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

@SuppressLint("NewApi")
public class HelpScreen extends Activity {

	WebView webView;


	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		// Must come before setContentView, or the window feature request is rejected.
		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

		setContentView(R.layout.help);
		webView = (WebView) findViewById(R.id.webview);

		AppHelper helper = new AppHelper(this);


		if (helper.isNetworkAvailable(this)) {
			webView.loadUrl("http://games.example/tiktaktoe/help-tutorial/");


			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
		} else {
			Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
		}

	}


}
