// Stand-in for Fast Android Networking's Priority (obfuscated as d.b.b.k): request priority levels.
package d.b.b;

public enum k {
    MEDIUM,
    HIGH,
    IMMEDIATE
}
