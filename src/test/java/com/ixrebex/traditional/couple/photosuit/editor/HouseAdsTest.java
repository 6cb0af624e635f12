/*
 * Robolectric tests for the house ad flow. The splash posts a device registration to the stub
 * server, and its answer carries splash, exit and full-screen ad lists that AppUtils.adSource
 * stores, with their images going to AdCache. The tests open the dialogs showing those lists on
 * Frames_Activity and Select_Face_Activity and click their items. They check the store intent and
 * the GET /ads/click report, which carries the ad ID and the screen name. setUp clears the AdUtils
 * load flags and the AppUtils ad flags so that every dialog can show again.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.lib.database.AdDatabase;
import app.ads.model.AdItem;
import app.ads.util.AdCache;
import app.ads.util.AdUtils;
import app.editor.util.AppUtils;

import com.ralnovo.applibrery.Activity.AdSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

// The house ads, from the splash's device registration to the ads, exit and full-screen dialogs.
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {

    /**
     * A new server is started for each test and stopped after it; its request log is what the
     * click and registration checks read.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
        // a fresh run of the app: nothing registered, no ads dialog or AdMob ad shown yet
        AdUtils.splashLoaded = false;
        AdUtils.exitLoaded = false;
        AdUtils.interstitialLoaded = false;
        AppUtils.adShown = false;
        AppUtils.adLoaded = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startShowsAdsWhoseClickReportsAndOpensStoreThenBackShowsMoreAppsAndCloseLeaves() {
        // startApp waits for the registration answer before the splash ends, so the ads dialog
        // opens on the frames screen.
        Frames_Activity frames = startApp();
        Dialog ads = ShadowDialog.getLatestDialog();
        assertTrue(ads.isShowing());
        RecyclerView adList = ads.findViewById(R.id.ad_recycler);
        // names sorts the shown names, so the check ignores the order the dialog lists them in.
        assertEquals(Arrays.asList("App splash 1", "App splash 2", "App splash 3"), names(adList));

        // The number in the clicked item's name selects the store page and ad ID to expect, e.g.
        // "App splash 2" gives splash2.
        View item = adList.getChildAt(1);
        String number = name(item).replace("App splash ", "");
        item.performClick();
        assertEquals("market://details?id=com.example.splash" + number,
                shadowOf(frames).getNextStartedActivity().getData().toString());
        // The click report arrives asynchronously and is waited for; it carries this app's
        // package, the ad ID and screen=splash.
        assertTrue(AppHost.waitFor(() -> server.requests.contains("GET /ads/click?appID=" + frames.getPackageName()
                + "&adID=splash" + number + "&screen=splash")));
        ads.findViewById(R.id.close_img).performClick();
        assertFalse(ads.isShowing());

        // Back on the frames screen opens the exit dialog with the four exit apps, and its close
        // button finishes the activity.
        frames.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(Arrays.asList("App exit 1", "App exit 2", "App exit 3", "App exit 4"),
                names(exit.findViewById(R.id.more_app_recycler)));
        exit.findViewById(R.id.btn_close).performClick();
        assertTrue(frames.isFinishing());
        assertFalse(exit.isShowing());
    }

    // the answer comes after the splash: the frames screen registers again; each list is still stored once,
    // in its own table, with its images
    @Test
    public void secondRegistrationStoresNoAdTwice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // Only create runs for each activity, so neither one is resumed.
        Robolectric.buildActivity(Frames_Activity.class, new Intent(main, Frames_Activity.class)).create();
        // two registrations, each answered and its 11 images fetched
        assertTrue(AppHost.waitFor(() -> server.requests.size() == 24));
        assertTrue(server.requests.get(1).startsWith("POST /ads/device"));

        AdSource source = AppUtils.adSource;
        // 3 + 4 + 2 icons and the 2 full-screen banners make up the 11 images per registration.
        assertStored(source.queryAds(), "splash", 3);
        assertStored(source.queryMoreApps(), "exit", 4);
        assertStored(source.queryFullScreenAds(), "full", 2);
        for (AdItem ad : source.queryFullScreenAds()) {
            assertNotNull(AdCache.getBitmap(ad.banner));
        }
    }

    // the answer comes on the UI thread; the ad images are downloaded and stored off it
    @Test
    public void adImagesAreFetchedOffTheUiThread() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        List<Boolean> onUiThread = Collections.synchronizedList(new ArrayList<>());
        // The database helper is replaced, so every later splash-ad insert records whether it ran
        // on the main looper's thread.
        AppUtils.adSource.dbHelper = new AdDatabase(main) {
            @Override
            public void insertSplashAd(String id, String packageName, String icon, String name, String appLink,
                                       String banner, String shortDescription, int animated, String placement) {
                onUiThread.add(Looper.myLooper() == Looper.getMainLooper());
                super.insertSplashAd(id, packageName, icon, name, appLink, banner, shortDescription, animated, placement);
            }
        };
        // the whole answer is stored before the test ends, so none of its work runs on into the next test
        assertTrue(AppHost.waitFor(() -> AppUtils.adSource.queryFullScreenAds().size() == 2));
        // One false per splash ad: all three inserts ran off the main thread.
        assertEquals(Arrays.asList(false, false, false), onUiThread);
    }

    @Test
    public void fullScreenAdOnFacesScreenReportsInstallAndCloses() {
        Frames_Activity frames = startApp();
        // The splash ads dialog is closed first, so the later dialog lookups find the full-screen
        // ad.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_img).performClick();
        String[] asked = shadowOf(frames).getLastRequestedPermission().requestedPermissions;
        shadowOf(frames.getApplication()).grantPermissions(asked);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission asked
        // counts as granted.
        frames.onRequestPermissionsResult(1, asked, new int[asked.length]);
        RecyclerView grid = frames.findViewById(R.id.recycle_portrait);
        assertTrue(AppHost.waitFor(() -> grid.getChildCount() > 0));
        // Each read removes the entry it returns; draining the queue makes the next read after the
        // tap Select_Face_Activity.
        while (shadowOf(frames).getNextStartedActivity() != null) {
            // the permission request
        }
        grid.getChildAt(0).findViewById(R.id.relative_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Select_Face_Activity faces = Robolectric.buildActivity(Select_Face_Activity.class,
                shadowOf(frames).getNextStartedActivity()).setup().get();

        // The full-screen ad shows once Select_Face_Activity is set up; the number in its app name
        // tells which of the two full ads it is.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        String number = ((TextView) ad.findViewById(R.id.tv_appName)).getText().toString().replace("App full ", "");
        assertEquals("A full app", ((TextView) ad.findViewById(R.id.tv_desc)).getText().toString());
        ad.findViewById(R.id.img_install_now).performClick();
        assertEquals("market://details?id=com.example.full" + number,
                shadowOf(faces).getNextStartedActivity().getData().toString());
        // This report names the screen as interstitial instead of splash.
        assertTrue(AppHost.waitFor(() -> server.requests.contains("GET /ads/click?appID=" + faces.getPackageName()
                + "&adID=full" + number + "&screen=interstitial")));
        ad.findViewById(R.id.img_close).performClick();
        assertFalse(ad.isShowing());
    }

    // the launcher's splash registers the device; the answer comes before the splash ends
    private static Frames_Activity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for two full-screen ads means the registration answer is stored before the
        // splash's three seconds are idled.
        assertTrue(AppHost.waitFor(() -> AppUtils.adSource.queryFullScreenAds().size() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return Robolectric.buildActivity(Frames_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void assertStored(List<AdItem> rows, String kind, int count) {
        List<String> packages = new ArrayList<>();
        for (AdItem ad : rows) {
            packages.add(ad.packageName);
            // An ad's package is com.example. followed by its ID; ID splash2 gives
            // com.example.splash2.
            assertEquals("com.example." + ad.id, ad.packageName);
            assertNotNull(AdCache.getBitmap(ad.icon));
        }
        // After sorting, the order of rows doesn't matter, but a missing or doubled row breaks the
        // match with kind1 to kind-count.
        Collections.sort(packages);
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            expected.add("com.example." + kind + i);
        }
        assertEquals(expected, packages);
    }

    private static List<String> names(RecyclerView list) {
        // Idling lets the list lay out its children; only laid-out children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(name(list.getChildAt(i)));
        }
        Collections.sort(names);
        return names;
    }

    private static String name(View item) {
        return ((TextView) item.findViewById(R.id.tv_package_name)).getText().toString();
    }
}
