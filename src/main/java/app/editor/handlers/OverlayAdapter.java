/*
 * Supplies view holders for the overlay list of Landscape_Image_Edit_Activity. Each row is an
 * Overlay_Holder whose image shows the drawable with the resource id at the same position in the
 * activity's overlay id list. The row at AppUtils.selectedOverlayIndex gets the accent border.
 * Each tap goes to an OverlayClickListener bound to this adapter and the row position.
 */
package app.editor.handlers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.R;

import app.editor.util.AppUtils;
import app.editor.util.FrameAdapter.ViewHolderBinder;

import java.util.List;

public class OverlayAdapter implements ViewHolderBinder {
    public final Landscape_Image_Edit_Activity activity;

    public OverlayAdapter(Landscape_Image_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object createViewHolder(ViewGroup parent, int position, int layoutId) {
        return new Landscape_Image_Edit_Activity.Overlay_Holder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void bindViewHolder(Object viewholder, int position, Object item, List<Object> payloads) {
        Landscape_Image_Edit_Activity.Overlay_Holder holder = (Landscape_Image_Edit_Activity.Overlay_Holder) viewholder;
        if (position == AppUtils.selectedOverlayIndex) {
            holder.img_thumb.setBackground(Landscape_Image_Edit_Activity.getActivity(activity).getResources().getDrawable(R.drawable.accent_image_border));
        } else {
            // Clearing matters because holders are reused: a row that once showed the border would
            // otherwise keep it at another position.
            holder.img_thumb.setBackground(null);
        }
        holder.img_thumb.setImageDrawable(Landscape_Image_Edit_Activity.getActivity(activity).getResources().getDrawable(((Integer) Landscape_Image_Edit_Activity.getOverlayResIds(activity).get(position)).intValue()));
        holder.img_thumb.setOnClickListener(new OverlayClickListener(this, position));
    }
}
