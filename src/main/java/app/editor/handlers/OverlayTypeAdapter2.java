/*
 * Binds the row of overlay type labels. Each label shows the item at its position and uses the
 * accent background when its index equals AppUtils.selectedOverlayTypeIndex, the primary one
 * otherwise. Each label also gets an OverlayTypeClickListener2.
 */
package app.editor.handlers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity.Overlay_Type_Holder;
import com.ixrebex.traditional.couple.photosuit.editor.R;

import app.editor.util.AppUtils;
import app.editor.util.FrameAdapter;

import java.util.ArrayList;
import java.util.List;

public class OverlayTypeAdapter2 implements FrameAdapter.ViewHolderBinder {
    final Portrait_Image_Edit_Activity activity;
    /**
     * Raw list shared with the click listener. Its elements must be Strings, because binding casts
     * them to CharSequence and a click casts them to String.
     */
    final ArrayList items;

    public OverlayTypeAdapter2(Portrait_Image_Edit_Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public Object createViewHolder(ViewGroup parent, int viewType, int layout) {
        return new Overlay_Type_Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public void bindViewHolder(Object holder, int position, Object payload, List<Object> payloadList) {
        Overlay_Type_Holder h = (Overlay_Type_Holder) holder;
        // Both backgrounds are set explicitly, so a recycled row never keeps a stale highlight.
        h.txt_type.setBackground(position == AppUtils.selectedOverlayTypeIndex ? Portrait_Image_Edit_Activity.getActivity(this.activity).getResources().getDrawable(R.drawable.bg_accent) : Portrait_Image_Edit_Activity.getActivity(this.activity).getResources().getDrawable(R.drawable.bg_primary));
        h.txt_type.setText((CharSequence) this.items.get(position));
        h.txt_type.setOnClickListener(new OverlayTypeClickListener2(this, position));
    }
}
