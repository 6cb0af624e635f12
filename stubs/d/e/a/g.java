// Stand-in for the QuadFlask colour picker's OnColorChangedListener (obfuscated as d.e.a.g):
// told the newly selected colour whenever the wheel selection changes.
package d.e.a;

public interface g {
    void a(int color);
}
