/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: it loads no ad. Only the
 * members that the app calls or overrides.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
