/*
 * Handles the reply to the frame-list request. On success it reads the cpl_traditional array,
 * appends every entry to store.urls and inserts a row into Image_Portrait_FRAME for each URL not
 * already there, with an empty I_IMAGE, type couple_potarait and flag 0. On success and on error
 * alike it then builds a g from stickerFramesUrl with priority k.HIGH and passes it a
 * StickerListCallback wrapping this object, so the sticker step runs whatever the outcome here.
 */
package app.editor.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.editor.util.AppUtils;
import d.b.b.g;
import d.b.b.k;
import d.b.d.a_2;
import d.b.f.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrameListCallback implements b_2 {

    public final FrameLoadTask store;

    public FrameListCallback(FrameLoadTask store) {
        this.store = store;
    }

    @Override
    public void a(JSONObject response) {
        try {
            JSONArray array = response.getJSONArray("cpl_traditional");
            for (int i = 0; i < array.length(); i++) {
                // Every URL goes into store.urls, including ones already stored in the table.
                store.urls.add(array.get(i).toString());

                // Only frame URLs not yet in the table are inserted
                Cursor cursor = store.helper.getWritableDatabase().rawQuery("Select * from Image_Portrait_FRAME where I_URL = ?", new String[]{array.get(i).toString()});
                boolean exists = cursor.getCount() > 0;
                cursor.close();
                if (!exists) {
                    SQLiteDatabase database = store.helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("I_URL", array.get(i).toString());
                    values.put("I_IMAGE", "");
                    values.put("I_TYPE", "couple_potarait");
                    values.put("I_FLAG", "0");
                    database.insert("Image_Portrait_FRAME", null, values);
                    // The database is closed after each insert; the next entry reopens it through
                    // getWritableDatabase.
                    database.close();
                }
            }
        } catch (JSONException e) {
            // A malformed entry ends the loop early; rows inserted before it stay in the table.
            e.printStackTrace();
        }
        // the sticker list is fetched even when the frame list could not be read
        String url = AppUtils.stickerFramesUrl;
        g.b_2 builder = new g.b_2<>(url);
        builder.a = k.HIGH;
        new g<>(builder).a(new StickerListCallback(this));
        Log.i("LLLLL_DATA", store.helper.getFrames().size() + " ***-*-*");
    }

    @Override
    public void a(a_2 error) {
        // When the error has no message this logs the text null.
        Log.e("LLLL_ERROR", "" + error.getMessage());
        g.b_2 builder = new g.b_2<>(AppUtils.stickerFramesUrl);
        builder.a = k.HIGH;
        new g<>(builder).a(new StickerListCallback(this));
    }
}
