/*
 * Keeps house ads in a local SQLite file with three tables that share one schema. Each public has-
 * or insert- method only picks a table name and forwards to a private helper, so all three kinds
 * share one query path and one insert path. hasAd checks whether any row carries a package name.
 * insertAd adds a row without looking for an existing one, so a caller that wants one row per
 * package must call the matching has-method first.
 */
package app.ads.lib.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// House ads, one table per kind: splash (ads dialog), exit (exit dialog), interstitial (full-screen ad).
// Columns in the order AdSource reads them.
public class AdDatabase extends SQLiteOpenHelper {

    /**
     * Raising the version makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
     * discards every stored ad.
     */
    public static final String DATABASE_NAME = "house_ads.db";
    public static final int DATABASE_VERSION = 1;

    /**
     * These names are concatenated into each statement when it runs, in onCreate, onUpgrade, hasAd
     * and insertAd alike.
     */
    public static String adTable = "splash_ads";
    public static String moreAppTable = "exit_ads";
    public static String fullScreenTable = "interstitial_ads";

    public AdDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the database file has no schema yet, so all
        // three tables are created together.
        db.execSQL(createTable(adTable));
        db.execSQL(createTable(moreAppTable));
        db.execSQL(createTable(fullScreenTable));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped whatever oldVersion and newVersion are, and onCreate then
        // recreates them empty.
        db.execSQL("DROP TABLE IF EXISTS " + adTable);
        db.execSQL("DROP TABLE IF EXISTS " + moreAppTable);
        db.execSQL("DROP TABLE IF EXISTS " + fullScreenTable);
        onCreate(db);
    }

    /**
     * IF NOT EXISTS makes a repeated call a no-op. _id is assigned by SQLite, and animated is
     * stored as an INTEGER flag.
     */
    private static String createTable(String table) {
        return "CREATE TABLE IF NOT EXISTS " + table + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "adID TEXT, "
                + "appName TEXT, "
                + "icon TEXT, "
                + "packageName TEXT, "
                + "fromSlot TEXT, "
                + "banner TEXT, "
                + "description TEXT, "
                + "animated INTEGER, "
                + "appLink TEXT)";
    }

    /**
     * True when the splash table already holds at least one row for this package name.
     */
    public boolean hasSplashAd(String packageName) {
        return hasAd(adTable, packageName);
    }

    public boolean hasExitAd(String packageName) {
        return hasAd(moreAppTable, packageName);
    }

    public boolean hasInterstitialAd(String packageName) {
        return hasAd(fullScreenTable, packageName);
    }

    /**
     * The parameter order differs from the column order: name goes to appName, placement to
     * fromSlot and shortDescription to description.
     */
    public void insertSplashAd(String id, String packageName, String icon, String name, String appLink,
                               String banner, String shortDescription, int animated, String placement) {
        insertAd(adTable, id, packageName, icon, name, appLink, banner, shortDescription, animated, placement);
    }

    public void insertExitAd(String id, String packageName, String icon, String name, String appLink,
                             String banner, String shortDescription, int animated, String placement) {
        insertAd(moreAppTable, id, packageName, icon, name, appLink, banner, shortDescription, animated, placement);
    }

    public void insertInterstitialAd(String id, String packageName, String icon, String name, String appLink,
                                     String banner, String shortDescription, int animated, String placement) {
        insertAd(fullScreenTable, id, packageName, icon, name, appLink, banner, shortDescription, animated, placement);
    }

    /**
     * The table name is concatenated into the SQL, while the package name is bound through the ?
     * placeholder.
     */
    private boolean hasAd(String table, String packageName) {
        // getWritableDatabase opens the file on first use, running onCreate or onUpgrade if
        // needed, although this method only reads.
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery("SELECT _id FROM " + table + " WHERE packageName = ?",
                new String[]{packageName});
        // Any count above zero gives true, so a package stored twice answers the same as a package
        // stored once.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    /**
     * Maps each argument to its column by name, so the order of the put calls does not matter.
     */
    private void insertAd(String table, String id, String packageName, String icon, String name, String appLink,
                          String banner, String shortDescription, int animated, String placement) {
        ContentValues values = new ContentValues();
        values.put("adID", id);
        values.put("appName", name);
        values.put("icon", icon);
        values.put("packageName", packageName);
        values.put("fromSlot", placement);
        values.put("banner", banner);
        values.put("description", shortDescription);
        values.put("animated", animated);
        values.put("appLink", appLink);
        // insert returns the new row id, or -1 on failure. The value is not used here, so a failed
        // insert leaves no trace.
        getWritableDatabase().insert(table, null, values);
    }
}
