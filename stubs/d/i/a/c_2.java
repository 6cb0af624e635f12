// Stand-in for Merlin's Connectable (obfuscated as d.i.a.c_2): told when the network connection comes back.
package d.i.a;

public interface c_2 {

    void start();
}
