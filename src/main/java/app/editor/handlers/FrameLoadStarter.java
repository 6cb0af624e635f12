/*
 * TaskStarter hook for the frames screen; each start() call builds and executes a new
 * FrameLoadTask bound to the activity.
 */
package app.editor.handlers;

import com.ixrebex.traditional.couple.photosuit.editor.Frames_Activity;

import app.editor.store.FrameLoadTask;
import app.editor.tasks.TaskStarter;

public class FrameLoadStarter implements TaskStarter {
    public final Frames_Activity activity;

    public FrameLoadStarter(Frames_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        new FrameLoadTask(activity).execute();
    }
}
