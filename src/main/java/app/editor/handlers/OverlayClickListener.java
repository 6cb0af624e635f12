/*
 * Applies the tapped overlay to the editor the listener was built for. One constructor takes the
 * landscape editor from an OverlayAdapter, and the other takes the portrait editor from an
 * OverlayAdapter2, so exactly one of the two activity fields is set. The index is stored in
 * AppUtils.selectedOverlayIndex before the overlay is applied. Afterwards the overlay list's
 * adapter is told that its data changed.
 */
package app.editor.handlers;

import android.view.View;

import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;

import app.editor.util.AppUtils;

// A tap on an overlay in either editor: draws it over the picture with the chosen blend mode.
public class OverlayClickListener implements View.OnClickListener {

    public final int position;
    public Landscape_Image_Edit_Activity landscape;
    public Portrait_Image_Edit_Activity portrait;

    public OverlayClickListener(OverlayAdapter adapter, int position) {
        this.landscape = adapter.activity;
        this.position = position;
    }

    public OverlayClickListener(OverlayAdapter2 adapter, int position) {
        this.portrait = adapter.activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppUtils.selectedOverlayIndex = position;
        // A listener built from OverlayAdapter leaves portrait null, so it falls through to the
        // landscape branch.
        if (portrait != null) {
            portrait.applyOverlay(position);
            portrait.recyler_overlay.getAdapter().notifyDataSetChanged();
        } else {
            landscape.applyOverlay(position);
            landscape.recyler_overlay.getAdapter().notifyDataSetChanged();
        }
    }
}
