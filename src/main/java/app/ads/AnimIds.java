/*
 * Re-exports the library's zoom-out animation resource id under the app.ads package.
 */
package app.ads;

import app.ads.lib.R;

public final class AnimIds {
    public static final int zoomout = R.anim.zoomout;
}
