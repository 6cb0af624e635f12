/*
 * Holds the house-ads server addresses and converts ad images. getBitmap decodes a stored string
 * through AppUtils.decodeBase64, which pairs with AdUtils.bitmapToString. drawableToBitmap turns
 * any Drawable into a Bitmap.
 */
package app.ads.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.editor.util.AppUtils;

public class AdCache {

    // House-ads server: device registration (answers the ad lists) and click reports
    public static String deviceUrl = "https://ads.example/api/device";
    public static String adUrl = "https://ads.example/api/click";

    // Ad images are stored base64-encoded in AdDatabase
    public static Bitmap getBitmap(String encoded) {
        return AppUtils.decodeBase64(encoded);
    }

    /**
     * A BitmapDrawable gives back its own bitmap; any other drawable is rendered into a new bitmap
     * at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // This is the drawable's own bitmap, not a copy, so drawing onto the result also
            // changes what the drawable shows.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // createBitmap throws IllegalArgumentException when either size is zero or negative, and
        // drawables without an intrinsic size report -1.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the full canvas so the drawable fills the whole bitmap. The new
        // bounds stay on the drawable after this call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
