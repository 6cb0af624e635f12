/*
 * Handles a tap on an overlay type label. It applies that type, makes it the selected type,
 * derives the blend mode from it, reapplies the current overlay and refreshes the labels.
 */
package app.editor.handlers;

import android.view.View;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;

import app.editor.util.AppUtils;

public class OverlayTypeClickListener2 implements android.view.View.OnClickListener {
    private final OverlayTypeAdapter2 adapter;
    private final int position;

    public OverlayTypeClickListener2(OverlayTypeAdapter2 adapter, int itemIndex) {
        this.adapter = adapter;
        this.position = itemIndex;
    }

    public void onClick(View v) {
        Portrait_Image_Edit_Activity.applyOverlayType(this.adapter.activity, (String) this.adapter.items.get(this.position));
        AppUtils.selectedOverlayTypeIndex = this.position;
        // This must come after the index update, because the blend mode is looked up from the new
        // selection before the overlay is redrawn with it.
        Portrait_Image_Edit_Activity.blendMode = this.adapter.activity.getBlendMode(AppUtils.selectedOverlayTypeIndex);
        this.adapter.activity.applyOverlay(AppUtils.selectedOverlayIndex);
        this.adapter.activity.recyler_overlay_type.getAdapter().notifyDataSetChanged();
    }
}
