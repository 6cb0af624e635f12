package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

// Plain stand-in for AdMob's banner AdView: there is no ad network here, so it shows nothing.
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        setVisibility(GONE);
    }
}
