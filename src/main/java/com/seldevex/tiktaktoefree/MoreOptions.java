/*
 * Options screen with rate, share, more games and close buttons. onCreate loads the share strings,
 * maps the default locale's language to a numeric code, wires each button image to its listener,
 * and applies a bundled font and per-language text sizes to the labels. It then gives all four
 * buttons the same dp-based size. A banner ad is shown unless either of the two values read from
 * MyApplication parses to 1.
 */
package com.seldevex.tiktaktoefree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldevex.tiktaktoefree.utils.BannerAds;
import com.seldevex.tiktaktoefree.utils.MyApplication;

import java.util.Locale;

@SuppressLint("NewApi")
public class MoreOptions extends Activity {

	Context context;

	final int rateStateOne = 2;
	final int rateStateTwo = 1;
	AppHelper helper;
	/**
	 * Set from the locale in onCreate; any language not listed gets 1, which matches no size
	 * branch and keeps the 17 dp default.
	 */
	int langCode;
	MyApplication app;

	/**
	 * Loads banner advertisements.
	 */
	private void loadAdBanner() {

		// The banner goes into the layout's adView container.
		BannerAds.showBanner(this, (LinearLayout) findViewById(R.id.adView));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);

		context = this;

		app = MyApplication.getInstance();


		this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.moreoptionsscreen);

		helper = new AppHelper(this);

		// Fills the helper's dialog title, labels and message texts so later share calls on this
		// helper have text to use.
		helper.loadStrings(this);

		if (Locale.getDefault().getLanguage().equals("fr")) {
			langCode = 2;
		} else if (Locale.getDefault().getLanguage().equals("de")) {
			langCode = 3;
		} else if (Locale.getDefault().getLanguage().equals("it")) {
			langCode = 22;
		} else if (Locale.getDefault().getLanguage().equals("es")) {
			langCode = 23;
		} else if (Locale.getDefault().getLanguage().equals("ar")) {
			langCode = 4;
		} else if (Locale.getDefault().getLanguage().equals("pt")) {
			langCode = 6;
		} else if (Locale.getDefault().getLanguage().equals("vi")) {
			langCode = 8;
		} else if (Locale.getDefault().getLanguage().equals("ro")) {
			langCode = 15;
		} else if (Locale.getDefault().getLanguage().equals("el")) {
			langCode = 16;
		} else if (Locale.getDefault().getLanguage().equals("tr")) {
			langCode = 20;
		} else if (Locale.getDefault().getLanguage().equals("ms")) {
			langCode = 12;
		} else if (Locale.getDefault().getLanguage().equals("in")) {
			langCode = 21;
		} else {
			langCode = 1;
		}

		System.gc();

		ImageView optionsRate = (ImageView) this.findViewById(R.id.imgRate);
		ImageView optionsMore = (ImageView) this
			.findViewById(R.id.imgMoreGames);
		ImageView imgShare = (ImageView) this.findViewById(R.id.imgShare);
		ImageView optionsClose = (ImageView) this
			.findViewById(R.id.imgNoThanks);

		optionsMore.setOnClickListener(new OpenMoreGamesListener(this));

		imgShare.setOnClickListener(new ShowDialogListener(this));

		optionsRate.setOnClickListener(new RateClickListener(this));

		optionsClose.setOnClickListener(new CloseListener(this));

		Typeface wf = Typeface.createFromAsset(this.getAssets(),
			"fonts/BEESS.TTF");

		TextView rateTxt = (TextView) this.findViewById(R.id.txtRate);
		TextView shareTxt = (TextView) this.findViewById(R.id.txtShare);
		TextView moreTxt = (TextView) this.findViewById(R.id.txtMoreGames);
		TextView closeTxt = (TextView) this.findViewById(R.id.txtNoThanks);

		rateTxt.setTypeface(wf);
		shareTxt.setTypeface(wf);
		moreTxt.setTypeface(wf);
		closeTxt.setTypeface(wf);

		// Every label starts at 17 dp converted to pixels, and the unit is given as pixels so the
		// value is not scaled a second time. The branches below override only the labels that need
		// it, e.g. German, Italian and Spanish shrink the rate label to 15 dp.
		rateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 17));
		shareTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 17));
		moreTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 17));
		closeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 17));

		// Codes 3, 22 and 23 come from de, it and es above; each later branch matches exactly one
		// language.
		if ((langCode == 3) || (langCode == 22) || (langCode == 23)) {

			rateTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 15));

		} else if (langCode == 4) {

			moreTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 18));

		} else if (langCode == 6) {

			shareTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 11));
			closeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 13));

		} else if (langCode == 12) {

			moreTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 9));
			closeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 11));

		} else if (langCode == 8) {

			shareTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 20));
			closeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 16));

		} else if (langCode == 15) {

			moreTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 14));
			closeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 16));

		} else if (langCode == 16) {

			moreTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 10));
			closeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 16));

		} else if (langCode == 20) {

			moreTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 14));
			closeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 12));

		} else if (langCode == 21) {

			moreTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 9));
			closeTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.dpToPx(context, 12));

		}

		final float scale = context.getResources().getDisplayMetrics().density;
		// Width adds 0.5 before the int cast to round to the nearest pixel; height is truncated.
		// At density 1.5, 235 dp gives 352.5 + 0.5 = 353 px and 80 dp gives 120 px.
		int wdth = (int) (235 * scale + 0.5f);
		int hght = (int) (80 * scale);

		// The params object is changed in place, then passed back through setLayoutParams so the
		// view requests a new layout with the new size.
		optionsRate.getLayoutParams().height = hght;
		optionsRate.getLayoutParams().width = wdth;
		optionsRate.setLayoutParams(optionsRate.getLayoutParams());

		imgShare.getLayoutParams().height = hght;
		imgShare.getLayoutParams().width = wdth;
		imgShare.setLayoutParams(imgShare.getLayoutParams());

		optionsMore.getLayoutParams().height = hght;
		optionsMore.getLayoutParams().width = wdth;
		optionsMore.setLayoutParams(optionsMore.getLayoutParams());

		optionsClose.getLayoutParams().height = hght;
		optionsClose.getLayoutParams().width = wdth;
		optionsClose.setLayoutParams(optionsClose.getLayoutParams());

		TextView title1 = (TextView) this.findViewById(R.id.title1);
		title1.setTypeface(wf);
		// getDimension returns pixels, so setTextSize is told the unit is pixels.
		title1.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.title_size));
		// A radius of 10 with zero offset draws an even black glow around the title text.
		title1.setShadowLayer(10, 0.0f, 0.0f, Color.BLACK);

		// Both values come back as strings and are parsed as integers below.
		String fbEarned = app.getStoredValueF();
		String instagramEarned = app.getStoredValueI();

		// The first branch is empty, so the banner loads only when neither value equals 1.
		if (Integer.parseInt(fbEarned) == 1 || Integer.parseInt(instagramEarned) == 1) {

		} else {
			loadAdBanner();
		}
	}

}
