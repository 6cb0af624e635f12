package b.t;

import android.content.Context;

// Plain stand-in for MobileAds.initialize, as the screens call it (obfuscated as b.t.Q.a): there is no ad network here.
public final class Q {
    private Q() {
    }

    public static void a(Context context, String applicationId) {
    }
}
