/*
 * Screen listing the promoted apps. onCreate makes the window full screen without a title, opens
 * the private preferences file and then calls proceed. proceed inflates the list layout, fills the
 * four promo lists from a fresh AppHelper, styles the title with a bundled font and attaches
 * MoreGamesAdapter, so the lists are filled before the adapter is set.
 */
package com.seldevex.tiktaktoefree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

    @SuppressLint("NewApi")
    public class MoreGamesScreen extends Activity {
        ListView listView;
        Context context;
        AppHelper helper;
        ArrayList<String> promoNames;
        ArrayList<String> promoPackages;
        ArrayList<String> promoUrls;
        ArrayList<String> promoIcons;
        SharedPreferences prefs = null;
        int langCode;

        /**
         * The empty lists made here are replaced right away by the helper's lists, so afterwards
         * the fields point to the lists loadPromoApps built.
         */
        private void loadAppLists() {
            promoNames = new ArrayList();
            promoPackages = new ArrayList();
            promoUrls = new ArrayList();
            promoIcons = new ArrayList();

            // A local helper without a context is enough because loadPromoApps touches no Context;
            // it shadows the helper field.
            AppHelper helper = new AppHelper();
            helper.loadPromoApps();

            // Get the array.
            promoNames = helper.promoNames;
            promoPackages = helper.promoPackages;
            promoUrls = helper.promoUrls;
            promoIcons = helper.promoIcons;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Window features must be requested before proceed calls setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);

            context = this;

            //loading preferences file in private mode
            prefs = getSharedPreferences(AppHelper.appName, Context.MODE_PRIVATE);

            proceed();

        }

        private void proceed() {
            setContentView(R.layout.moregames_layout);

            listView = (ListView) findViewById(R.id.list);

            helper = new AppHelper(this);

            // Load apps array.
            loadAppLists();

            TextView titleMore = (TextView) findViewById(R.id.txtTop);

            titleMore.setTextSize(helper.dpToPx(this, 25));

            // Only Korean, Malay and Japanese set a code (10, 12, 11); any other language keeps
            // the default 0 and skips the size branches below.
            if (Locale.getDefault().getLanguage().equals("ko")) {
                langCode = 10;
            } else if (Locale.getDefault().getLanguage()
                .equals("ms")) {
                langCode = 12;
            } else if (Locale.getDefault().getLanguage()
                .equals("ja")) {
                langCode = 11;
            }

            // Each branch applies the same 25 dp value already set above, so for now the title
            // size is the same in every language.
            if (langCode == 10) {
                titleMore.setTextSize(helper.dpToPx(this, 25));
            } else if (langCode == 11) {
                titleMore.setTextSize(helper.dpToPx(this, 25));
            } else if (langCode == 12) {
                titleMore.setTextSize(helper.dpToPx(this, 25));
            }

            Typeface wf = Typeface.createFromAsset(getAssets(),
                "fonts/BEESS.TTF");
            titleMore.setTypeface(wf);

            listView.setBackgroundColor(Color.TRANSPARENT);

            listView.setAdapter(new MoreGamesAdapter(this, this));
        }


    }
