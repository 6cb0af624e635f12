/*
 * Process-wide static store for the three ad lists, one per ad kind, each with a boolean that
 * stays false until something sets it. It also holds bitmapToString, the base64 encoder that pairs
 * with AdCache.getBitmap.
 */
package app.ads.util;

import android.graphics.Bitmap;

import app.ads.model.AdItem;
import app.editor.util.AppUtils;

import java.util.ArrayList;

public class AdUtils {

    public static ArrayList<AdItem> splashAds = new ArrayList<>();
    public static ArrayList<AdItem> exitAds = new ArrayList<>();
    public static ArrayList<AdItem> interstitialAds = new ArrayList<>();

    public static boolean splashLoaded;
    public static boolean exitLoaded;
    public static boolean interstitialLoaded;

    public static String bitmapToString(Bitmap bitmap) {
        return AppUtils.encodeBase64(bitmap);
    }
}
