/*
 * Binds the thumbnail of an overlay list item onto its Overlay_Holder.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrebex.traditional.couple.photosuit.editor.Universal.Round_Corner_Image_View;

public class Landscape_Image_Edit_Activity$Overlay_Holder_ViewBinding implements Unbinder {
    public Landscape_Image_Edit_Activity$Overlay_Holder_ViewBinding(Landscape_Image_Edit_Activity.Overlay_Holder overlay_Holder, View view) {
        // The type check means the item layout must declare img_thumb as a Round_Corner_Image_View
        // or a subclass of it.
        overlay_Holder.img_thumb = Utils.findRequiredViewAsType(view, R.id.img_thumb, "field 'img_thumb'", Round_Corner_Image_View.class);
    }

    @Override
    public void unbind() {
    }
}
