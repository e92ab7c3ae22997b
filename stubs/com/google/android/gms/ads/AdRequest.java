/*
 * Stand-in for the Google Mobile Ads SDK (no ad network is reachable here): an ad request. The
 * stand-in's ads never fill.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
