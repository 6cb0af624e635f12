// Stand-in for Fast Android Networking's ANError (obfuscated as d.b.d.a_2): a failed request.
package d.b.d;

public class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }

    public a_2(Throwable cause) {
        super(String.valueOf(cause), cause);
    }
}
