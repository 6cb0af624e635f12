// Stand-in for Merlin's Registrar (obfuscated as d.i.a.G): holds the listener registers.
package d.i.a;

public class G {

    public E<c_2> a;
    public E<?> b;
    public E<?> c;

    public G(E<c_2> connectables, E<?> disconnectables, E<?> bindables) {
        this.a = connectables;
        this.b = disconnectables;
        this.c = bindables;
    }
}
