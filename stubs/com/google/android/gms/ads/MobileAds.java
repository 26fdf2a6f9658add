/*
 * Stand-in for the ad service's MobileAds: initialize does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing here, unlike the SDK's initialize, which sets up the ads library.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
