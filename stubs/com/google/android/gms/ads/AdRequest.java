package com.google.android.gms.ads;

// Plain stand-in for AdMob's AdRequest and its Builder.
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
