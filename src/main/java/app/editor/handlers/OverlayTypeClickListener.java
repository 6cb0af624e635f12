/*
 * Handles a tap on an overlay type. The type name is passed to echoString, the position becomes
 * the selected type index, and the matching blend mode is stored in the static overlayBlendMode.
 * The current overlay index is then applied again, and the type list is refreshed so the highlight
 * moves.
 */
package app.editor.handlers;

import android.view.View;

import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;

import app.editor.util.AppUtils;

public class OverlayTypeClickListener implements View.OnClickListener {
    public final OverlayTypeAdapter parent;
    public final int position;
    public OverlayTypeClickListener(OverlayTypeAdapter adapter, int i) {
        this.parent = adapter;
        this.position = i;
    }

    public void onClick(View view) {
        Landscape_Image_Edit_Activity.echoString(parent.activity, (String) parent.items.get(position));
        AppUtils.selectedOverlayTypeIndex = position;
        Landscape_Image_Edit_Activity.overlayBlendMode = Landscape_Image_Edit_Activity.getOverlayMode(parent.activity, AppUtils.selectedOverlayTypeIndex);
        parent.activity.applyOverlay(AppUtils.selectedOverlayIndex);
        parent.activity.recyler_overlay_type.getAdapter().notifyDataSetChanged();
    }
}
