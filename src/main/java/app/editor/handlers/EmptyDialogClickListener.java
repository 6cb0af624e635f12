/*
 * Dialog button handler whose tap does nothing; the activity passed to the constructor is not
 * kept.
 */
package app.editor.handlers;

import android.content.DialogInterface;

import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(Landscape_Image_Edit_Activity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}
