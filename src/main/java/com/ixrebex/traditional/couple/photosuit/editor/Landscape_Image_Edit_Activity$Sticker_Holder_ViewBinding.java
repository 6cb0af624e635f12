/*
 * Binds a sticker list item's thumbnail and its l1 view onto a Sticker_Holder.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Landscape_Image_Edit_Activity$Sticker_Holder_ViewBinding implements Unbinder {
    public Landscape_Image_Edit_Activity$Sticker_Holder_ViewBinding(Landscape_Image_Edit_Activity.Sticker_Holder sticker_Holder, View view) {
        // img_thumb is checked here only as an ImageView, so any ImageView subclass in the item
        // layout passes.
        sticker_Holder.img_thumb = Utils.findRequiredViewAsType(view, R.id.img_thumb, "field 'img_thumb'", ImageView.class);
        sticker_Holder.l1 = Utils.findRequiredViewAsType(view, R.id.l1, "field 'l1'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
