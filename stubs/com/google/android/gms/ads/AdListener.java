/*
 * Stand-in for the Google Mobile Ads SDK (no ad network is reachable here): what an ad tells its
 * listener. The stand-in only ever calls onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
