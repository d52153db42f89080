/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: it loads no ad. Only the
 * members that the app calls or overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
