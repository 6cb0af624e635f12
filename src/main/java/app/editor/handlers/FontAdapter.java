/*
 * Binds font preview rows for a list driven by FrameAdapter. Each row shows a sample in its own
 * font and is highlighted when its index equals the shared AppUtils.selectedFontIndex. Each row
 * also gets a FontClickListener that changes that index.
 */
package app.editor.handlers;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity.Font_Holder;
import com.ixrebex.traditional.couple.photosuit.editor.R;

import app.editor.util.AppUtils;
import app.editor.util.FrameAdapter;

import java.util.List;

public class FontAdapter implements FrameAdapter.ViewHolderBinder {
    final Portrait_Image_Edit_Activity activity;

    public FontAdapter(Portrait_Image_Edit_Activity activity) {
        this.activity = activity;
    }

    public Object createViewHolder(ViewGroup parent, int viewType, int layout) {
        // The layout id comes from the caller. Inflating with attachToRoot false leaves it to the
        // list to add the view.
        return new Font_Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public void bindViewHolder(Object holder, int position, Object payload, List<Object> payloadList) {
        Font_Holder h = (Font_Holder) holder;
        // The highlight is read from static state at bind time, so the list must be refreshed
        // after the selection changes.
        h.relative_back.setBackgroundColor(AppUtils.selectedFontIndex == position ? Portrait_Image_Edit_Activity.getActivity(activity).getResources().getColor(R.color.colorPrimaryDark) : Portrait_Image_Edit_Activity.getActivity(activity).getResources().getColor(R.color.colorWhite));
        // Font files are looked up by name under the all_fonts asset folder, and a new Typeface is
        // loaded on each bind.
        h.text_font_style.setTypeface(Typeface.createFromAsset(Portrait_Image_Edit_Activity.getActivity(activity).getAssets(), "all_fonts/" + Portrait_Image_Edit_Activity.getFontNames(activity).get(position)));
        h.relative_back.setOnClickListener(new FontClickListener(this, position));
    }
}
