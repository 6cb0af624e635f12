package com.google.android.gms.ads;

// Plain stand-in for AdMob's AdListener: the callbacks an interstitial reports to.
public abstract class AdListener {
    /**
     * The SDK's AdListener also has onAdOpened and onAdClicked, which this class lacks.
     */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
