/*
 * Builds the eraser view once the bitmap and layout height set by LayoutReadyListener are known.
 * It fits the bitmap to the screen width and layout height, scales it, adds an EraserView covering
 * the whole area and sets the starting mode, offset and spacing.
 */
package app.editor.handlers;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.RelativeLayout;

import com.ixrebex.traditional.couple.photosuit.editor.Erase_Activity;

import app.editor.util.AppUtils;
import app.editor.util.EraserView;

public class LayoutSetupTask implements Runnable {
    private final Erase_Activity activity;

    public LayoutSetupTask(Erase_Activity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.eraserOffset = activity.getResources().getDisplayMetrics().widthPixels;
        activity.eraserRadius = activity.offsetStep;
        // This is the height the image would have at the full system screen width. For example,
        // 1000x1500 on a 1080-wide screen gives 1500*1080/1000 = 1620.
        int newHeight = (activity.bitmap.getHeight() * Resources.getSystem().getDisplayMetrics().widthPixels) / activity.bitmap.getWidth();
        // The height is capped at the layout height, so with a 1400 px layout the 1620 above
        // becomes 1400.
        if (newHeight <= activity.eraserRadius) {
            AppUtils.width = newHeight;
        } else {
            AppUtils.width = activity.eraserRadius;
        }
        Log.e("TAG", "AppConstant.HEIGHT : " + AppUtils.width + " viewWidth : " + activity.eraserOffset + " viewHeight : " + activity.eraserRadius);
        // The width is recomputed from the capped height to keep the aspect ratio, then rounded
        // up: 1400*1000/1500 = 933.3 gives 934.
        activity.radiusStep = (int) Math.ceil((double) ((((float) AppUtils.width) * ((float) activity.bitmap.getWidth())) / ((float) activity.bitmap.getHeight())));
        activity.bitmap = Bitmap.createScaledBitmap(activity.bitmap, activity.radiusStep, AppUtils.width, false);
        activity.eraserView = new EraserView(activity, activity.bitmap, activity.radiusStep, AppUtils.width, activity.eraserOffset, activity.eraserRadius);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.eraserOffset, activity.eraserRadius);
        activity.eraserView.setLayoutParams(params);
        activity.mainLayout.addView(activity.eraserView);
        activity.eraserView.setMode(0);
        activity.eraserView.setEraseOffset(50);
        activity.eraserView.setCircleSpace(0);
    }
}
