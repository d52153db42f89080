/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: it loads no ad. Only the
 * members that the app calls or overrides.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** A banner size as wide as the given width in dp. With no ad served, nothing reads the width. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
