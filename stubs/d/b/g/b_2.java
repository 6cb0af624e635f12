// Stand-in for Fast Android Networking's executor setup (obfuscated as d.b.g.b_2): background threads for requests.
package d.b.g;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class b_2 {

    private static ExecutorService executor;

    private b_2() {
    }

    public static synchronized void a() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3, runnable -> {
                Thread thread = new Thread(runnable, "networking-worker");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    public static synchronized ExecutorService b() {
        a();
        return executor;
    }
}
