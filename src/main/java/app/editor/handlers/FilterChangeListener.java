/*
 * Drives live image adjustment for Portrait_Image_Edit_Activity. Each brightness, saturation or
 * contrast change stores its value on the activity and shows a preview made from a copy of the
 * working bitmap with only that one adjustment applied. When editing finishes, the working bitmap
 * is rebuilt from the original bitmap with all three stored values, and the filter selection index
 * is reset. The state shared with the activity is its three adjustment fields and its working and
 * original bitmaps.
 */
package app.editor.handlers;

import android.graphics.Bitmap;
import android.util.Log;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;

import app.editor.util.AppUtils;
import app.editor.util.EditChangeListener;

import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.util.ArrayList;
import java.util.List;

public class FilterChangeListener implements EditChangeListener {

    public final Portrait_Image_Edit_Activity activity;

    public FilterChangeListener(Portrait_Image_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditStarted() {
    }

    @Override
    public void onBrightnessChanged(int brightness) {
        // Stored so onEditFinished can rebuild the working bitmap with this value.
        activity.adjustmentIndex = brightness;
        List<SubFilter> imageFilters = new ArrayList<>();
        imageFilters.add(new BrightnessSubFilter(brightness));
        // The filter runs on a mutable ARGB_8888 copy, and the result goes only to main_image, so
        // the working bitmap stays the base: moving brightness to 30 and then 40 previews the
        // working bitmap at 40, not at 30 plus 40.
        activity.main_image.setImageBitmap(applyFiltersOnBitmap(Portrait_Image_Edit_Activity.getWorkingBitmap(activity).copy(Bitmap.Config.ARGB_8888, true), imageFilters));
        Log.e("onBrightnessChanged", "LLLLLLLLLL");
    }

    @Override
    public void onEditFinished() {
        // Rebuilding from the original in the order brightness, saturation, contrast keeps edits
        // from stacking across sessions. Previews in later sessions then start from this combined
        // result.
        Portrait_Image_Edit_Activity.setWorkingBitmap(activity, applyFiltersOnBitmap(Portrait_Image_Edit_Activity.getOriginalBitmap(activity).copy(Bitmap.Config.ARGB_8888, true), new ArrayList<SubFilter>() {
            {
                add(new BrightnessSubFilter(activity.adjustmentIndex));
                add(new SaturationSubfilter(activity.saturationValue));
                add(new ContrastSubFilter(activity.contrastValue));
            }
        }));
        // -1 marks no filter as selected, and the adapter is refreshed so its rows re-read that
        // index.
        AppUtils.selectedIndex = -1;
        activity.recyler_filter.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onSaturationChanged(float saturationValue) {
        activity.saturationValue = saturationValue;
        List<SubFilter> imageFilters = new ArrayList<>();
        imageFilters.add(new SaturationSubfilter(saturationValue));
        activity.main_image.setImageBitmap(applyFiltersOnBitmap(Portrait_Image_Edit_Activity.getWorkingBitmap(activity).copy(Bitmap.Config.ARGB_8888, true), imageFilters));
        Log.e("onContrastChanged", "LLLLLLLLLL");
    }

    @Override
    public void onContrastChanged(float contrastValue) {
        activity.contrastValue = contrastValue;
        List<SubFilter> imageFilters = new ArrayList<>();
        imageFilters.add(new ContrastSubFilter(contrastValue));
        activity.main_image.setImageBitmap(applyFiltersOnBitmap(Portrait_Image_Edit_Activity.getWorkingBitmap(activity).copy(Bitmap.Config.ARGB_8888, true), imageFilters));
        Log.e("onSaturationChanged", "LLLLLLLLLL");
    }

    // Runs each filter over the bitmap in turn, retrying once after a GC when memory runs out
    private static Bitmap applyFiltersOnBitmap(Bitmap bitmap, List<SubFilter> filters) {
        // A null bitmap is returned unchanged, and the filter list is not touched.
        if (bitmap != null) {
            for (SubFilter filter : filters) {
                try {
                    bitmap = filter.process(bitmap);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    // If this retry also runs out of memory, the error is swallowed and that
                    // filter is skipped, so the bitmap from the previous step goes on to the next
                    // filter.
                    try {
                        bitmap = filter.process(bitmap);
                    } catch (OutOfMemoryError ignored) {
                    }
                }
            }
        }
        return bitmap;
    }
}
