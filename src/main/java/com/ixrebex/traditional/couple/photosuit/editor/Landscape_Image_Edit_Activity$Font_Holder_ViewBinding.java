/*
 * Binds a font list item's style label and background layout onto its Font_Holder.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Landscape_Image_Edit_Activity$Font_Holder_ViewBinding implements Unbinder {
    /**
     * view is the item's root view. Each lookup throws if the item layout lacks the id or declares
     * a different view type.
     */
    public Landscape_Image_Edit_Activity$Font_Holder_ViewBinding(Landscape_Image_Edit_Activity.Font_Holder font_Holder, View view) {
        font_Holder.text_font_style = Utils.findRequiredViewAsType(view, R.id.text_font_style, "field 'text_font_style'", TextView.class);
        font_Holder.relative_back = Utils.findRequiredViewAsType(view, R.id.relative_back, "field 'relative_back'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
