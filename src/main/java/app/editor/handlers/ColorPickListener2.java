/*
 * Receives a picked colour from a colour dialog callback and applies it to the activity's text
 * view and to the object returned by getTextDialog.
 */
package app.editor.handlers;

import android.content.DialogInterface;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;

public class ColorPickListener2 implements d.e.a.a.a_2{
    private final Portrait_Image_Edit_Activity activity;
    public ColorPickListener2(Portrait_Image_Edit_Activity activity){
        this.activity=activity;
    }
    @Override
    public void a(DialogInterface dialog,int Color,Integer[] allColors){
        activity.Text_txt.setTextColor(Color);
        // The same colour goes to both targets, so the text view and the dialog's text keep
        // matching.
        Portrait_Image_Edit_Activity.getTextDialog(activity).setTextColor(Color);
    }
}
