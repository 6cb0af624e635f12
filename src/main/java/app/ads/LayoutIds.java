/*
 * Re-exports the library's two ad item layout resource ids under the app.ads package.
 */
package app.ads;

import app.ads.lib.R;

public final class LayoutIds {
    public static final int item_ad = R.layout.item_ad;
    public static final int item_exit_ad = R.layout.item_exit_ad;
}
