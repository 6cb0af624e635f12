/*
 * Holds static state shared across screens: selected type, bitmaps, matrices, indices, ad flags
 * and remote list URLs. It also offers helpers: animated collapse and expand of a view's width or
 * height, a network check, Base64 PNG encoding and decoding, a reset of the editing state, and a
 * photo count kept in shared preferences. Each animation lasts one millisecond per dp of the size
 * it changes, so larger views animate longer.
 */
package app.editor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralnovo.applibrery.Activity.AdSource;

import java.io.ByteArrayOutputStream;

public class AppUtils {

    /**
     * Compared by ThumbnailClickListener with the portrait and landscape strings; null until first
     * set, and resetState sets it to the empty string.
     */
    public static String selectedType;
    public static String portraitFramesUrl = "https://cdn.example/frames/couple/traditional";
    public static String stickerFramesUrl = "https://cdn.example/frames/Sticker";
    public static boolean adLoaded = false;
    public static boolean adShown = false;
    public static String imagePath = "";
    public static Matrix matrix1 = null;
    public static Matrix matrix2 = null;
    public static Bitmap firstBitmap;
    public static Bitmap secondBitmap;
    public static Bitmap thirdBitmap;
    public static Bitmap fourthBitmap;
    public static Bitmap selectedBitmap;
    public static int selectedOverlayTypeIndex;
    public static int selectedFontIndex;
    public static int selectedOverlayIndex;
    public static int selectedFrameIndex;
    public static int selectedStickerPosition;
    public static int width;
    public static boolean hasCropped;
    public static boolean hasChanged;
    /**
     * Kept equal to Thumbnail_Adapter.s_poss whenever a different thumbnail is tapped.
     */
    public static int selectedIndex;
    public static int resumeCount;
    public static AdSource adSource;

    /**
     * Divides by 1048576, bytes in a mebibyte, and returns used heap as total minus free; with 64
     * MiB total and 16 MiB free it returns 48.
     */
    public static float getMemoryUsageMb() {
        float freeMemo = Runtime.getRuntime().freeMemory() / 1048576f;
        float totalMemo = Runtime.getRuntime().totalMemory() / 1048576f;
        float usedMemo = totalMemo - freeMemo;
        return usedMemo;
    }

    public static void collapseWidth(final View v) {
        // Despite its name this holds the measured width, which sets both the start size and the
        // duration.
        final int initialHeight = v.getMeasuredWidth();
        final Animation a = new CollapseWidthAnimation(v, initialHeight);
        // 1dp/ms
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density * 1.0f));
        v.startAnimation(a);
    }

    public static void collapseHeight(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        final Animation a = new CollapseHeightAnimation(v, initialHeight);

        // Duration is pixels divided by density; a 300 px panel at density 2 collapses over 150
        // ms.
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density * 1.0f));
        v.startAnimation(a);
    }

    public static void expandHeight(final View v) {
        // The view is measured first so its natural height is known while it may still be GONE.
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();
        // The height is set to 1 px before the view is made visible, so it appears at that height
        // rather than at full size.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        final Animation a = new ExpandHeightAnimation(v, targetHeight);
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density * 1.0f));
        v.startAnimation(a);
    }


    public static void expandWidth(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetWidth = v.getMeasuredWidth();
        v.getLayoutParams().width = 1;
        v.setVisibility(View.VISIBLE);
        final Animation a = new ExpandWidthAnimation(v, targetWidth);
        a.setDuration((int) (targetWidth / v.getContext().getResources().getDisplayMetrics().density * 1.0f));
        v.startAnimation(a);
    }

    /**
     * A null context, no active network, or an active network that is not connected all give
     * false.
     */
    public static boolean isNetworkAvailable(final Context ctx) {
        if (ctx == null) {
            return false;
        }

        final ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            Log.d("no interent", "no internet connection");
            return false;

        } else if (ni.isConnected()) {
            Log.d("interent", " internet connection available...");
            return true;
        } else {
            Log.d("interent connection", " internet connection");
            return false;
        }
    }

    /**
     * The context must be an Activity; any other context throws ClassCastException at the cast,
     * after the new activity has been started.
     */
    public static void startActivityAndFinish(final Context context, final Class cls) {
        Intent i = new Intent(context, cls);
        context.startActivity(i);
        ((Activity) context).finish();
    }


    /**
     * PNG is lossless, so the quality of 100 has no effect; flag 0 is Base64.DEFAULT, which wraps
     * lines in the output.
     */
    public static String encodeBase64(final Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, 0);
    }

    /**
     * Text that is not valid Base64 makes decode throw IllegalArgumentException, and bytes that
     * are not an image make decodeByteArray return null.
     */
    public static Bitmap decodeBase64(final String input) {
        byte[] b = Base64.decode(input, 0);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(b, 0, b.length);
        return decodedByte;
    }


    /**
     * Clears the editing state but leaves selectedFrameIndex, selectedStickerPosition, width,
     * resumeCount and the ad fields as they were.
     */
    public static void resetState() {
        firstBitmap = null;
        secondBitmap = null;
        thirdBitmap = null;
        fourthBitmap = null;
        selectedBitmap = null;
        selectedFontIndex = 0;
        selectedOverlayTypeIndex = 0;
        selectedOverlayIndex = 0;
        selectedIndex = 0;
        selectedType = "";
        imagePath = "";
        hasCropped = false;
        hasChanged = false;
        matrix1 = null;
        matrix2 = null;
    }

    public static void initAds(final Activity activity) {
        // Each call replaces any earlier AdSource with one bound to the given activity.
        AppUtils.adSource = new AdSource(activity);
    }

    public static String getPhotoCount(final Context context) {
        SharedPreferences prfs = context.getSharedPreferences("Photo_PREF", Context.MODE_PRIVATE);
        // Returns the empty string when no count has been saved; the count is kept as a string,
        // not a number.
        String photoCount = prfs.getString("Count", "");
        return photoCount;
    }

    public static void savePhotoCount(final Context context, final String value) {
        SharedPreferences prfs = context.getSharedPreferences("Photo_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prfs.edit();
        prefsEditor.putString("Count", value);
        // commit writes to disk synchronously on the calling thread, and its success result is
        // ignored.
        prefsEditor.commit();

    }
}
