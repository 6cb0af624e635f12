// Stand-in for Fast Android Networking's main-thread delivery setup (obfuscated as d.b.g.a_2).
package d.b.g;

import android.os.Handler;
import android.os.Looper;

public final class a_2 {

    private static Handler mainHandler;

    private a_2() {
    }

    public static synchronized void a() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void b(Runnable runnable) {
        Handler handler;
        synchronized (a_2.class) {
            a();
            handler = mainHandler;
        }
        handler.post(runnable);
    }
}
