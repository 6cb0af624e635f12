/*
 * Handles a tap on one font row. It records the row's position as the shared selected font index,
 * applies that font from the all_fonts assets to the editor's text view, and refreshes the font
 * list so FontAdapterBinder redraws the highlight on the new row.
 */
package app.editor.handlers;

import android.graphics.Typeface;
import android.view.View;

import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;

import app.editor.util.AppUtils;

public class FontClickListener2 implements View.OnClickListener {
    public final FontAdapterBinder fontAdapter;
    public final int position;

    public FontClickListener2(FontAdapterBinder fontAdapter, int position) {
        this.fontAdapter = fontAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppUtils.selectedFontIndex = position;
        Typeface font_type = Typeface.createFromAsset(Landscape_Image_Edit_Activity.getActivity(fontAdapter.activity).getAssets(),
                "all_fonts/" + Landscape_Image_Edit_Activity.getFontFiles(fontAdapter.activity).get(position));
        fontAdapter.activity.Text_txt.setTypeface(font_type);
        fontAdapter.activity.recycler_font_list.getAdapter().notifyDataSetChanged();
    }
}
