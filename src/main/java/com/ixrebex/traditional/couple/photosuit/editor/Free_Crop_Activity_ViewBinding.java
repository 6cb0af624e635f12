/*
 * Fills Free_Crop_Activity's six view fields from the inflated layout when ButterKnife.bind runs,
 * checking both the id and the view type of each.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Free_Crop_Activity_ViewBinding implements Unbinder {
    public Free_Crop_Activity_ViewBinding(Free_Crop_Activity Free_Crop_Activity, View view) {
        // findRequiredViewAsType throws when an id is missing or has another type, and the quoted
        // field name appears in that error. Fields assigned before the failing line stay set.
        Free_Crop_Activity.relative_crop = Utils.findRequiredViewAsType(view, R.id.relative_crop, "field 'relative_crop'", RelativeLayout.class);
        Free_Crop_Activity.relative_free_crop = Utils.findRequiredViewAsType(view, R.id.relative_free_crop, "field 'relative_free_crop'", RelativeLayout.class);
        Free_Crop_Activity.btn_rotate = Utils.findRequiredViewAsType(view, R.id.btn_rotate, "field 'btn_rotate'", ImageView.class);
        Free_Crop_Activity.btn_reset = Utils.findRequiredViewAsType(view, R.id.btn_reset, "field 'btn_reset'", ImageView.class);
        Free_Crop_Activity.ic_back = Utils.findRequiredViewAsType(view, R.id.ic_back, "field 'ic_back'", ImageView.class);
        Free_Crop_Activity.btn_next = Utils.findRequiredViewAsType(view, R.id.btn_next, "field 'btn_next'", ImageView.class);
    }

    /**
     * unbind leaves every field pointing at its view.
     */
    @Override
    public void unbind() {
    }
}
