/*
 * Starts fetching the frame list from a background thread. doInBackground fills a g.b_2 with
 * AppUtils.portraitFramesUrl and k.HIGH, builds a g from it, and passes a FrameListCallback
 * holding this task to g.a. The task owns the FaceData helper and the activity, which
 * StickerListCallback later reaches through FrameListCallback.store.
 */
package app.editor.store;

import android.os.AsyncTask;

import com.ixrebex.traditional.couple.photosuit.editor.Frames_Activity;

import app.editor.util.AppUtils;
import app.editor.util.FaceData;
import d.b.b.g;
import d.b.b.k;

import java.util.ArrayList;
import java.util.List;

// Fetches the frame list from the frames server into SQLite; FrameListCallback then fetches the stickers.
public class FrameLoadTask extends AsyncTask<Void, Void, Void> {

    public final Frames_Activity activity;
    public final List<String> urls = new ArrayList<>();
    public final FaceData helper;

    public FrameLoadTask(Frames_Activity activity) {
        this.activity = activity;
        // The helper is created on the thread that builds the task, with the activity as its
        // Context.
        this.helper = new FaceData(activity);
    }

    @Override
    public Void doInBackground(Void... voids) {
        g.b_2 builder = new g.b_2<>(AppUtils.portraitFramesUrl);
        builder.a = k.HIGH;
        new g<>(builder).a(new FrameListCallback(this));
        return null;
    }
}
