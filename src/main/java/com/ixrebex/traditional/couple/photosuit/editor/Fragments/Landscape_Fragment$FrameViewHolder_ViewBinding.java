/*
 * Copies two required child views of a list row into a FrameViewHolder's public fields.
 * ButterKnife.bind in the holder's constructor finds and runs this constructor.
 */
package com.ixrebex.traditional.couple.photosuit.editor.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrebex.traditional.couple.photosuit.editor.R;

public class Landscape_Fragment$FrameViewHolder_ViewBinding implements Unbinder {
    public Landscape_Fragment$FrameViewHolder_ViewBinding(Landscape_Fragment.FrameViewHolder target, View view) {
        // Throws if the id is missing or the view is not an ImageView; the quoted text names the
        // field in that error.
        target.img_frame = Utils.findRequiredViewAsType(view, R.id.img_frame, "field 'img_frame'", ImageView.class);
        target.relative_main = Utils.findRequiredViewAsType(view, R.id.relative_main, "field 'relative_main'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
