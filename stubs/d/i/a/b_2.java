// Stand-in for Merlin's ConnectCallbackManager (obfuscated as d.i.a.b_2): calls start() on every registered Connectable.
package d.i.a;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    private final E<c_2> connectables;

    public b_2(E<c_2> connectables) {
        this.connectables = connectables;
    }

    // Called by MerlinService when the network goes from disconnected to connected.
    public void a() {
        List<c_2> copy = new ArrayList<>(connectables.a);
        for (c_2 connectable : copy) {
            connectable.start();
        }
    }
}
