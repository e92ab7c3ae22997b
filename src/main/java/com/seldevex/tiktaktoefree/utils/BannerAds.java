package com.seldevex.tiktaktoefree.utils;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAds {

    /** When the config allows banners, puts one for AppConfig.adUnitId into the container and asks for an ad. */
    public static void showBanner(Activity activity, LinearLayout container) {
        if (!AppConfig.bannerEnabled) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConfig.adUnitId);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
