package b.t;

import android.content.Context;

// Plain stand-in for MobileAds.initialize, as the screens call it (obfuscated as b.t.Q.a): there is no ad network here.
public final class Q {
    public static String appId;

    private Q() {
    }

    public static void a(Context context, String applicationId) {
        appId = applicationId;
    }
}
