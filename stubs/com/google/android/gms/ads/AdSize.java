/*
 * Stand-in for the ad service's AdSize: only SMART_BANNER, a full-width banner 50 dp high.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Fixed at 50 dp; the SDK's smart banner is 32, 50 or 90 dp by screen height.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
