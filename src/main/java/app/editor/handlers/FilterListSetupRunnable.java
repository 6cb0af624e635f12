/*
 * Builds the filter thumbnail strip for the landscape editor. Each filter from FilterLoader is
 * paired with the activity's original bitmap and queued in ThumbnailsManager, which renders the
 * previews in processThumbs. The resulting list feeds a Thumbnail_Adapter installed on the filter
 * RecyclerView, and taps on it go back to the activity as a ThumbnailCallback. Finally, the filter
 * container is expanded according to the selected layout type.
 */
package app.editor.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrebex.traditional.couple.photosuit.editor.All_Adapters.Thumbnail_Adapter;
import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.R;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailCallback;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.util.List;

import app.editor.util.AppUtils;
import app.editor.util.FilterLoader;

public class FilterListSetupRunnable implements Runnable {
    public final Landscape_Image_Edit_Activity activity;

    public FilterListSetupRunnable(Landscape_Image_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clears thumbnails left from an earlier run, so the strip holds only this filter set.
        ThumbnailsManager.clearThumbs();
        for (Filter filter : FilterLoader.loadFilters(activity.getApplicationContext())) {
            ThumbnailItem item = new ThumbnailItem();
            item.image = Landscape_Image_Edit_Activity.getOriginalBitmap(activity);
            item.filter = filter;
            ThumbnailsManager.addThumb(item);
        }
        List<ThumbnailItem> cachedFilters = ThumbnailsManager.processThumbs(Landscape_Image_Edit_Activity.getActivity(activity));
        RecyclerView.Adapter filterAdapter = new Thumbnail_Adapter(Landscape_Image_Edit_Activity.getActivity(activity), cachedFilters,
                (ThumbnailCallback) Landscape_Image_Edit_Activity.getActivity(activity));
        activity.recyler_filter.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
        // The direction of expansion follows AppUtils.selectedType: portrait grows the container's
        // height, landscape grows its width, and any other value leaves the container unchanged.
        if (AppUtils.selectedType.equals(activity.getResources().getString(R.string.portrait))) {
            AppUtils.expandHeight(activity.relative_filter_container);
        } else if (AppUtils.selectedType.equals(activity.getResources().getString(R.string.landscape))) {
            AppUtils.expandWidth(activity.relative_filter_container);
        }
    }
}
