// Stand-in for Merlin's MerlinException (obfuscated as d.i.a.u): thrown when a listener kind has no register.
package d.i.a;

public class u extends RuntimeException {

    public u(String message) {
        super(message);
    }

    public static u a(Class<?> listenerType) {
        return new u("No register for " + listenerType.getSimpleName()
                + ": enable it on the Merlin builder before registering");
    }
}
