/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: it loads no ad. Only the
 * members that the app calls or overrides.
 */
package com.google.android.gms.ads;

/** Why a request loaded no ad. The app reads nothing from it. */
public class LoadAdError {
}
