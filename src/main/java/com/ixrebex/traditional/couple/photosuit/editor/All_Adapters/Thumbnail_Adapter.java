/*
 * Shows each ThumbnailItem's bitmap as a square ImageView in a RecyclerView and draws a border
 * around the one at s_poss, the selected index copied from AppUtils.selectedIndex when the adapter
 * is built. Each bind gives the view a new ThumbnailClickListener holding this adapter, the
 * position and the item. Because s_poss is static, every instance shares it and it outlives the
 * adapter.
 */
package com.ixrebex.traditional.couple.photosuit.editor.All_Adapters;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrebex.traditional.couple.photosuit.editor.R;
import com.zomato.photofilters.utils.ThumbnailCallback;
import com.zomato.photofilters.utils.ThumbnailItem;

import app.editor.thumbnail.ThumbnailClickListener;
import app.editor.util.AppUtils;

import java.util.List;

// The editors' filter thumbnails; a tap goes to ThumbnailClickListener, which hands the filter to filterListener.
public class Thumbnail_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so each new adapter overwrites the value the previous one used.
     */
    public static int s_poss = 0;
    public final Activity context;
    public final List<ThumbnailItem> items;
    public final ThumbnailCallback filterListener;

    public Thumbnail_Adapter(Activity context, List<ThumbnailItem> items, ThumbnailCallback filterListener) {
        this.context = context;
        this.items = items;
        this.filterListener = filterListener;
        s_poss = AppUtils.selectedIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The size is 72 dp in pixels. At density 2.0 that is 144 px, and the int cast drops any
        // fraction.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        ImageView thumb = new ImageView(context);
        thumb.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // Padding is in raw pixels, not scaled by density like the size above.
        thumb.setPadding(4, 4, 4, 4);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(thumb) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView thumb = (ImageView) holder.itemView;
        thumb.setImageBitmap(items.get(position).image);
        // Resource 0 clears the background, so a recycled view that once showed the selected
        // border loses it.
        thumb.setBackgroundResource(position == s_poss ? R.drawable.accent_image_border : 0);
        // The listener is rebuilt on every bind so it captures this view's current position and
        // item.
        thumb.setOnClickListener(new ThumbnailClickListener(this, position, items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
