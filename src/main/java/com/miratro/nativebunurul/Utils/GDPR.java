package com.miratro.nativebunurul.Utils;

import android.content.Context;
import android.os.Bundle;

/**
 * Consent settings for ad requests. The app collects no consent, so it asks for non-personalised
 * ads only.
 */
public class GDPR {
    /** The network extras for an ad request: "npa" set to "1" asks for non-personalised ads. */
    public static Bundle getBundleAd(Context context) {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }
}
