/*
 * Applies brightness, contrast and saturation edits to the landscape editor's image. While a
 * slider moves, each callback stores its value on the activity and previews only that one
 * adjustment on a mutable copy of the working bitmap, shown in main_image. When editing finishes,
 * all three stored values are applied in order to a copy of the original bitmap. That result
 * becomes the new working bitmap, and the filter thumbnail selection is reset.
 */
package app.editor.handlers;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.util.ArrayList;
import java.util.List;

import app.editor.util.AppUtils;
import app.editor.util.EditChangeListener;

public class LandscapeFilterChangeListener implements EditChangeListener {
    public final Landscape_Image_Edit_Activity activity;

    public LandscapeFilterChangeListener(Landscape_Image_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBrightnessChanged(int brightness) {
        // Stored so that onEditFinished can combine this value with the latest contrast and
        // saturation values.
        activity.brightnessValue = brightness;
        List<SubFilter> filters = new ArrayList<>();
        filters.add(new BrightnessSubFilter(brightness));
        ImageView imageView = activity.main_image;
        // The copy leaves the working bitmap untouched, so each slider move previews from the same
        // base instead of stacking on earlier previews.
        Bitmap workingBitmap = Landscape_Image_Edit_Activity.getWorkingBitmap(activity).copy(Bitmap.Config.ARGB_8888, true);
        if (workingBitmap != null) {
            for (SubFilter filter : filters) {
                try {
                    workingBitmap = filter.process(workingBitmap);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    try {
                        workingBitmap = filter.process(workingBitmap);
                    } catch (OutOfMemoryError outOfMemoryError2) {
                    }
                }
            }
        }
        // The preview is only displayed; the activity's working bitmap is not replaced until
        // onEditFinished.
        imageView.setImageBitmap(workingBitmap);
        Log.e("onBrightnessChanged", "LLLLLLLLLL");
    }

    @Override
    public void onContrastChanged(float contrast) {
        // Kept for onEditFinished, which reapplies all three stored values together.
        activity.contrastValue = contrast;
        List<SubFilter> filters = new ArrayList<>();
        filters.add(new ContrastSubFilter(contrast));
        ImageView imageView = activity.main_image;
        Bitmap workingBitmap = Landscape_Image_Edit_Activity.getWorkingBitmap(activity).copy(Bitmap.Config.ARGB_8888, true);
        if (workingBitmap != null) {
            for (SubFilter filter : filters) {
                try {
                    workingBitmap = filter.process(workingBitmap);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    try {
                        workingBitmap = filter.process(workingBitmap);
                    } catch (OutOfMemoryError outOfMemoryError2) {
                    }
                }
            }
        }
        imageView.setImageBitmap(workingBitmap);
        Log.e("onContrastChanged", "LLLLLLLLLL");
    }

    @Override
    public void onSaturationChanged(float maxValue) {
        // Kept for onEditFinished; the preview below again shows saturation alone on a copy of the
        // working bitmap.
        activity.saturationValue = maxValue;
        List<SubFilter> filters = new ArrayList<>();
        filters.add(new SaturationSubfilter(maxValue));
        ImageView imageView = activity.main_image;
        Bitmap workingBitmap = Landscape_Image_Edit_Activity.getWorkingBitmap(activity).copy(Bitmap.Config.ARGB_8888, true);
        if (workingBitmap != null) {
            for (SubFilter filter : filters) {
                try {
                    workingBitmap = filter.process(workingBitmap);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    try {
                        workingBitmap = filter.process(workingBitmap);
                    } catch (OutOfMemoryError outOfMemoryError2) {
                    }
                }
            }
        }
        imageView.setImageBitmap(workingBitmap);
        Log.e("onSaturationChanged", "LLLLLLLLLL");
    }

    @Override
    public void onEditFinished() {
        // Starts from the original rather than the working bitmap, so the three adjustments are
        // not compounded on top of edits committed earlier.
        Bitmap workingBitmap = Landscape_Image_Edit_Activity.getOriginalBitmap(activity).copy(Bitmap.Config.ARGB_8888, true);
        List<SubFilter> filters = new ArrayList<>();
        // The order is brightness, then contrast, then saturation, and each filter receives the
        // output of the one before it.
        filters.add(new BrightnessSubFilter(activity.brightnessValue));
        filters.add(new ContrastSubFilter(activity.contrastValue));
        filters.add(new SaturationSubfilter(activity.saturationValue));
        if (workingBitmap != null) {
            for (SubFilter filter : filters) {
                try {
                    workingBitmap = filter.process(workingBitmap);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    try {
                        workingBitmap = filter.process(workingBitmap);
                    } catch (OutOfMemoryError outOfMemoryError2) {
                    }
                }
            }
        }
        // The combined result becomes the base that later slider previews copy from.
        Landscape_Image_Edit_Activity.setWorkingBitmap(activity, workingBitmap);
        // Resets AppUtils.selectedIndex to -1 and refreshes the filter strip, so its items rebind
        // against the new index.
        AppUtils.selectedIndex = -1;
        activity.recyler_filter.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onEditStarted() {
    }
}
