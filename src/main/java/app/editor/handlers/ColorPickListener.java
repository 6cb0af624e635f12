/*
 * Applies a color chosen in a dialog to two text views of Landscape_Image_Edit_Activity, the one
 * returned by getTextInput and the Text_txt field, so both end up in the same color.
 */
package app.editor.handlers;

import android.content.DialogInterface;

import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;

public class ColorPickListener implements d.e.a.a.a_2 {
    public final Landscape_Image_Edit_Activity activity;

    public ColorPickListener(Landscape_Image_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(DialogInterface dialog, int color, Integer[] allColor) {
        Landscape_Image_Edit_Activity.getTextInput(activity).setTextColor(color);
        activity.Text_txt.setTextColor(color);
    }
}
