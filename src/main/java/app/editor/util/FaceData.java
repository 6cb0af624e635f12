/*
 * Opens frames.db at version 1 with two tables of the same five columns, one for frames and one
 * for stickers. getFrames and getItems both go through readItems, which turns every row of the
 * named table into a FaceItem holding only I_IMAGE and I_URL. I_TYPE and I_FLAG are not read here.
 * Neither table makes I_URL unique, so duplicates are kept out only by writers that look first, as
 * StickerListCallback does.
 */
package app.editor.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

// The frames and stickers fetched from the frames server, kept in SQLite (written by FrameListCallback and StickerListCallback).
public class FaceData extends SQLiteOpenHelper {

    public static final String frameTable = "Image_Portrait_FRAME";
    public static final String stickerTable = "Image_Sticker";

    public FaceData(Context context) {
        super(context, "frames.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The plain CREATE TABLE is safe because onCreate runs only for a database without a
        // schema.
        for (String table : new String[]{frameTable, stickerTable}) {
            db.execSQL("CREATE TABLE " + table + " (I_ID INTEGER PRIMARY KEY AUTOINCREMENT, I_URL TEXT, I_IMAGE TEXT, I_TYPE TEXT, I_FLAG TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped whatever the versions are, so every fetched frame and sticker is
        // lost.
        db.execSQL("DROP TABLE IF EXISTS " + frameTable);
        db.execSQL("DROP TABLE IF EXISTS " + stickerTable);
        onCreate(db);
    }

    public List<FaceItem> getFrames() {
        return readItems(frameTable);
    }

    public List<FaceItem> getItems() {
        return readItems(stickerTable);
    }

    public final List<FaceItem> readItems(String table) {
        List<FaceItem> items = new ArrayList<>();
        // I_ID grows with each insert, so rows come back in insertion order. An empty table gives
        // an empty list.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT I_IMAGE, I_URL FROM " + table + " ORDER BY I_ID", null);
        while (cursor.moveToNext()) {
            FaceItem item = new FaceItem();
            // getString returns null for a NULL column, which replaces the "" default.
            item.encodedImage = cursor.getString(0);
            item.imageSource = cursor.getString(1);
            items.add(item);
        }
        cursor.close();
        return items;
    }

    // One frame or sticker: its stored image (base64, or "" when not stored) and its address on the server.
    public static class FaceItem {
        public String encodedImage = "";
        public String imageSource = "";
    }
}
