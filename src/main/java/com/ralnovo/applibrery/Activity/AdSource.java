/*
 * Shows three kinds of promotion dialogs from rows kept in three SQLite tables of AdDatabase: a
 * three-column grid of ads, a single full-screen ad, and an exit dialog with more apps under the
 * host app's own icon and label. The constructor takes a host Activity and reads the device's
 * ANDROID_ID and the host app's icon and label. When none of the AdUtils splash, exit or
 * interstitial flags is set, it also drops and recreates the tables and starts DeviceRegisterTask,
 * which posts the device id and package name with an AdResponseHandler attached. Each show method
 * reads its table afresh, shuffles the rows, binds an adapter or views, and gives listener objects
 * this instance. The show methods all write the shared dialog field that dismissDialog closes, and
 * the static pairs at the bottom read and write the fields of an instance passed in.
 */
package com.ralnovo.applibrery.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import d.b.b.g;
import d.b.b.k;

import d.b.g.f_2;

import app.ads.lib.R;
import app.ads.adapter.AdAdapter;
import app.ads.adapter.ExitAdAdapter;
import app.ads.util.AdCache;
import app.ads.lib.callback.AdCallback;
import app.ads.lib.database.AdDatabase;
import app.ads.listeners.AdErrorHandler;
import app.ads.listeners.AdItemClickListener;
import app.ads.listeners.AdResponseHandler;
import app.ads.listeners.CancelClickListener;
import app.ads.listeners.CloseAdClickListener;
import app.ads.listeners.ExitClickListener;
import app.ads.listeners.ExitItemListener;
import app.ads.listeners.InterstitialClickListener;
import app.ads.listeners.RateUsClickListener;
import app.ads.model.AdItem;
import app.ads.util.AdUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Although it extends AppCompatActivity, the dialogs, the database and every Glide load use the
 * activity field as their context, not this instance.
 */
public class AdSource extends AppCompatActivity implements AdCallback {
    public Activity activity;
    public AdDatabase dbHelper;
    public AdAdapter adAdapter;
    public RecyclerView adRecycler , moreAppRecycler;
    public ExitAdAdapter moreAppAdapter;
    /**
     * The show methods all assign this field, and each call overwrites it, so dismissDialog acts
     * only on the dialog shown most recently.
     */
    public Dialog dialog;
    public ImageView appIconView, installNowImage, bannerImage;
    public ImageView closeImage, fullScreenCloseImage, adImage;
    public Button closeButton, rateUsButton;
    public TextView appNameView, descView;
    public String appName = "";

    /**
     * Both lists are reused across calls: they are cleared and refilled in place, and then handed
     * to the adapter built in that same call.
     */
    public ArrayList<AdItem> adList = new ArrayList<>();
    public ArrayList<AdItem> moreAppList = new ArrayList<>();

    public int adIndex;
    public int moreAppIndex;
    public String moreAppDir;
    public String imageUrl,iconUrl;

    /**
     * Read in the constructor from Settings.Secure and sent as deviceId by DeviceRegisterTask.
     */
    public String androidId;

    /**
     * Converted to a Bitmap through AdCache in showExitDialog for the header image.
     */
    public Drawable appIconDrawable;

    public String adId;
    public String screen;
    public String appId;
    public String packageName;

    // Parse holders for the ad lists (AdResponseHandler)
    public String adName, appLink, shortDescription;
    /**
     * Both stay 0 until setAnimated or setStatus writes them.
     */
    public int animated, status;

    /**
     * Everything here goes through the passed Activity: the database helper, the package manager
     * lookups and the ANDROID_ID read. The three static calls into d.b.g run before any request is
     * built.
     */
    public AdSource(Activity activity) {
        this.activity = activity;
        dbHelper = new AdDatabase(activity);
        f_2.a(activity.getApplicationContext().getApplicationContext());
        d.b.g.b_2.a();
        d.b.g.a_2.a();

        try {
            // androidId is read before the package lookups, so it is already set if
            // NameNotFoundException is thrown. In that case appName keeps its initial value and
            // appIconDrawable stays null.
            androidId = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo((activity.getPackageName()), 0);
            appIconDrawable = activity.getPackageManager().getApplicationIcon(applicationInfo);
            appName = String.valueOf(activity.getPackageManager().getApplicationLabel(applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("LLL_error: ", "" + e.getMessage());
            e.printStackTrace();
        }

        // An AsyncTask can be executed only once, so each construction makes its own task; it runs
        // only inside the check below.
        AsyncTask<Void, Void, Void> registerTask = new DeviceRegisterTask();
        // Nothing loaded yet: recreate the ad tables and register the device
        if(!AdUtils.splashLoaded && !AdUtils.exitLoaded && !AdUtils.interstitialLoaded) {
            AdDatabase db = dbHelper;
            SQLiteDatabase database = db.getWritableDatabase();
            // Dropping all three tables and then calling onCreate by hand leaves a fresh schema,
            // so rows from an earlier run are gone before registration starts.
            database.execSQL("DROP TABLE IF EXISTS " + AdDatabase.adTable);
            database.execSQL("DROP TABLE IF EXISTS " + AdDatabase.moreAppTable);
            database.execSQL("DROP TABLE IF EXISTS " + AdDatabase.fullScreenTable);
            db.onCreate(database);
            registerTask.execute();
        }
    }

    /**
     * Does nothing when the full-screen table is empty. Otherwise it picks one row at random and
     * shows its icon, banner, app name and description. The install image's listener receives the
     * chosen index.
     */
    public void showFullScreenAd() {
        ArrayList<AdItem> banners = queryFullScreenAds();
        if(!banners.isEmpty()){
            dialog = new Dialog(activity, android.R.style.Theme_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setContentView(R.layout.dialog_full_screen_ad);
            dialog.show();

            fullScreenCloseImage = dialog.findViewById(R.id.img_close);
            adImage = dialog.findViewById(R.id.img_ad);
            bannerImage = dialog.findViewById(R.id.img_banner);
            installNowImage = dialog.findViewById(R.id.img_install_now);
            appNameView = dialog.findViewById(R.id.tv_appName);
            descView = dialog.findViewById(R.id.tv_desc);


            // Random index in [min, max]: with 4 rows, max is 3 and nextInt(4) yields 0 to 3, and
            // adding min (0) leaves that range unchanged.
            int min = 0;
            int max = queryFullScreenAds().size() - 1;

            Random r = new Random();
            int index = r.nextInt((max - min) + 1) + min;

            Collections.shuffle(queryFullScreenAds());
            // The icon and banner columns are passed as keys to AdCache.getBitmap, and Glide loads
            // the resulting Bitmap rather than a URL.
            Bitmap adIcon = AdCache.getBitmap(queryFullScreenAds().get(index).icon);
            RequestBuilder<Bitmap> requestAdIcon = Glide.with(activity).asBitmap();
            requestAdIcon.load(adIcon);
            requestAdIcon.into(adImage);

            Bitmap banner = AdCache.getBitmap(queryFullScreenAds().get(index).banner);
            RequestBuilder<Bitmap> requestBanner = Glide.with(activity).asBitmap();
            requestBanner.load(banner);
            requestBanner.into(bannerImage);


            // Each get(index) runs a fresh query, so index is valid only while the row count still
            // matches the size read above.
            appNameView.setText(queryFullScreenAds().get(index).appName);
            descView.setText(queryFullScreenAds().get(index).description);
            installNowImage.setOnClickListener(new InterstitialClickListener(this, index));
            fullScreenCloseImage.setOnClickListener(new CancelClickListener(this));
        }


    }


    /**
     * Returns without showing anything when the ad table is empty; otherwise it shows every row in
     * random order in a three-column grid.
     */
    public void showAdDialog() {
        ArrayList<AdItem> apps = queryAds();
        if (!apps.isEmpty()) {
            dialog = new Dialog(activity, android.R.style.Theme_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setContentView(R.layout.dialog_ad);
            dialog.show();
            Log.e("LL_App_name: ", "" + activity.getApplicationInfo().logo);
            adRecycler = dialog.findViewById(R.id.ad_recycler);
            adRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
            // Clearing first means a second call replaces the earlier contents instead of
            // appending to them.
            if (!adList.isEmpty()) {
                adList.clear();
            }
            adList.addAll(queryAds());

            Collections.shuffle(adList);

            adAdapter = new AdAdapter(activity, adList);
            adRecycler.setAdapter(adAdapter);

            closeImage = dialog.findViewById(R.id.close_img);
            closeImage.setOnClickListener(new CloseAdClickListener(this));

            // The click listener is set on the adapter's field after the adapter is attached to
            // the RecyclerView.
            adAdapter.listener = new AdItemClickListener(this);
        }
    }

    /**
     * Unlike the other two show methods, this one always shows a dialog, even when the more-apps
     * table is empty.
     */
    public void showExitDialog() {
        dialog = new Dialog(activity, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialoge_exit);
        dialog.show();


        appIconView = dialog.findViewById(R.id.img_appIcon);
        appNameView = dialog.findViewById(R.id.tv_appName);

        moreAppRecycler = dialog.findViewById(R.id.more_app_recycler);
        moreAppRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        if (!moreAppList.isEmpty()) {
            moreAppList.clear();
        }
        moreAppList.addAll(queryMoreApps());

        Collections.shuffle(moreAppList);

        moreAppAdapter = new ExitAdAdapter(moreAppList, activity);
        moreAppRecycler.setAdapter(moreAppAdapter);

        // Replaces the current thread's policy with one that permits all operations before the
        // icon is converted and loaded.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        Bitmap drawable = AdCache.drawableToBitmap(appIconDrawable);
        RequestBuilder<Bitmap> requestAdIcon = Glide.with(activity).asBitmap();
        requestAdIcon.load(drawable);
        requestAdIcon.into(appIconView);

        // Shows the label read in the constructor.
        appNameView.setText(appName);

        moreAppAdapter.listener = new ExitItemListener(this);

        closeButton = dialog.findViewById(R.id.btn_close);
        rateUsButton = dialog.findViewById(R.id.btn_rate_us);
        closeButton.setOnClickListener(new ExitClickListener(this));
        rateUsButton.setOnClickListener(new RateUsClickListener(this));

    }

    /**
     * Reads every row of the more-apps table. Column 0 is skipped, and columns 1 to 8 map onto the
     * AdItem fields by position, so the column order in AdDatabase must stay the same. The
     * do-while runs only after getCount() > 0, so an empty table gives an empty list.
     */
    public final ArrayList<AdItem> queryMoreApps() {
        AdDatabase db = dbHelper;
        SQLiteDatabase database = db.getWritableDatabase();
        String sql = "SELECT * FROM " + AdDatabase.moreAppTable;
        Cursor cursor = database.rawQuery(sql, null);
        ArrayList<AdItem> adArrayList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                AdItem ad = new AdItem();
                ad.id = cursor.getString(1);
                ad.appName = cursor.getString(2);
                ad.icon = cursor.getString(3);
                ad.packageName = cursor.getString(4);
                ad.fromSlot = cursor.getString(5);
                ad.banner = cursor.getString(6);
                ad.description = cursor.getString(7);
                ad.animate = cursor.getInt(8);
                adArrayList.add(ad);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return adArrayList;
    }

    /**
     * Same positional column mapping as queryMoreApps, over the full-screen table. It runs a new
     * query on every call, including each call inside showFullScreenAd.
     */
    public final ArrayList<AdItem> queryFullScreenAds() {
        AdDatabase db = dbHelper;
        SQLiteDatabase database = db.getWritableDatabase();
        String sql = "SELECT * FROM " + AdDatabase.fullScreenTable;
        Cursor cursor = database.rawQuery(sql, null);
        ArrayList<AdItem> adArrayList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                AdItem ad = new AdItem();
                ad.id = cursor.getString(1);
                ad.appName = cursor.getString(2);
                ad.icon = cursor.getString(3);
                ad.packageName = cursor.getString(4);
                ad.fromSlot = cursor.getString(5);
                ad.banner = cursor.getString(6);
                ad.description = cursor.getString(7);
                ad.animate = cursor.getInt(8);
                adArrayList.add(ad);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return adArrayList;

    }

    /**
     * Same column mapping as queryMoreApps, over the ad table that feeds showAdDialog and
     * getSplashRecords.
     */
    public final ArrayList<AdItem> queryAds() {
        AdDatabase db = dbHelper;
        SQLiteDatabase database = db.getWritableDatabase();
        String sql = "SELECT * FROM " + AdDatabase.adTable;
        Cursor cursor = database.rawQuery(sql, null);
        ArrayList<AdItem> adArrayList = new ArrayList<>();
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                AdItem ad = new AdItem();
                ad.id = cursor.getString(1);
                ad.appName = cursor.getString(2);
                ad.icon = cursor.getString(3);
                ad.packageName = cursor.getString(4);
                ad.fromSlot = cursor.getString(5);
                ad.banner = cursor.getString(6);
                ad.description = cursor.getString(7);
                ad.animate = cursor.getInt(8);
                adArrayList.add(ad);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return adArrayList;
    }

    /**
     * Carries the three ids onto a background thread and calls postAdRequest there; the pre and
     * post hooks only call super.
     */
    public class AdRequestTask extends AsyncTask<Void, Void, Void> {
        public String appId;
        public String adId;
        public String screen;

        public AdRequestTask(String appId, String adId, String screen) {
            this.appId = appId;
            this.adId = adId;
            this.screen = screen;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            postAdRequest(appId, adId, screen);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


        }
    }


    /**
     * Adds the three arguments under the keys appID, adID and screen to a builder made from
     * AdCache.adUrl, and sets two more builder fields. It then passes an AdErrorHandler bound to
     * this instance to the object built from the builder.
     */
    public final void postAdRequest(final String appId, final String adId, final String screen) {
        String url = AdCache.adUrl;

        g.b_2 builder = new g.b_2<>(url);
        builder.a("appID", appId);
        builder.a("adID", adId);
        builder.a("screen", screen);
        builder.d_4 = "test";
        builder.a = k.IMMEDIATE;

        g request = new g<>(builder);
        request.a(new AdErrorHandler(this));
    }

    /**
     * Calls postDeviceInfo with androidId and the host package name off the main thread; in this
     * class it is started only from the constructor.
     */
    class DeviceRegisterTask extends AsyncTask<Void, Void, Void> {

        public DeviceRegisterTask() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            postDeviceInfo(androidId, activity.getPackageName());
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Follows the same builder pattern as postAdRequest, against AdCache.deviceUrl with the keys
     * deviceId and packageName. The AdResponseHandler also receives deviceId.
     */
    public final void postDeviceInfo(final String deviceId, final String packageName) {

        String url = AdCache.deviceUrl;
        g.a_2 builder = new g.a_2<>(url);

        builder.a("deviceId", deviceId);
        builder.a("packageName", packageName);
        builder.a = k.IMMEDIATE;

        new g<>(builder).a(new AdResponseHandler(this, deviceId));
    }



    /**
     * Runs only when AdSource is started as an activity itself. The title bar is removed before
     * setContentView because requestWindowFeature must be called before the content is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
    }

    /**
     * Requires a dialog to have been shown first, since dialog is assigned only when one of the
     * show methods actually builds a dialog.
     */
    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The static accessors take the instance explicitly. The Records variants run a new query on
     * every call, while getSplashAds and getExitAds return the live lists held by the current
     * adapters.
     */
    public static AdDatabase getDatabase(AdSource self) {
        return self.dbHelper;
    }

    public static ArrayList<AdItem> getSplashRecords(AdSource self) {
        return self.queryAds();
    }

    public static ArrayList<AdItem> getExitRecords(AdSource self) {
        return self.queryMoreApps();
    }

    public static ArrayList<AdItem> getInterstitialRecords(AdSource self) {
        return self.queryFullScreenAds();
    }

    public static ArrayList<AdItem> getSplashAds(AdSource self) {
        return self.adList;
    }

    public static ArrayList<AdItem> getExitAds(AdSource self) {
        return self.moreAppList;
    }

    public static void setSplashAdapter(AdSource self, AdAdapter adapter) {
        self.adAdapter = adapter;
    }

    public static void setExitAdapter(AdSource self, ExitAdAdapter adapter) {
        self.moreAppAdapter = adapter;
    }

    /**
     * Writes the outer adId field, not the field of the same name inside AdRequestTask.
     */
    public static void setId(AdSource self, String id) {
        self.adId = id;
    }

    public static String getId(AdSource self) {
        return self.adId;
    }

    public static void setName(AdSource self, String name) {
        self.adName = name;
    }

    public static String getName(AdSource self) {
        return self.adName;
    }

    /**
     * setIcon stores into iconUrl and setBanner into imageUrl, so the getter names do not match
     * the field names.
     */
    public static void setIcon(AdSource self, String icon) {
        self.iconUrl = icon;
    }

    public static String getIcon(AdSource self) {
        return self.iconUrl;
    }

    public static void setPackageName(AdSource self, String packageName) {
        self.packageName = packageName;
    }

    public static String getPackageName(AdSource self) {
        return self.packageName;
    }

    public static void setAppLink(AdSource self, String appLink) {
        self.appLink = appLink;
    }

    public static String getAppLink(AdSource self) {
        return self.appLink;
    }

    public static void setBanner(AdSource self, String banner) {
        self.imageUrl = banner;
    }

    public static String getBanner(AdSource self) {
        return self.imageUrl;
    }

    public static void setShortDescription(AdSource self, String shortDescription) {
        self.shortDescription = shortDescription;
    }

    public static String getShortDescription(AdSource self) {
        return self.shortDescription;
    }

    public static void setAnimated(AdSource self, int animated) {
        self.animated = animated;
    }

    public static int getAnimated(AdSource self) {
        return self.animated;
    }

    /**
     * Only this pair touches status in this class.
     */
    public static void setStatus(AdSource self, int status) {
        self.status = status;
    }

    public static int getStatus(AdSource self) {
        return self.status;
    }

}
