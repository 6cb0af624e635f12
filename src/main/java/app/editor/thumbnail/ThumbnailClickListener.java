/*
 * Reacts to a tap on a filter thumbnail. When the tapped position is not the selected one, it
 * applies that thumbnail's filter through the adapter's filterListener, stores the position in
 * both Thumbnail_Adapter.s_poss and AppUtils.selectedIndex, and redraws the list. Then, for the
 * portrait or landscape type held in AppUtils.selectedType, it collapses that screen's filter edit
 * panel when position 0 is tapped and expands it for any other position. Any other type leaves the
 * panel alone.
 */
package app.editor.thumbnail;

import android.util.Log;
import android.view.View;

import com.ixrebex.traditional.couple.photosuit.editor.All_Adapters.Thumbnail_Adapter;
import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.R;

import app.editor.util.AppUtils;
import com.zomato.photofilters.utils.ThumbnailItem;

public class ThumbnailClickListener implements View.OnClickListener {

    public final int position;
    public final ThumbnailItem item;
    public final Thumbnail_Adapter adapter;

    public ThumbnailClickListener(Thumbnail_Adapter adapter, int position, ThumbnailItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Log.e("llll_test :", "dsf");

        // Tapping the already selected thumbnail skips reapplying the filter, but the panel step
        // below still runs.
        if (Thumbnail_Adapter.s_poss != this.position) {
            this.adapter.filterListener.onFilterSelected(this.item.filter);
            AppUtils.selectedIndex = Thumbnail_Adapter.s_poss = this.position;
            this.adapter.notifyDataSetChanged();
        }
        if (AppUtils.selectedType.equals(this.adapter.context.getResources().getString(R.string.portrait))) {
            // Collapses only a VISIBLE panel; an INVISIBLE or GONE one is left as it is.
            if (this.position == 0) {
                if (Portrait_Image_Edit_Activity.editFilterLayout.getVisibility() != View.VISIBLE) {
                    return;
                }
                AppUtils.collapseHeight(Portrait_Image_Edit_Activity.editFilterLayout);
                return;
            } else if (Portrait_Image_Edit_Activity.editFilterLayout.getVisibility() != View.GONE) {
                return;

            } else {
                AppUtils.expandHeight(Portrait_Image_Edit_Activity.editFilterLayout);
                return;
            }
        } else if (!AppUtils.selectedType.equals(this.adapter.context.getResources().getString(R.string.landscape))) {
            return;
        } else {
            if (this.position == 0) {
                if (Landscape_Image_Edit_Activity.filterEditLayout.getVisibility() != View.VISIBLE) {
                    return;
                }
                AppUtils.collapseHeight(Landscape_Image_Edit_Activity.filterEditLayout);
                return;
            } else if (Landscape_Image_Edit_Activity.filterEditLayout.getVisibility() != View.GONE) {
                return;

            } else {
                AppUtils.expandHeight(Landscape_Image_Edit_Activity.filterEditLayout);
                return;
            }
        }

    }
}
