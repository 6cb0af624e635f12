package com.google.android.gms.ads;

// Plain stand-in for AdMob's AdSize.
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
