// Stand-in for Merlin's Register (obfuscated as d.i.a.E): the list of registered listeners.
package d.i.a;

import java.util.ArrayList;
import java.util.List;

public class E<T> {

    public List<T> a = new ArrayList<>();
}
