/*
 * Robolectric tests of the portrait and landscape picture editors. Each test opens an editor
 * through open. open puts a plain BROWN picture in AppUtils.selectedBitmap, resets the static
 * editor state that earlier sessions leave behind, and stores two sticker rows that point at the
 * local server. The tests then drive the screen with clicks, taps on list items and synthetic
 * touches. Results are read back from the bitmap shown in the ImageView with id image. The helpers
 * idle the main looper after each action, so panel animations and posted callbacks have run before
 * anything is checked.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrebex.traditional.couple.photosuit.editor.All_Adapters.Thumbnail_Adapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.editor.util.AppUtils;
import app.editor.util.FaceData;
import app.editor.util.sticker.StickerView;
import stubserver.StubServer;

/**
 * Under Robolectric the main looper only advances when a test idles it, which is why every helper
 * ends with idle.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    /**
     * Every picture starts in this colour, so getting it back from centre means the picture is
     * unchanged.
     */
    private static final int BROWN = Color.rgb(120, 90, 60);
    /**
     * A new server is started before each test. AppHost.startServer also points the frames,
     * stickers and ad addresses in AppUtils and AdCache at it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void portraitSavesTheEditedPicture() {
        savesTheEditedPicture("portrait");
    }

    @Test
    public void landscapeSavesTheEditedPicture() {
        savesTheEditedPicture("landscape");
    }

    // greyscale filter and a downloaded sticker, then Save: the JPEG under app_name goes to the share screen
    private void savesTheEditedPicture(String type) {
        Activity editor = open(type);
        click(editor, R.id.btn_filter);
        // Item 4 of the filter list is the greyscale filter: filtersAndSlidersChangeThePicture
        // checks that its centre has red equal to blue.
        tap(editor, R.id.recyler_filter, 4, 0);
        addSticker(editor, 0);
        click(editor, R.id.btn_save);

        // getNextStartedActivity removes the intent it returns, so each start can be read only
        // once.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveShare_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        File saved = new File(next.getStringExtra("path"));
        // The saved file's folder is named after the app_name string.
        assertEquals(editor.getString(R.string.app_name), saved.getParentFile().getName());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        View main = editor.findViewById(R.id.relative_main);
        assertEquals(main.getWidth(), jpeg.getWidth());
        // the margin beside the picture is the light background the screen shows, not a JPEG's black
        assertTrue(Color.blue(jpeg.getPixel(0, 0)) > 240);
        // This point, 10 px in at a quarter of the height, should fall on the greyscaled picture,
        // so its red and blue stay within 12 of each other.
        int picture = jpeg.getPixel(10, jpeg.getHeight() / 4);
        assertTrue(Math.abs(Color.red(picture) - Color.blue(picture)) < 12);
        // The sticker is added after the filter, so it keeps its colour at the centre: a red lead
        // over blue of more than 100 is something greyscale cannot give.
        int sticker = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        assertTrue(Color.red(sticker) - Color.blue(sticker) > 100);
        // Saving also finishes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void filtersAndSlidersChangeThePicture() {
        for (String type : new String[]{"portrait", "landscape"}) {
            Activity editor = open(type);
            click(editor, R.id.btn_filter);
            tap(editor, R.id.recyler_filter, 4, 0);
            int grey = centre(editor);
            assertEquals(Color.red(grey), Color.blue(grey));
            // the filtered picture keeps the 300x400 picture's shape
            Bitmap filtered = shown(editor);
            // Height over width must stay 4/3 within 0.01, so the 300x400 picture has been neither
            // squared nor stretched by the filter.
            assertEquals(type, 4 / 3f, filtered.getHeight() / (float) filtered.getWidth(), 0.01f);
            assertEquals(View.VISIBLE, editor.findViewById(R.id.linear_edit_filter).getVisibility());
            // Item 0 gives back the unfiltered picture, exactly BROWN.
            tap(editor, R.id.recyler_filter, 0, 0);
            assertEquals(BROWN, centre(editor));

            // The press and release both land at 90% of the bar. The centre's blue must then rise
            // more than 40 above BROWN's 60.
            slide(editor, R.id.seekbar_brightness, 0.9f, 0.9f);
            int bright = centre(editor);
            assertTrue(type, Color.blue(bright) > Color.blue(BROWN) + 40);
            // contrast moved and back to 1.0: the picture keeps the brightness released before
            slide(editor, R.id.seekbar_contrast, 0.5f, 0f);
            assertEquals(type, bright, centre(editor));
            // This time the contrast bar is pressed and released at its middle, and the centre
            // must differ from the brightened picture.
            slide(editor, R.id.seekbar_contrast, 0.5f, 0.5f);
            int contrast = centre(editor);
            assertNotEquals(type, bright, contrast);
            // Saturation is checked against the contrast result, so each slider has to add its own
            // change.
            slide(editor, R.id.seekbar_saturation, 0.9f, 0.9f);
            assertNotEquals(type, contrast, centre(editor));
        }
    }

    @Test
    public void eachBlendModeLabelBlendsThatWay() {
        for (String type : new String[]{"portrait", "landscape"}) {
            Activity editor = open(type);
            click(editor, R.id.btn_overlay);
            // Thumbnail 1 is the first real overlay; thumbnail 0 is no overlay, as the end of the
            // test shows.
            tap(editor, R.id.recyler_overlay, 1, R.id.img_thumb);
            int overlaid = centre(editor);
            assertNotEquals(BROWN, overlaid);
            RecyclerView types = editor.findViewById(R.id.recyler_overlay_type);
            // The labels are walked from last to first, so the loop ends on index 0. Index 0 is
            // the OVERLAY mode open sets, so it must give back the first overlaid colour.
            for (int i = types.getChildCount() - 1; i >= 0; i--) {
                String label = ((TextView) types.getChildAt(i).findViewById(R.id.txt_type)).getText().toString();
                tap(editor, R.id.recyler_overlay_type, i, R.id.txt_type);
                // Each editor keeps its blend mode in its own static field, under a different
                // name.
                PorterDuff.Mode mode = editor instanceof Portrait_Image_Edit_Activity
                        ? Portrait_Image_Edit_Activity.blendMode : Landscape_Image_Edit_Activity.overlayBlendMode;
                // The label, upper-cased, must equal the PorterDuff.Mode name, and the tapped
                // index must be stored in AppUtils.
                assertEquals(type, label.toUpperCase(), mode.name());
                assertEquals(i, AppUtils.selectedOverlayTypeIndex);
                // Index 0 is skipped because it is the mode the overlay was first drawn with.
                if (i > 0) {
                    assertNotEquals(type + " " + label, overlaid, centre(editor));
                }
            }
            assertEquals(overlaid, centre(editor));
            // the first thumbnail is no overlay: the picture as it was
            tap(editor, R.id.recyler_overlay, 0, R.id.img_thumb);
            assertEquals(BROWN, centre(editor));
        }
    }

    // the overlay is scaled to the picture, also to one smaller than the overlay's 300 px
    @Test
    public void overlayCoversASmallPicture() {
        // A 200x250 picture is narrower than the 300 px overlay.
        Activity editor = open("portrait", 200, 250);
        click(editor, R.id.btn_overlay);
        tap(editor, R.id.recyler_overlay, 1, R.id.img_thumb);
        assertNotEquals(BROWN, centre(editor));
    }

    // a save that can't write its file says so and stays on the editor
    @Test
    public void landscapeSaveThatFailsIsTold() throws Exception {
        Activity editor = open("landscape");
        // a file where the pictures' folder goes
        assertTrue(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).createNewFile());
        click(editor, R.id.btn_save);
        // The toast text is matched exactly.
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        // No share screen is started and the editor stays open.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void stickersComeToFrontAndDelete() {
        for (String type : new String[]{"portrait", "landscape"}) {
            Activity editor = open(type);
            ViewGroup layer = editor.findViewById(R.id.stickerLayout);
            addSticker(editor, 0);
            addSticker(editor, 1);
            // Children are kept in the order they were added; only the newer sticker is in edit.
            StickerView first = (StickerView) layer.getChildAt(0);
            StickerView second = (StickerView) layer.getChildAt(1);
            assertTrue(second.inEdit);
            assertFalse(first.inEdit);

            // drag the second one off the first one's handles, select the first, bring it to front
            float[] p = second.getCornerPoints();
            // Half the width from corner 0 to corner 1, plus two touch radii, moved along both
            // axes, is enough to take the second sticker's handles off the first one.
            float aside = (p[2] - p[0]) / 2 + 2 * second.touchRadius;
            // The press starts halfway between corners 0 and 2, that is on the second sticker's
            // body, so the drag moves it.
            drag(layer, (p[0] + p[4]) / 2, (p[1] + p[5]) / 2, aside);
            float[] q = first.getCornerPoints();
            // A press 5 px right of corner 0, at mid height, lands inside the first sticker
            // without moving, so the tap selects it.
            drag(layer, q[0] + 5, (q[1] + q[5]) / 2, 0);
            assertTrue(first.inEdit);
            assertFalse(second.inEdit);
            // The press on corner 1's handle brings the first sticker to the front: it becomes the
            // last child and the last list entry. q was read before this, but the corners do not
            // move.
            drag(layer, q[2], q[3], 0);
            assertSame(type, first, layer.getChildAt(1));
            assertSame(first, stickers(editor).get(1));

            // The press on corner 0's handle deletes the sticker, removing both the view and its
            // list entry.
            drag(layer, q[0], q[1], 0);
            assertEquals(1, layer.getChildCount());
            assertSame(second, layer.getChildAt(0));
            assertEquals(List.of(second), stickers(editor));
        }
    }

    // a sticker with no stored image is downloaded off the UI thread: the tap returns at once, the sticker follows
    @Test
    public void remoteStickerIsDownloadedOffTheUiThread() {
        for (String type : new String[]{"portrait", "landscape"}) {
            Activity editor = open(type);
            click(editor, R.id.btn_sticker);
            ((RecyclerView) editor.findViewById(R.id.recyler_sticker)).findViewHolderForAdapterPosition(0)
                    .itemView.findViewById(R.id.l1).performClick();
            assertTrue(type, stickers(editor).isEmpty());
            // waitFor idles the looper and sleeps between tries, up to 200 times 50 ms, about 10
            // seconds.
            assertTrue(type, AppHost.waitFor(() -> stickers(editor).size() == 1));
        }
    }

    @Test
    public void emptyTextIsRefused() {
        for (String type : new String[]{"portrait", "landscape"}) {
            Activity editor = open(type);
            click(editor, R.id.btn_text);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The toasts are reset, so the assertion can only see the one from this click.
            ShadowToast.reset();
            dialog.findViewById(R.id.btn_ok).performClick();
            assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.btn_cancel).performClick();
            ShadowToast.reset();
            // textView_done is a second way to confirm the text. With nothing typed it is refused
            // with the same message.
            editor.findViewById(R.id.textView_done).performClick();
            assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
            assertTrue(stickers(editor).isEmpty());
        }
    }

    // Starts an editor as Select_Face_Activity's Next does: the composed picture in selectedBitmap, the frame's type
    private Activity open(String type) {
        return open(type, 300, 400);
    }

    private Activity open(String type, int width, int height) {
        // These are the picture and frame type that Select_Face_Activity's Next would leave
        // behind.
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(BROWN);
        AppUtils.selectedBitmap = picture;
        AppUtils.selectedType = type;
        // what earlier editor sessions leave behind
        Thumbnail_Adapter.s_poss = 0;
        AppUtils.selectedIndex = 0;
        AppUtils.selectedOverlayIndex = 0;
        AppUtils.selectedOverlayTypeIndex = 0;
        Portrait_Image_Edit_Activity.stickerViews.clear();
        Landscape_Image_Edit_Activity.stickerViews.clear();
        Portrait_Image_Edit_Activity.currentStickerView = null;
        Landscape_Image_Edit_Activity.selectedSticker = null;
        // Both blend modes are set back to OVERLAY, the mode index 0 stands for in
        // eachBlendModeLabelBlendsThatWay.
        Portrait_Image_Edit_Activity.blendMode = PorterDuff.Mode.OVERLAY;
        Landscape_Image_Edit_Activity.overlayBlendMode = PorterDuff.Mode.OVERLAY;
        // the stickers the frames load stores: addresses on the server, no stored image
        FaceData data = new FaceData(RuntimeEnvironment.getApplication());
        // Emptying the table first leaves exactly the two rows inserted below, at positions 0 and
        // 1.
        data.getWritableDatabase().delete(FaceData.stickerTable, null, null);
        for (int i = 1; i <= 2; i++) {
            ContentValues row = new ContentValues();
            row.put("I_URL", server.base + "/img/sticker" + i + ".png");
            // An empty I_IMAGE leaves only I_URL, so picking the sticker downloads it from the
            // server.
            row.put("I_IMAGE", "");
            data.getWritableDatabase().insert(FaceData.stickerTable, null, row);
        }
        Class<? extends Activity> editor = type.equals("portrait")
                ? Portrait_Image_Edit_Activity.class : Landscape_Image_Edit_Activity.class;
        // setup runs create, start, resume and makes the activity visible. The Intent names the
        // editor class picked by type.
        Activity activity = Robolectric.buildActivity(editor, new Intent(RuntimeEnvironment.getApplication(), editor)).setup().get();
        idle();
        return activity;
    }

    private static List<View> stickers(Activity editor) {
        return editor instanceof Portrait_Image_Edit_Activity
                ? Portrait_Image_Edit_Activity.stickerViews : Landscape_Image_Edit_Activity.stickerViews;
    }

    private static void addSticker(Activity editor, int position) {
        // The count is taken first, so the wait below looks for exactly one more sticker once the
        // download has arrived.
        int count = stickers(editor).size();
        click(editor, R.id.btn_sticker);
        tap(editor, R.id.recyler_sticker, position, R.id.l1);
        assertTrue(AppHost.waitFor(() -> stickers(editor).size() == count + 1));
        // A final idle lets the panel animations run out.
        idle();
    }

    private static void click(Activity editor, int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /**
     * viewId 0 clicks the whole item; any other id clicks that child.
     * findViewHolderForAdapterPosition only finds items that are laid out, so the position must be
     * on screen.
     */
    private static void tap(Activity editor, int recyclerId, int position, int viewId) {
        View item = ((RecyclerView) editor.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        idle();
    }

    /**
     * from and to are fractions of the bar's width, and the touch is at mid height. The down, move
     * and up arrive in the order a finger gives them.
     */
    private static void slide(Activity editor, int seekBarId, float from, float to) {
        View bar = editor.findViewById(seekBarId);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * from, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * to, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * to, bar.getHeight() / 2f);
        idle();
    }

    /**
     * The view moves by the same amount on both axes; a by of 0 makes a plain tap.
     */
    private static void drag(View view, float x, float y, float by) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + by, y + by);
        touch(view, MotionEvent.ACTION_UP, x + by, y + by);
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time equals the event time and the meta state is 0, which is enough for a
        // single touch.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static int centre(Activity editor) {
        Bitmap shown = shown(editor);
        // This is the centre of the shown bitmap, not of the screen, so the margins around the
        // picture do not count.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static Bitmap shown(Activity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    // the panels' expand/collapse animations and the ads' "Loading..." answers run on the main looper
    private static void idle() {
        // idleFor also moves the clock on 500 ms, so work delayed within that time runs, not only
        // what is already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
