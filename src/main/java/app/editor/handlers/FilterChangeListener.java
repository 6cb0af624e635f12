package app.editor.handlers;

import android.graphics.Bitmap;
import android.util.Log;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;

import app.editor.util.AppUtils;
import app.editor.util.EditChangeListener;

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
        List<d.m.a.b.b_2> imageFilters = new ArrayList<>();
        imageFilters.add(new d.m.a.b.a.a_2(brightness));
        activity.main_image.setImageBitmap(applyFiltersOnBitmap(Portrait_Image_Edit_Activity.getWorkingBitmap(activity).copy(Bitmap.Config.ARGB_8888, true), imageFilters));
        Log.e("onBrightnessChanged", "LLLLLLLLLL");
    }

    @Override
    public void onEditFinished() {
        Portrait_Image_Edit_Activity.setWorkingBitmap(activity, applyFiltersOnBitmap(Portrait_Image_Edit_Activity.getOriginalBitmap(activity).copy(Bitmap.Config.ARGB_8888, true), new ArrayList<d.m.a.b.b_2>() {
            {
                add(new d.m.a.b.a.a_2(activity.adjustmentIndex));
                add(new d.m.a.b.a.c_2(activity.saturationValue));
                add(new d.m.a.b.a.d_2(activity.contrastValue));
            }
        }));
        AppUtils.selectedIndex = -1;
        activity.recyler_filter.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onSaturationChanged(float saturationValue) {
        activity.saturationValue = saturationValue;
        List<d.m.a.b.b_2> imageFilters = new ArrayList<>();
        imageFilters.add(new d.m.a.b.a.c_2(saturationValue));
        activity.main_image.setImageBitmap(applyFiltersOnBitmap(Portrait_Image_Edit_Activity.getWorkingBitmap(activity).copy(Bitmap.Config.ARGB_8888, true), imageFilters));
        Log.e("onContrastChanged", "LLLLLLLLLL");
    }

    @Override
    public void onContrastChanged(float contrastValue) {
        activity.contrastValue = contrastValue;
        List<d.m.a.b.b_2> imageFilters = new ArrayList<>();
        imageFilters.add(new d.m.a.b.a.d_2(contrastValue));
        activity.main_image.setImageBitmap(applyFiltersOnBitmap(Portrait_Image_Edit_Activity.getWorkingBitmap(activity).copy(Bitmap.Config.ARGB_8888, true), imageFilters));
        Log.e("onSaturationChanged", "LLLLLLLLLL");
    }

    // Runs each filter over the bitmap in turn, retrying once after a GC when memory runs out
    private static Bitmap applyFiltersOnBitmap(Bitmap bitmap, List<d.m.a.b.b_2> filters) {
        if (bitmap != null) {
            for (d.m.a.b.b_2 filter : filters) {
                try {
                    bitmap = filter.a(bitmap);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    try {
                        bitmap = filter.a(bitmap);
                    } catch (OutOfMemoryError ignored) {
                    }
                }
            }
        }
        return bitmap;
    }
}
