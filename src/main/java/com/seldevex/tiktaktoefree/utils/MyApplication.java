/*
 * Keeps the app's values in one SharedPreferences file named by AppHelper.appName and owns the
 * single interstitial ad. onCreate records the instance for getInstance and opens the preferences,
 * so every read and write must come after it. The four purchase flags use AppHelper's keys.
 * initAds must run before loadInterstitial; a loaded ad is shown at once, and a failed load is
 * passed to the most recently set AdFailureCallback.
 */
package com.seldevex.tiktaktoefree.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.seldevex.tiktaktoefree.AppHelper;

/**
 * The application: its stored values (each "" until set) and the interstitial ad.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; null until the application has been created.
     */
    private static MyApplication instance;

    private SharedPreferences prefs;
    private InterstitialAd interstitial;
    private AdFailureCallback adCallback;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = getSharedPreferences(AppHelper.appName, Context.MODE_PRIVATE);
    }

    private String read(String key) {
        // Missing keys read as "", never null.
        return prefs.getString(key, "");
    }

    private void store(String key, String value) {
        // apply writes to disk in the background; reads see the new value right away.
        prefs.edit().putString(key, value).apply();
    }

    /** Ads removed. */
    public String getStoredValueF() {
        return read(AppHelper.remAdsKey);
    }

    public void setStoredValueF(String value) {
        store(AppHelper.remAdsKey, value);
    }

    /** Ten skins unlocked (product fiveskins). */
    public String getStoredValueG() {
        return read(AppHelper.tenKey);
    }

    public void setStoredValueG(String value) {
        store(AppHelper.tenKey, value);
    }

    /** Fifteen skins unlocked. */
    public String getStoredValueH() {
        return read(AppHelper.fifteenKey);
    }

    public void setStoredValueH(String value) {
        store(AppHelper.fifteenKey, value);
    }

    /** All skins unlocked and no ads. */
    public String getStoredValueI() {
        return read(AppHelper.allSkinsKey);
    }

    public void setStoredValueI(String value) {
        store(AppHelper.allSkinsKey, value);
    }

    /**
     * Named forms of the setters above, each writing the same key as the setter it calls.
     */
    public void setRemoveAdsPurchased(String value) {
        setStoredValueF(value);
    }

    public void setTenSkinsPurchased(String value) {
        setStoredValueG(value);
    }

    public void setFifteenSkinsPurchased(String value) {
        setStoredValueH(value);
    }

    public void setAllSkinsPurchased(String value) {
        setStoredValueI(value);
    }

    /** Games played since the last interstitial. */
    public String getTotalAdsShow() {
        // Kept as text like every value here, and read as "" before the first write.
        return read("TotalAdsShow");
    }

    public void setTotalAdsShow(String value) {
        store("TotalAdsShow", value);
    }

    /** The game count at which the next interstitial is asked for. */
    public String getRandomNo() {
        return read("RandomNo");
    }

    public void setRandomNo(String value) {
        store("RandomNo", value);
    }

    /** "show" or "hide": whether the server wants the startup screen. */
    public void setSubscribeShowScreen(String value) {
        store("SubscribeShowScreen", value);
    }

    public void saveSplashData(String name, String interval, String data) {
        // The three splash fields are written in one edit, so they are applied together.
        prefs.edit().putString("SplashName", name).putString("SplashInterval", interval)
                .putString("SplashData", data).apply();
    }

    public String getSplashImageName() {
        return read("SplashName");
    }

    /** Prepares the interstitial for AppConfig.interstitialAdId; it is shown once loaded. */
    public void initAds(Activity activity) {
        // Each call replaces the earlier ad and its listener; the activity is the ad's context.
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(AppConfig.interstitialAdId);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown from its own load callback, so a call to loadInterstitial is the
                // whole request to show one.
                interstitial.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                DebugLog.log("interstitial", "failed: " + errorCode);
                // The callback is read when the failure arrives, so the one set last is told; with
                // none set, only the log entry is made.
                if (adCallback != null) {
                    adCallback.onFailed();
                }
            }
        });
    }

    public void loadInterstitial() {
        // interstitial is null until initAds has run, so initAds must come first; each call
        // requests a new ad.
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void setAdCallback(AdFailureCallback callback) {
        // Replaces any earlier callback; null leaves failures to the log alone.
        adCallback = callback;
    }
}
