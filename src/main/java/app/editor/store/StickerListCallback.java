/*
 * Handles the sticker reply. On success, each URL in the "sticker" array that is not yet in
 * FaceData's sticker table is inserted with an empty image, type "sticker" and flag "0". On
 * failure, the error message is logged. Both paths end in showFrames, which appends frames from
 * the fragment's frameRepository to PortraitFragment's static frames list, matched by image URL,
 * and refreshes the grid. The database helper and the activity are both reached through
 * FrameListCallback.store.
 */
package app.editor.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.editor.frames.PortraitFragment;
import app.editor.util.FaceData;
import d.b.d.a_2;
import d.b.f.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// Stores the sticker list that FrameListCallback requested, then shows the fetched frames in the grid.
public class StickerListCallback implements b_2 {

    public final FrameListCallback frameList;

    public StickerListCallback(FrameListCallback frameList) {
        this.frameList = frameList;
    }

    @Override
    public void a(JSONObject response) {
        try {
            // If "sticker" is missing or is not an array, getJSONArray throws, nothing is
            // inserted, and control goes straight to showFrames. Rows inserted before a later
            // element fails are kept, since no transaction wraps the loop.
            JSONArray array = response.getJSONArray("sticker");
            SQLiteDatabase database = frameList.store.helper.getWritableDatabase();
            for (int i = 0; i < array.length(); i++) {
                String url = array.getString(i);
                // Only sticker URLs not yet in the table are inserted
                Cursor cursor = database.rawQuery("Select * from " + FaceData.stickerTable + " where I_URL = ?", new String[]{url});
                // Each lookup runs after the previous insert, so a URL repeated within one
                // response is stored once. For example, [a, b, a] gives two rows.
                boolean exists = cursor.getCount() > 0;
                cursor.close();
                if (!exists) {
                    ContentValues values = new ContentValues();
                    values.put("I_URL", url);
                    // An empty I_IMAGE matches FaceItem's default and marks a sticker whose image
                    // is not stored yet.
                    values.put("I_IMAGE", "");
                    values.put("I_TYPE", "sticker");
                    values.put("I_FLAG", "0");
                    database.insert(FaceData.stickerTable, null, values);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showFrames();
    }

    @Override
    public void a(a_2 error) {
        Log.e("LLLL_ERROR", error.getMessage());
        // The grid is refreshed on failure too, from whatever frames the repository already holds.
        showFrames();
    }

    /**
     * Nothing happens when the first tab's fragment has no RecyclerView yet. For example, shown
     * [A, B] and repository [A, C, B] give [A, B, C].
     */
    public final void showFrames() {
        // Assumes tab 0 holds a PortraitFragment; any other fragment type there throws
        // ClassCastException.
        PortraitFragment fragment = (PortraitFragment) frameList.store.activity.tabAdapter.fragments.get(0);
        if (fragment.recyclerView != null) {
            // the grid keeps the order it shows and adds only the rows it doesn't show yet
            List<String> shown = new ArrayList<>();
            for (FaceData.FaceItem frame : PortraitFragment.frames) {
                shown.add(frame.imageSource);
            }
            // The List.contains check is linear, so the merge costs shown size times repository
            // size.
            for (FaceData.FaceItem frame : fragment.frameRepository.getFrames()) {
                if (!shown.contains(frame.imageSource)) {
                    PortraitFragment.frames.add(frame);
                }
            }
            // The whole grid is rebound, because the appended positions are not tracked.
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
