/*
 * Robolectric tests that drive the frames screen the way the app starts. openFrames builds
 * MainActivity, idles the main looper and builds Frames_Activity from the intent the splash
 * started. answerPermissions then calls onRequestPermissionsResult with code 1 and one result per
 * permission asked. A StubServer from AppHost.startServer answers the network calls and logs each
 * request as a string such as "GET /frames/Sticker". The tests check that log alongside the
 * FaceData tables, the Portrait RecyclerView and the dialogs Robolectric records. setUp resets the
 * static AppUtils, PortraitFragment and Landscape_Fragment fields, so no test sees values left by
 * an earlier one.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrebex.traditional.couple.photosuit.editor.Fragments.Landscape_Fragment;
import com.novoda.merlin.MerlinService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import app.editor.frames.PortraitFragment;
import app.editor.util.AppUtils;
import app.editor.util.FaceData;
import stubserver.StubServer;

// The frames screen asks for its permissions, loads the frames and stickers from the server into
// SQLite and the Portrait grid (at once when online, when the connection returns otherwise), offers "Go to
// settings" after a denial, and a tap on a frame opens Select_Face_Activity with that frame.
@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    /**
     * A new server is started in setUp for each test and stopped in tearDown; assertions read its
     * base address and its request log.
     */
    private StubServer server;
    /**
     * The application that the screens, FaceData and the shadows share; permissions granted on its
     * shadow are what the activities see in later checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // the house ads stay out of the way: their dialog counts as shown already
        AppUtils.adShown = true;
        AppUtils.adLoaded = true;
        // The selected type, frame index and both fragment flags start cleared, so a test that
        // checks them after a tap sees only what that tap set.
        AppUtils.selectedType = "";
        AppUtils.selectedFrameIndex = 0;
        PortraitFragment.isShown = false;
        Landscape_Fragment.isSelected = false;
        // The stored bitmaps are cleared so that no image from an earlier test carries over.
        AppUtils.thirdBitmap = null;
        AppUtils.fourthBitmap = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void onlineLoadFillsGridAndStoresStickers() {
        Frames_Activity frames = startFrames(PackageManager.PERMISSION_GRANTED);
        RecyclerView grid = frames.findViewById(R.id.recycle_portrait);
        // The adapter count rises before the rows are laid out, so the second wait also needs
        // three children and an image in position 2.
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 3));
        assertTrue(AppHost.waitFor(() -> grid.getChildCount() == 3 && frameDrawable(grid, 2) != null));
        // Each frame keeps the server's address of its image, so the first entry points at
        // frame1.png on this test's server.
        assertEquals(server.base + "/img/frame1.png", PortraitFragment.frames.get(0).imageSource);
        // The sticker list ends up as four rows in the FaceData items table.
        assertEquals(4, new FaceData(frames).getItems().size());
        assertTrue(server.requests.contains("GET /frames/Sticker"));
    }

    @Test
    public void secondLoadInsertsOnlyNewAddresses() {
        // One of the three frame addresses is stored beforehand with an empty image, as if left by
        // an earlier run.
        FaceData data = new FaceData(app);
        data.getWritableDatabase().execSQL("INSERT INTO Image_Portrait_FRAME (I_URL, I_IMAGE, I_TYPE, I_FLAG) VALUES ('"
                + server.base + "/img/frame2.png', '', 'couple_potarait', '0')");
        Frames_Activity frames = startFrames(PackageManager.PERMISSION_GRANTED);
        RecyclerView grid = frames.findViewById(R.id.recycle_portrait);
        // Waiting for the sticker request as well as the three grid items means the first load has
        // finished both lists before the screen is started again.
        assertTrue(AppHost.waitFor(() -> server.requests.contains("GET /frames/Sticker") && grid.getAdapter().getItemCount() == 3));

        // the app started again loads the same lists: no row is doubled
        frames = startFrames(PackageManager.PERMISSION_GRANTED);
        RecyclerView grid2 = frames.findViewById(R.id.recycle_portrait);
        // The anonymous observer can set a flag in a one-element array, because captured locals
        // must be effectively final.
        boolean[] refreshed = new boolean[1];
        // onChanged fires on notifyDataSetChanged, so the wait below lasts until the second load
        // refreshes the adapter.
        grid2.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        assertTrue(AppHost.waitFor(() -> refreshed[0]));
        // After two loads of a three-frame list there are still three frame rows, so each address
        // was stored once, including the pre-inserted frame2.
        assertEquals(3, data.getFrames().size());
        assertEquals(4, data.getItems().size());
        assertEquals(3, grid2.getAdapter().getItemCount());
    }

    @Test
    public void offlineShowsDialogThenReconnectLoadsFrames() {
        // The service is created by Robolectric and its binder is registered for its component, so
        // the screen's bind to MerlinService gets a working connection.
        MerlinService merlin = Robolectric.setupService(MerlinService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MerlinService.class), merlin.onBind(null));
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored, then cleared so that the screen starts
        // offline.
        NetworkInfo wifi = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);

        Frames_Activity frames = startFrames(PackageManager.PERMISSION_GRANTED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        RecyclerView grid = frames.findViewById(R.id.recycle_portrait);
        // Two seconds pass with no connection: the grid stays empty and the frame list is never
        // requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, grid.getAdapter().getItemCount());
        assertFalse(server.requests.contains("GET /frames/couple/traditional"));

        // Restoring the network and broadcasting CONNECTIVITY_ACTION lets the connectivity watch
        // report it, and the same screen loads the three frames without being restarted.
        shadowOf(network).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 3));
    }

    // a frame list the app can't read, an answer without the list or a failed request, still leads to the stickers
    @Test
    public void unreadableFrameListStillLoadsStickers() {
        for (String url : new String[]{server.clickUrl(), server.base + "/frames/none"}) {
            // portraitFramesUrl is static, so the address set here is the one the next started
            // screen fetches its frame list from.
            AppUtils.portraitFramesUrl = url;
            // The log is cleared for each address, so the wait matches only the sticker request of
            // that start.
            server.requests.clear();
            startFrames(PackageManager.PERMISSION_GRANTED);
            assertTrue(url, AppHost.waitFor(() -> server.requests.contains("GET /frames/Sticker")));
        }
        // Both starts write to the same sticker table, and it still holds four rows afterwards.
        assertTrue(AppHost.waitFor(() -> new FaceData(app).getItems().size() == 4));
    }

    // the connectivity watch is bound once while the screen lives, and released with it
    @Test
    public void connectivityWatchIsReleasedWithTheScreen() {
        // Running pause, resume and pause again exercises a second resume; no bound connections
        // after destroy means every bind was matched by an unbind.
        Robolectric.buildActivity(Frames_Activity.class).setup().pause().resume().pause().stop().destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void deniedPermissionOffersAppSettings() {
        // Every permission is answered as denied, so none is granted on the shadow application.
        Frames_Activity frames = startFrames(PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to enable permissions to use this feature", shadowOf(dialog).getMessage().toString());
        assertEquals("Go to settings", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button opens this app's details page in the system settings, addressed by a package:
        // URI.
        Intent settings = shadowOf(frames).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
        // Without the permissions the frame list is never fetched.
        assertFalse(server.requests.contains("GET /frames/couple/traditional"));
    }

    // A later start: the grid shows the stored frames in its own order; the frame tapped is the one that opens,
    // though the lists from the server arrive between the tap and the opening of Select_Face_Activity.
    @Test
    public void tapOnFrameOpensSelectFaceWithThatFrame() {
        FaceData data = new FaceData(app);
        // Three frames are stored before the screen opens, so the grid can show them without
        // waiting for the server.
        for (int i = 1; i <= 3; i++) {
            data.getWritableDatabase().execSQL("INSERT INTO Image_Portrait_FRAME (I_URL, I_IMAGE, I_TYPE, I_FLAG) VALUES ('"
                    + server.base + "/img/frame" + i + ".png', '', 'couple_potarait', '0')");
        }
        // The permission request is left unanswered here and is answered only just before the tap.
        Frames_Activity frames = openFrames();
        // PortraitFragment shuffles them; here an order unlike the table's in every run
        PortraitFragment.frames.sort((one, other) -> other.imageSource.compareTo(one.imageSource));
        RecyclerView grid = frames.findViewById(R.id.recycle_portrait);
        grid.getAdapter().notifyDataSetChanged();
        assertTrue(AppHost.waitFor(() -> grid.getChildCount() == 3 && frameDrawable(grid, 0) != null && frameDrawable(grid, 2) != null));
        // The border pixel of position 0 marks the tapped frame; it must differ from position 2's,
        // or the final check could not tell the frames apart.
        int tapped = pixel(frameDrawable(grid, 0));
        assertNotEquals(pixel(frameDrawable(grid, 2)), tapped);

        answerPermissions(frames, PackageManager.PERMISSION_GRANTED);
        // The tap shows a Loading... ProgressDialog; idling the main looper lets the work finish,
        // close the dialog and start Select_Face_Activity.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_main).performClick();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf(loading).getMessage().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        Intent next = shadowOf(frames).getNextStartedActivity();
        assertEquals(Select_Face_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("portrait", AppUtils.selectedType);
        assertTrue(PortraitFragment.isShown);
        assertTrue(AppHost.waitFor(() -> server.requests.contains("GET /frames/Sticker") && new FaceData(app).getItems().size() == 4));
        // Once the server lists are stored, the looper is idled again so that anything they posted
        // runs before Select_Face_Activity is built.
        shadowOf(Looper.getMainLooper()).idle();

        Select_Face_Activity select = Robolectric.buildActivity(Select_Face_Activity.class, next).setup().get();
        assertTrue(AppHost.waitFor(() -> select.img_main_frame.getDrawable() != null));
        // The same border colour as the tapped cell shows that the frame opened is the tapped one,
        // not the frame at that index after the lists arrived.
        assertEquals(tapped, pixel(select.img_main_frame.getDrawable()));
    }

    // The app's start as the device runs it: the splash opens the frames screen, which asks for its permissions
    // with code 1; the device answers with the given result for each.
    private Frames_Activity startFrames(int result) {
        return answerPermissions(openFrames(), result);
    }

    private Frames_Activity openFrames() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds of main-looper time are enough here for the splash to start the frames
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(main).getNextStartedActivity();
        Frames_Activity frames = Robolectric.buildActivity(Frames_Activity.class, next).setup().get();
        // Robolectric records the permission request as a started ACTION_REQUEST_PERMISSIONS
        // activity, and reading it removes it from the queue, so later reads see only what the
        // screen starts next.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(frames).getNextStartedActivity().getAction());
        assertEquals(1, shadowOf(frames).getLastRequestedPermission().requestCode);
        return frames;
    }

    private Frames_Activity answerPermissions(Frames_Activity frames, int result) {
        String[] asked = shadowOf(frames).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(android.Manifest.permission.CAMERA));
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Only a grant changes the shadow's permissions; a denial leaves them ungranted,
            // matching the result array.
            shadowOf(app).grantPermissions(asked);
        }
        // Every permission asked gets the same result code.
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        frames.onRequestPermissionsResult(1, asked, results);
        return frames;
    }

    private static Drawable frameDrawable(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        // Null while the position has no view holder yet, so the waits poll until the cell is laid
        // out.
        return holder == null ? null : ((ImageView) holder.itemView.findViewById(R.id.img_frame)).getDrawable();
    }

    // the colour of the frame's border, from the image Glide delivered (behind its cross-fade)
    private static int pixel(Drawable drawable) {
        // The image Glide delivered is the last layer of the transition.
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable fade = (TransitionDrawable) drawable;
            drawable = fade.getDrawable(fade.getNumberOfLayers() - 1);
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Pixel (2, 2) sits near the top-left corner, inside the border, and needs a bitmap at
        // least 3 pixels wide and high.
        return bitmap.getPixel(2, 2);
    }
}
