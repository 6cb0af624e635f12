/*
 * Dialog click handler that does nothing: the activity passed in is not stored, and onClick
 * ignores the dialog and position.
 */
package app.editor.handlers;

import android.content.DialogInterface;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;

public class EmptyDialogClickListener2 implements DialogInterface.OnClickListener{
    public EmptyDialogClickListener2(Portrait_Image_Edit_Activity activity){
    }
    public void onClick(DialogInterface dialog,int position){
    }
}
