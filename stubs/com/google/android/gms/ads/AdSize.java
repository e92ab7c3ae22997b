/*
 * Stand-in for the Google Mobile Ads SDK (no ad network is reachable here): a banner's size.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
}
