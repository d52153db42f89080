/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: it loads no ad. Only the
 * members that the app calls or overrides.
 */
package com.google.ads.mediation.admob;

/** Names the network that the extras of AdRequest.Builder.addNetworkExtrasBundle are for. */
public class AdMobAdapter {
}
