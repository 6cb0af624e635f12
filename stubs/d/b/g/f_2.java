// Stand-in for Fast Android Networking's context holder (obfuscated as d.b.g.f_2): nothing here needs the context.
package d.b.g;

import android.content.Context;

public final class f_2 {

    private f_2() {
    }

    public static void a(Context appContext) {
    }
}
