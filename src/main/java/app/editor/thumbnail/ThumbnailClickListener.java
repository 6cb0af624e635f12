package app.editor.thumbnail;

import android.util.Log;
import android.view.View;

import com.ixrebex.traditional.couple.photosuit.editor.All_Adapters.Thumbnail_Adapter;
import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.R;

import app.editor.util.AppUtils;
import d.m.a.c.b_2;

public class ThumbnailClickListener implements View.OnClickListener {

    public final int position;
    public final b_2 item;
    public final Thumbnail_Adapter adapter;

    public ThumbnailClickListener(Thumbnail_Adapter adapter, int position, b_2 item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Log.e("llll_test :", "dsf");

        if (Thumbnail_Adapter.s_poss != this.position) {
            this.adapter.filterListener.onFilterSelected(this.item.b);
            AppUtils.selectedIndex = Thumbnail_Adapter.s_poss = this.position;
            this.adapter.dataObservable.notifyChanged();
        }
        if (AppUtils.selectedType.equals(this.adapter.context.getResources().getString(R.string.portrait))) {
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
                if (Landscape_Image_Edit_Activity.editFilterLayout.getVisibility() != View.VISIBLE) {
                    return;
                }
                AppUtils.collapseHeight(Landscape_Image_Edit_Activity.editFilterLayout);
                return;
            } else if (Landscape_Image_Edit_Activity.editFilterLayout.getVisibility() != View.GONE) {
                return;

            } else {
                AppUtils.expandHeight(Landscape_Image_Edit_Activity.editFilterLayout);
                return;
            }
        }

    }
}
