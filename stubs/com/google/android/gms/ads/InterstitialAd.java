/*
 * Stand-in for the ad service's InterstitialAd. The constructor touches no context (it runs in field
 * initializers, before onCreate). loadAd reports onAdLoaded on the main thread after it
 * returns; show() shows nothing, clears the loaded state and reports onAdClosed on the main thread.
 * Listeners are read when the report runs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * No ad unit ID needed here; the SDK throws when none is set.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                AdListener current = listener;
                if (current != null) {
                    current.onAdLoaded();
                }
            }
        });
    }

    /**
     * Shows nothing and closes at once; the SDK reports onAdClosed after the user dismisses its
     * ad.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener current = listener;
                if (current != null) {
                    current.onAdClosed();
                }
            }
        });
    }
}
