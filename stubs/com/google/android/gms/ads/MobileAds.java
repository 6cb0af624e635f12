package com.google.android.gms.ads;

import android.content.Context;

// Plain stand-in for AdMob's MobileAds: there is no ad network here, so initialising does nothing.
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
