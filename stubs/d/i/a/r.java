// Stand-in for Merlin (obfuscated as d.i.a.r): ties the service binder (a) and the listener registrar (b).
package d.i.a;

public class r {

    public v a;
    public G b;

    public r(v binder, G registrar) {
        this.a = binder;
        this.b = registrar;
    }

    // Merlin.Builder: plain holder of the parts the caller wires together.
    public static class a_2 {
        public b_2 a;
        public E<c_2> b;
        public E<?> c;
        public E<?> d_4;
        public Object e;
        public Object f;
    }
}
