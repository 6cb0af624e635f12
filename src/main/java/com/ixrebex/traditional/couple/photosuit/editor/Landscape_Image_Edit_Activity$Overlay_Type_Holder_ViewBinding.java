/*
 * Binds the label of an overlay category item onto its Overlay_Type_Holder.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Landscape_Image_Edit_Activity$Overlay_Type_Holder_ViewBinding implements Unbinder {
    /**
     * txt_type must be a TextView in the item layout, or construction throws.
     */
    public Landscape_Image_Edit_Activity$Overlay_Type_Holder_ViewBinding(Landscape_Image_Edit_Activity.Overlay_Type_Holder overlay_Type_Holder, View view) {
        overlay_Type_Holder.txt_type = Utils.findRequiredViewAsType(view, R.id.txt_type, "field 'txt_type'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
