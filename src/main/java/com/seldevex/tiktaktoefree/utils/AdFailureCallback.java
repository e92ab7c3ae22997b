package com.seldevex.tiktaktoefree.utils;

/**
 * Told when the interstitial ad could not be had.
 */
public interface AdFailureCallback {
    void onFailed();
}
