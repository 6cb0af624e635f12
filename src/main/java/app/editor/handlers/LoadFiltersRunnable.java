/*
 * Builds the filter thumbnail strip. It clears ThumbnailsManager, then queues one ThumbnailItem
 * per filter from FilterLoader, each holding the activity's original bitmap, and has the manager
 * process them. The processed list goes into a new Thumbnail_Adapter that uses the activity as its
 * ThumbnailCallback. That adapter is set on recyler_filter before the filter container is
 * expanded.
 */
package app.editor.handlers;

import com.ixrebex.traditional.couple.photosuit.editor.All_Adapters.Thumbnail_Adapter;
import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;

import app.editor.util.AppUtils;
import app.editor.util.FilterLoader;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailCallback;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.util.List;

public class LoadFiltersRunnable implements Runnable {
    public final Portrait_Image_Edit_Activity activity;

    public LoadFiltersRunnable(Portrait_Image_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Rebuild the filter thumbnails from the original bitmap
        ThumbnailsManager.clearThumbs();
        for (Filter filter : FilterLoader.loadFilters(activity.getApplicationContext())) {
            ThumbnailItem item = new ThumbnailItem();
            item.image = Portrait_Image_Edit_Activity.getOriginalBitmap(activity);
            item.filter = filter;
            ThumbnailsManager.addThumb(item);
        }
        // The adapter shows this processed list, not the queued items, and the activity serves as
        // the context here.
        List<ThumbnailItem> cachedFilters = ThumbnailsManager.processThumbs(Portrait_Image_Edit_Activity.getActivity(activity));
        Thumbnail_Adapter adapter = new Thumbnail_Adapter(Portrait_Image_Edit_Activity.getActivity(activity), cachedFilters, (ThumbnailCallback) Portrait_Image_Edit_Activity.getActivity(activity));
        activity.recyler_filter.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        AppUtils.expandHeight(activity.relative_filter_container);
    }
}
