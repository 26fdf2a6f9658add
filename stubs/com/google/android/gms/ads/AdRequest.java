/*
 * Stand-in for the ad service's AdRequest: an empty request made by AdRequest.Builder().build().
 */
package com.google.android.gms.ads;

/**
 * Carries nothing, unlike the SDK's request with keywords and test devices.
 */
public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
