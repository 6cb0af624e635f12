// Stand-in for Fast Android Networking's context holder (obfuscated as d.b.g.f_2): keeps the application context.
package d.b.g;

import android.content.Context;

public final class f_2 {

    private static Context context;

    private f_2() {
    }

    public static void a(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }
}
