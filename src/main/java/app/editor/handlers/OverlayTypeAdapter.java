/*
 * Supplies view holders for the overlay type list. Each Overlay_Type_Holder shows the string at
 * its position in items, styled with bg_accent when that position equals
 * AppUtils.selectedOverlayTypeIndex and with bg_primary otherwise. Taps go to an
 * OverlayTypeClickListener, which gets this adapter, so it can read items and activity, along with
 * the row position.
 */
package app.editor.handlers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.R;

import app.editor.util.AppUtils;
import app.editor.util.FrameAdapter.ViewHolderBinder;

import java.util.ArrayList;
import java.util.List;

public class OverlayTypeAdapter implements ViewHolderBinder {
    public final Landscape_Image_Edit_Activity activity;
    /**
     * Untyped list of type names; each entry must be a String, since it is cast to CharSequence
     * here and to String by the click listener.
     */
    public final ArrayList items;

    public OverlayTypeAdapter(Landscape_Image_Edit_Activity activity, ArrayList arrayList) {
        this.activity = activity;
        this.items = arrayList;
    }

    @Override
    public Object createViewHolder(ViewGroup parent, int position, int layoutId) {
        return new Landscape_Image_Edit_Activity.Overlay_Type_Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void bindViewHolder(Object viewholder, int position, Object item, List<Object> payloads) {
        Landscape_Image_Edit_Activity.Overlay_Type_Holder holder = (Landscape_Image_Edit_Activity.Overlay_Type_Holder) viewholder;
        if (position == AppUtils.selectedOverlayTypeIndex) {
            holder.txt_type.setBackground(Landscape_Image_Edit_Activity.getActivity(activity).getResources().getDrawable(R.drawable.bg_accent));
        } else {
            // Both branches set a background, so a reused holder never keeps the highlight from an
            // earlier position.
            holder.txt_type.setBackground(Landscape_Image_Edit_Activity.getActivity(activity).getResources().getDrawable(R.drawable.bg_primary));
        }
        holder.txt_type.setText((CharSequence) items.get(position));
        holder.txt_type.setOnClickListener(new OverlayTypeClickListener(this, position));
    }
}
