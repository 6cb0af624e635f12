/*
 * Moves from MainActivity to Frames_Activity and finishes MainActivity right after the start, so
 * Back does not return to it.
 */
package app.editor.handlers;

import android.content.Intent;

import com.ixrebex.traditional.couple.photosuit.editor.Frames_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.MainActivity;

public class OpenFramesRunnable implements Runnable {
    public final MainActivity activity;

    public OpenFramesRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent i = new Intent(activity, Frames_Activity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
