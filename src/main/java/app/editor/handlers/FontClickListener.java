/*
 * Handles a tap on a font row: it records the row's index as the selected font, applies that font
 * to the text view and redraws the whole font list.
 */
package app.editor.handlers;

import android.graphics.Typeface;
import android.view.View;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;

import app.editor.util.AppUtils;

public class FontClickListener implements View.OnClickListener {
    private final FontAdapter adapter;
    private final int position;

    public FontClickListener(FontAdapter adapter, int itemIndex) {
        this.adapter = adapter;
        this.position = itemIndex;
    }

    public void onClick(View v) {
        AppUtils.selectedFontIndex = this.position;
        adapter.activity.Text_txt.setTypeface(Typeface.createFromAsset(Portrait_Image_Edit_Activity.getActivity(adapter.activity).getAssets(), "all_fonts/" + Portrait_Image_Edit_Activity.getFontNames(adapter.activity).get(this.position)));
        // A full refresh rebinds every row, so the old highlight clears and the new one appears.
        adapter.activity.recycler_font_list.getAdapter().notifyDataSetChanged();
    }
}
