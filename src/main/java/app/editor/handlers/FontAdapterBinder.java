/*
 * Supplies view holder creation and binding for the landscape editor's font list through
 * FrameAdapter's ViewHolderBinder interface. Each row is previewed in its own typeface, loaded
 * from the all_fonts asset folder, and is highlighted when its position equals
 * AppUtils.selectedFontIndex. Each row also gets a FontClickListener2, which updates that shared
 * index and the edited text.
 */
package app.editor.handlers;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.R;

import java.util.List;

import app.editor.util.AppUtils;
import app.editor.util.FrameAdapter;

public class FontAdapterBinder implements FrameAdapter.ViewHolderBinder {
    public final Landscape_Image_Edit_Activity activity;

    public FontAdapterBinder(Landscape_Image_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object createViewHolder(ViewGroup viewGroup, int viewType, int layoutId) {
        return new Landscape_Image_Edit_Activity.Font_Holder(LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutId, viewGroup, false));
    }

    @Override
    public void bindViewHolder(Object holder, int position, Object obj, List list) {
        Landscape_Image_Edit_Activity.Font_Holder font_holder = (Landscape_Image_Edit_Activity.Font_Holder) holder;
        RelativeLayout relativeLayout = font_holder.relative_back;
        Resources resources = Landscape_Image_Edit_Activity.getActivity(activity).getResources();
        int colorRes = R.color.colorPrimaryDark;
        // Only the selected row keeps the dark highlight and every other row gets white, so
        // refreshing the list after a selection change moves the highlight.
        if (AppUtils.selectedFontIndex != position) {
            colorRes = R.color.colorWhite;
        }
        relativeLayout.setBackgroundColor(resources.getColor(colorRes));
        // A typeface is created from assets on each bind, using the font file name at the same
        // position in the activity's font list.
        Typeface font_type = Typeface.createFromAsset(Landscape_Image_Edit_Activity.getActivity(activity).getAssets(),
                "all_fonts/" + Landscape_Image_Edit_Activity.getFontFiles(activity).get(position));
        font_holder.text_font_style.setTypeface(font_type);
        font_holder.relative_back.setOnClickListener(new FontClickListener2(this, position));
    }
}
