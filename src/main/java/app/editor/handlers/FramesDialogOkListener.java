/*
 * Dialog click listener built for the frames screen; onClick runs no code, so pressing the button
 * triggers only the dialog's own handling.
 */
package app.editor.handlers;

import android.content.DialogInterface;

import com.ixrebex.traditional.couple.photosuit.editor.Frames_Activity;

public class FramesDialogOkListener implements DialogInterface.OnClickListener {
    public FramesDialogOkListener(Frames_Activity activity) {
    }

    @Override
    public void onClick(DialogInterface d, int id) {
    }
}
