/*
 * Dialog button handler for the frames screen that cancels the dialog, which also fires any cancel
 * listener set on that dialog.
 */
package app.editor.handlers;

import android.content.DialogInterface;

import com.ixrebex.traditional.couple.photosuit.editor.Frames_Activity;

public class FramesDialogCancelListener implements DialogInterface.OnClickListener {
    public FramesDialogCancelListener(Frames_Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
