/*
 * Binds overlay thumbnails for a FrameAdapter list. Each row shows the overlay icon at its
 * position and carries a border when its index equals AppUtils.selectedOverlayIndex. Each row also
 * gets an OverlayClickListener for that position.
 */
package app.editor.handlers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity.Overlay_Holder;
import com.ixrebex.traditional.couple.photosuit.editor.R;

import app.editor.util.AppUtils;
import app.editor.util.FrameAdapter;

import java.util.List;

public class OverlayAdapter2 implements FrameAdapter.ViewHolderBinder {
    final Portrait_Image_Edit_Activity activity;

    public OverlayAdapter2(Portrait_Image_Edit_Activity activity) {
        this.activity = activity;
    }

    public Object createViewHolder(ViewGroup parent, int viewType, int layout) {
        return new Overlay_Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public void bindViewHolder(Object holder, int position, Object payload, List<Object> payloadList) {
        Overlay_Holder h = (Overlay_Holder) holder;
        // Unselected rows get a null background, which clears any border left over from a recycled
        // row.
        h.img_thumb.setBackground(position == AppUtils.selectedOverlayIndex ? Portrait_Image_Edit_Activity.getActivity(this.activity).getResources().getDrawable(R.drawable.accent_image_border) : null);
        // getOverlayIcons supplies drawable resource ids, indexed by position in the same order as
        // the list.
        h.img_thumb.setImageDrawable(Portrait_Image_Edit_Activity.getActivity(this.activity).getResources().getDrawable(Portrait_Image_Edit_Activity.getOverlayIcons(this.activity).get(position)));
        h.img_thumb.setOnClickListener(new OverlayClickListener(this, position));
    }
}
