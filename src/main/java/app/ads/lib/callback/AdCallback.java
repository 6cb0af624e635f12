/*
 * Empty marker interface for ad callbacks; it declares no methods.
 */
package app.ads.lib.callback;

public interface AdCallback {
}
