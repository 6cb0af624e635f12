package app.editor.handlers;

import android.graphics.Typeface;
import android.view.View;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;

import app.editor.util.AppUtils;

import app.text.TextBuilder;

public class FontClickListener implements View.OnClickListener {
    private final FontAdapter adapter;
    private final int position;

    public FontClickListener(FontAdapter adapter, int itemIndex) {
        this.adapter = adapter;
        this.position = itemIndex;
    }

    public void onClick(View v) {
        AppUtils.cropX = this.position;
        adapter.activity.Text_txt.setTypeface(Typeface.createFromAsset(Portrait_Image_Edit_Activity.getActivity(adapter.activity).getAssets(), TextBuilder.create("all_fonts/").append((String) Portrait_Image_Edit_Activity.getFontNames(adapter.activity).get(this.position)).toString()));
        adapter.activity.recycler_font_list.getAdapter().notifyDataSetChanged();
    }
}
