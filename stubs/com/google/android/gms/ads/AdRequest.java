/*
 * Stand-in for Google Mobile Ads' AdRequest (an ad service that cannot be had here).
 * Only the members the app calls; the test devices it is built with are not kept.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
