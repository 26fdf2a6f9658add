/*
 * Stand-in for the ad service's AdListener: callbacks with empty defaults for the app to override.
 */
package com.google.android.gms.ads;

/**
 * Only two callbacks; the SDK's AdListener is abstract and has more, such as onAdFailedToLoad.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
