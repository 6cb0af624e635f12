/*
 * Robolectric tests of the face flow. Select_Face_Activity takes a photo for each side,
 * Free_Crop_Activity cuts a face out with a finger loop, and Erase_Activity erases parts of it.
 * The pictures travel between the screens as static AppUtils bitmaps: firstBitmap is the photo as
 * read, secondBitmap the crop, and thirdBitmap and fourthBitmap the left and right faces. Nothing
 * chains the activities by itself. Each step reads the intent a screen started with next and
 * builds the following activity from it. Because so much state is static, setUp calls
 * AppUtils.resetState, and some tests set the fields they need by hand.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import app.editor.frames.PortraitFragment;
import app.editor.util.AppUtils;
import app.editor.util.CropDrawView;
import app.editor.util.EraserView;
import app.editor.util.FaceData;
import stubserver.StubServer;

// Choosing the photos of the two faces, the free crop and the eraser, from the frames screen to the editor.
@RunWith(RobolectricTestRunner.class)
public class FacesTest {

    /**
     * A new server is started for each test and stopped in tearDown. startFaces needs it for the
     * frames list and the frame image.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppUtils.resetState();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void facesFromFrameToEditor() throws Exception {
        Select_Face_Activity first = startFaces();
        // The frame image arrives asynchronously, so the test waits until the ImageView has a
        // drawable.
        assertTrue(AppHost.waitFor(() -> first.img_main_frame.getDrawable() != null));

        // The 300x150 photo is read at a third, which gives 100x50. ORIENTATION_ROTATE_90 then
        // turns it to 50x100, which is why the width checked below is 50.
        Intent toCrop = choose(first, R.id.btn_left_face, false, ExifInterface.ORIENTATION_ROTATE_90);
        assertEquals(Free_Crop_Activity.class.getName(), toCrop.getComponent().getClassName());
        // Choosing a photo finishes this faces screen. A new one is built from the intent the
        // eraser's Next sends back.
        assertTrue(first.isFinishing());
        assertEquals(50, AppUtils.firstBitmap.getWidth());
        Select_Face_Activity faces = Robolectric.buildActivity(Select_Face_Activity.class, cropAndErase(toCrop)).setup().get();
        assertEquals(View.VISIBLE, faces.img_left_face.getVisibility());
        assertSame(AppUtils.thirdBitmap, ((BitmapDrawable) faces.img_left_face.getDrawable()).getBitmap());

        // The right face comes through the camera path with no rotation. The left face placed
        // earlier must still be shown alongside it.
        toCrop = choose(faces, R.id.btn_right_face, true, ExifInterface.ORIENTATION_NORMAL);
        Select_Face_Activity both = Robolectric.buildActivity(Select_Face_Activity.class, cropAndErase(toCrop)).setup().get();
        assertEquals(View.VISIBLE, both.img_left_face.getVisibility());
        assertEquals(View.VISIBLE, both.img_right_face.getVisibility());
        assertEquals(View.VISIBLE, both.txt_right_face.getVisibility());

        // the chosen side follows the finger: a drag moves the right face, not the left
        touch(both.relative_main, MotionEvent.ACTION_DOWN, 100, 100);
        touch(both.relative_main, MotionEvent.ACTION_MOVE, 130, 120);
        touch(both.relative_main, MotionEvent.ACTION_UP, 130, 120);
        float[] moved = new float[9];
        both.img_right_face.getImageMatrix().getValues(moved);
        assertEquals(30f, moved[2], 0.01f);
        assertEquals(20f, moved[5], 0.01f);
        assertTrue(both.img_left_face.getImageMatrix().isIdentity());

        // Next composes the picture into selectedBitmap as wide as relative_main and opens the
        // portrait editor, since the first frame of the portrait grid was tapped.
        both.btn_next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Portrait_Image_Edit_Activity.class.getName(), next(both).getComponent().getClassName());
        assertEquals(both.relative_main.getWidth(), AppUtils.selectedBitmap.getWidth());

        // Back opens the frames screen, finishes this screen, and clears both faces and
        // PortraitFragment.isShown.
        both.ic_back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Frames_Activity.class.getName(), next(both).getComponent().getClassName());
        assertTrue(both.isFinishing());
        assertTrue(AppUtils.thirdBitmap == null && AppUtils.fourthBitmap == null && !PortraitFragment.isShown);
    }

    @Test
    public void freeCropDrawsRotatesResetsAndGoesOn() throws Exception {
        Free_Crop_Activity crop = Robolectric.buildActivity(Free_Crop_Activity.class,
                choose(startFaces(), R.id.btn_left_face, false, ExifInterface.ORIENTATION_NORMAL)).setup().get();
        // Tapping the free crop button hides it and leaves a single crop view in relative_crop.
        crop.relative_free_crop.performClick();
        assertEquals(View.GONE, crop.relative_free_crop.getVisibility());
        assertEquals(1, crop.relative_crop.getChildCount());

        CropDrawView view = crop.cropView;
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 120, 110);
        // While the finger moves, previewImage shows the crop view's cropBitmap; releasing hides
        // it again.
        assertEquals(View.VISIBLE, Free_Crop_Activity.previewImage.getVisibility());
        assertSame(view.cropBitmap, ((BitmapDrawable) Free_Crop_Activity.previewImage.getDrawable()).getBitmap());
        touch(view, MotionEvent.ACTION_UP, 120, 110);
        assertEquals(View.INVISIBLE, Free_Crop_Activity.previewImage.getVisibility());
        // A down, a move and an up give three points.
        assertEquals(3, CropDrawView.points.size());

        int width = crop.imageBitmap.getWidth(), height = crop.imageBitmap.getHeight();
        // Rotating swaps the width and height of imageBitmap, sets relative_crop to the new width
        // and clears the points. The crop view is read again from crop.cropView afterwards.
        crop.btn_rotate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(height, crop.imageBitmap.getWidth());
        assertEquals(width, crop.imageBitmap.getHeight());
        assertEquals(height, crop.relative_crop.getLayoutParams().width);
        assertEquals(0, CropDrawView.points.size());
        assertEquals(1, crop.relative_crop.getChildCount());
        // The loop of radius 50 round (70, 150) is drawn after the rotation, on the turned photo.
        drawLoop(crop.cropView, 70, 150, 50);
        // A loop that closes on itself leaves collecting false after the release.
        assertFalse(crop.cropView.collecting);
        crop.btn_reset.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, CropDrawView.points.size());

        drawLoop(crop.cropView, 70, 150, 50);
        // With a loop drawn, Next opens the eraser, but the crop screen stays open. The eraser's
        // Next finishes it later, as eraserErasesUndoesRedoesFlipsAndStoresTheFace checks.
        crop.btn_next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Erase_Activity.class.getName(), next(crop).getComponent().getClassName());
        assertFalse(crop.isFinishing());

        // Back from the crop goes to the faces screen and finishes the crop.
        crop.ic_back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Select_Face_Activity.class.getName(), next(crop).getComponent().getClassName());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void eraserErasesUndoesRedoesFlipsAndStoresTheFace() throws Exception {
        Free_Crop_Activity crop = Robolectric.buildActivity(Free_Crop_Activity.class,
                choose(startFaces(), R.id.btn_right_face, false, ExifInterface.ORIENTATION_NORMAL)).setup().get();
        // Next is pressed with no loop drawn, so the whole photo goes on to the eraser.
        crop.btn_next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Erase_Activity erase = Robolectric.buildActivity(Erase_Activity.class, next(crop)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EraserView eraser = erase.eraserView;
        // The eraser view is the first child of mainLayout.
        assertSame(eraser, erase.mainLayout.getChildAt(0));

        erase.btn_eraser.performClick();
        // The erase panel opens with an animation, and a second of looper time lets it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, erase.linear_erase.getVisibility());
        erase.seekbar_radius.setProgress(10);
        erase.seekbar_offset.setProgress(80);
        // The radius is read back from the view after both bars have moved.
        assertEquals(35f, eraser.getRadius(), 0f);

        // The stroke is centred on the bitmap's middle. A point 60 px below lies outside the 35 px
        // radius and must stay opaque.
        int x = eraser.bitmap.getWidth() / 2, y = eraser.bitmap.getHeight() / 2;
        stroke(eraser, x, y);
        assertEquals(0, Color.alpha(eraser.bitmap.getPixel(x, y)));
        assertEquals(255, Color.alpha(eraser.bitmap.getPixel(x, y + 60)));
        // Undo restores the pixel at once, before any idling.
        erase.btn_undo.performClick();
        assertEquals(255, Color.alpha(eraser.bitmap.getPixel(x, y)));
        // The idle after undo also lets the erase panel collapse to GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, erase.linear_erase.getVisibility());
        erase.btn_redo.performClick();
        assertEquals(0, Color.alpha(eraser.bitmap.getPixel(x, y)));

        // a new stroke drops what could be redone
        erase.btn_undo.performClick();
        // After the undo, a fresh stroke takes the place of the one that could have been redone.
        stroke(eraser, x, y);
        assertFalse(eraser.canRedo());

        // a stroke left of the middle shows right of it once flipped
        stroke(eraser, x - 60, y);
        // Flip builds a new EraserView with the bitmap mirrored, so a column c ends up at width -
        // 1 - c, with c = x - 60 here.
        erase.btn_flip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(eraser, erase.eraserView);
        eraser = erase.eraserView;
        assertEquals(0, Color.alpha(eraser.bitmap.getPixel(eraser.bitmap.getWidth() - 1 - (x - 60), y)));
        assertEquals(255, Color.alpha(eraser.bitmap.getPixel(x - 60, y)));

        // The eraser's Next finishes both the crop screen and the eraser. Because the right side
        // was chosen, the erased face becomes fourthBitmap.
        erase.btn_next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(crop.isFinishing());
        Select_Face_Activity faces = Robolectric.buildActivity(Select_Face_Activity.class, next(erase)).setup().get();
        assertTrue(erase.isFinishing());
        assertEquals(0, Color.alpha(AppUtils.fourthBitmap.getPixel(x, y)));
        assertEquals(View.VISIBLE, faces.img_right_face.getVisibility());
        assertSame(AppUtils.fourthBitmap, ((BitmapDrawable) faces.img_right_face.getDrawable()).getBitmap());
        // Only the right face was chosen, so the left one stays INVISIBLE.
        assertEquals(View.INVISIBLE, faces.img_left_face.getVisibility());

        // Back from the eraser goes to the crop screen.
        erase.ic_back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Free_Crop_Activity.class.getName(), next(erase).getComponent().getClassName());
    }

    @Test
    public void cameraPhotoIsTurnedByItsExifOrientation() throws Exception {
        Select_Face_Activity faces = facesScreen();
        // the photo is 300x150, read at a third: red on the left, blue on the right
        int[][] cases = {{ExifInterface.ORIENTATION_ROTATE_180, 100, 50, 95, 25, 5, 25},
                {ExifInterface.ORIENTATION_ROTATE_270, 50, 100, 25, 95, 25, 5}};
        for (int[] c : cases) {
            // firstBitmap is cleared, so each case reads the photo that its own choose produced.
            AppUtils.firstBitmap = null;
            choose(faces, R.id.btn_left_face, true, c[0]);
            Bitmap photo = AppUtils.firstBitmap;
            assertEquals(c[1], photo.getWidth());
            assertEquals(c[2], photo.getHeight());
            assertTrue(Color.red(photo.getPixel(c[3], c[4])) > 200 && Color.blue(photo.getPixel(c[3], c[4])) < 60);
            assertTrue(Color.blue(photo.getPixel(c[5], c[6])) > 200 && Color.red(photo.getPixel(c[5], c[6])) < 60);
            // The camera's temp.jpg is gone once the photo has been read.
            assertFalse(new File(faces.tempDir, "temp.jpg").exists());
        }
    }

    @Test
    public void cropKeepsOnlyTheInsideOfThePath() {
        // The 300x400 red photo is set directly in firstBitmap, so the crop screen starts without
        // an intent.
        AppUtils.firstBitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        AppUtils.firstBitmap.eraseColor(Color.RED);
        Free_Crop_Activity crop = Robolectric.buildActivity(Free_Crop_Activity.class).setup().get();
        // Next before any loop hands the whole image on unchanged, as the same object.
        crop.btn_next.performClick();
        assertSame(crop.imageBitmap, AppUtils.secondBitmap);

        // This draws a loop of radius 100 round (150, 200). Corners 10 px in from the edges lie
        // far outside it.
        drawLoop(crop.cropView, 150, 200, 100);
        crop.btn_next.performClick();
        Bitmap face = AppUtils.secondBitmap;
        // the loop's edge is soft (a blur of 40 px): its middle stays, the photo's corners go
        assertEquals(Color.RED, face.getPixel(150, 200));
        for (int[] corner : new int[][]{{10, 10}, {290, 10}, {10, 390}, {290, 390}}) {
            assertEquals(0, Color.alpha(face.getPixel(corner[0], corner[1])));
        }

        // an outline left open is closed on itself, not through the photo's top left corner
        crop.btn_reset.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Down at (200, 150), through (250, 200) and up at (200, 250) makes a path that is not
        // closed. Closed back to its start, it is a triangle that holds (215, 200) but not (100,
        // 100). Closed through (0, 0) instead, it would take in (100, 100), since at x = 100 the
        // edges run from y 75 to 125.
        touch(crop.cropView, MotionEvent.ACTION_DOWN, 200, 150);
        touch(crop.cropView, MotionEvent.ACTION_MOVE, 250, 200);
        touch(crop.cropView, MotionEvent.ACTION_UP, 200, 250);
        crop.btn_next.performClick();
        assertTrue(Color.alpha(AppUtils.secondBitmap.getPixel(215, 200)) > 0);
        assertEquals(0, Color.alpha(AppUtils.secondBitmap.getPixel(100, 100)));
    }

    // with no photo to crop the screen closes instead of hanging
    @Test
    public void cropWithoutAPhotoCloses() {
        // Only create is run: the activity is already finishing after it.
        assertTrue(Robolectric.buildActivity(Free_Crop_Activity.class).create().get().isFinishing());
    }

    // faces placed before keep their places when the screen opens again and they are tapped
    @Test
    public void placedFacesStayWhenTapped() {
        // The same 40x40 bitmap serves both sides, placed with translations of (30, 20) and (60,
        // 10).
        AppUtils.thirdBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        AppUtils.fourthBitmap = AppUtils.thirdBitmap;
        AppUtils.matrix1 = new Matrix();
        AppUtils.matrix1.setTranslate(30, 20);
        AppUtils.matrix2 = new Matrix();
        AppUtils.matrix2.setTranslate(60, 10);
        AppUtils.hasCropped = true;
        AppUtils.hasChanged = true;
        // Copies are taken before the screen opens, so the checks do not compare matrix1 and
        // matrix2 with themselves.
        Matrix left = new Matrix(AppUtils.matrix1), right = new Matrix(AppUtils.matrix2);
        Select_Face_Activity faces = facesScreen();
        for (ImageView face : new ImageView[]{faces.img_left_face, faces.img_right_face}) {
            // Each face gets a press and a release at the same point, with no movement, so neither
            // place may change.
            touch(face, MotionEvent.ACTION_DOWN, 10, 10);
            touch(face, MotionEvent.ACTION_UP, 10, 10);
        }
        assertEquals(left, faces.img_left_face.getImageMatrix());
        assertEquals(right, faces.img_right_face.getImageMatrix());
        assertEquals(left, AppUtils.matrix1);
        assertEquals(right, AppUtils.matrix2);
    }

    // two fingers pinching in zoom out no further than the photo's fitted size
    @Test
    public void pinchInStopsAtTheFittedSize() {
        AppUtils.firstBitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        CropDrawView view = Robolectric.buildActivity(Free_Crop_Activity.class).setup().get().cropView;
        // The scale the photo is first fitted with, read before any touch.
        float fitted = view.matrixValues[Matrix.MSCALE_X];
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(fingers(now, MotionEvent.ACTION_DOWN, 50));
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the action marks the second finger
        // coming down, at y 350, 300 px from the first.
        view.dispatchTouchEvent(fingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 350));
        // Two moves bring the fingers to 250 apart (75 and 325) and then 200 apart (100 and 300),
        // a pinch in.
        for (int y = 75; y <= 100; y += 25) {
            view.dispatchTouchEvent(fingers(now, MotionEvent.ACTION_MOVE, y, 400 - y));
        }
        // Zoom stays at 1 and the scale stays at the fitted value, so pinching in cannot make the
        // photo smaller than its fitted size.
        assertEquals(1f, view.zoom, 0f);
        assertEquals(fitted, view.matrixValues[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void nextAsksForTheMissingFace() {
        Bitmap face = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The cases and messages line up by index: no face, only the right face, only the left
        // face.
        Bitmap[][] cases = {{null, null}, {null, face}, {face, null}};
        String[] messages = {"Please select faces", "Please select left face", "Please select right face"};
        for (int i = 0; i < cases.length; i++) {
            AppUtils.thirdBitmap = cases[i][0];
            AppUtils.fourthBitmap = cases[i][1];
            Select_Face_Activity faces = facesScreen();
            faces.btn_next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            // No screen is opened and no picture is composed.
            assertTrue(shadowOf(faces).getNextStartedActivity() == null && AppUtils.selectedBitmap == null);
        }
    }

    // From the launcher: the splash, the frames screen with its permissions granted, a tap on the first frame.
    private Select_Face_Activity startFaces() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds of looper time let the splash screen start the frames screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Frames_Activity frames = Robolectric.buildActivity(Frames_Activity.class, next(main)).setup().get();
        // The requested permissions are granted, and the answer is delivered by hand. new int[n]
        // is all zeros, which is PERMISSION_GRANTED.
        String[] asked = shadowOf(frames).getLastRequestedPermission().requestedPermissions;
        shadowOf(frames.getApplication()).grantPermissions(asked);
        frames.onRequestPermissionsResult(1, asked, new int[asked.length]);
        RecyclerView grid = frames.findViewById(R.id.recycle_portrait);
        // The frame grid fills asynchronously from the server, so the test waits for a first
        // child.
        assertTrue(AppHost.waitFor(() -> grid.getChildCount() > 0));
        grid.getChildAt(0).findViewById(R.id.relative_main).performClick();
        // The idle runs what the tap posted, after which the frames screen has started the faces
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(Select_Face_Activity.class, next(frames)).setup().get();
    }

    // The faces screen as a frame tap leaves it (for the rules alone)
    private Select_Face_Activity facesScreen() {
        // These are the values a frame tap stores, set by hand, plus a single empty frame entry so
        // that index 0 points at something.
        AppUtils.selectedType = "portrait";
        AppUtils.selectedFrameIndex = 0;
        PortraitFragment.isShown = true;
        PortraitFragment.frames = new java.util.ArrayList<>();
        PortraitFragment.frames.add(new FaceData.FaceItem());
        return Robolectric.buildActivity(Select_Face_Activity.class).setup().get();
    }

    // One side's button, then Camera or Gallery in the dialog, answered as a device would: the camera writes the
    // photo to the address it was given (temp.jpg through the FileProvider), the gallery answers a file address.
    // Returns what the screen opens next.
    private Intent choose(Select_Face_Activity faces, int side, boolean camera, int orientation) throws Exception {
        faces.findViewById(side).performClick();
        // The dialog's options are found by their text in its view tree.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), camera ? "Camera" : "Gallery").performClick();
        Intent asked = shadowOf(faces).getNextStartedActivityForResult().intent;
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, asked.getAction());
        // The photo is 300x150, with a red left half and a blue right half, saved as a JPEG with
        // the given EXIF orientation.
        File photo = new File(faces.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, 150, 150, red);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        // For the camera, the bytes are written to the EXTRA_OUTPUT address the screen asked for,
        // and the result carries no data. For the gallery, the result's data is the file's own
        // address.
        if (camera) {
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = faces.getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(photo.toPath()));
            }
        }
        shadowOf(faces).receiveResult(asked, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(photo)));
        return next(faces);
    }

    // The crop and eraser screens passed with Next; returns the way back to the faces screen
    private Intent cropAndErase(Intent toCrop) {
        Free_Crop_Activity crop = Robolectric.buildActivity(Free_Crop_Activity.class, toCrop).setup().get();
        crop.btn_next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Erase_Activity erase = Robolectric.buildActivity(Erase_Activity.class, next(crop)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        erase.btn_next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return next(erase);
    }

    /**
     * Returns null when the activity has started nothing since the last call.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View findText(View view, String text) {
        // contentEquals compares the CharSequence from getText by its characters. The search is
        // depth first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled after dispatch because it is not used again.
        event.recycle();
    }

    // One finger, or two, at x = 150 and the given heights
    private static MotionEvent fingers(long downTime, int action, float... ys) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ys.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ys.length];
        for (int i = 0; i < ys.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 150;
            coords[i].y = ys[i];
        }
        // The event has ys.length pointers, a scale of 1 and a touchscreen source, so the view
        // sees ordinary finger pointers.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, ys.length, properties, coords,
                0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    // A finger stroke on the eraser that erases round (x, y) of its bitmap
    private static void stroke(EraserView eraser, int x, int y) {
        // Bitmap coordinates become view coordinates through the eraser's left and top, plus
        // eraseOffset on y, so that the erased spot lands on (x, y).
        float left = eraser.left + x, top = eraser.top + y + eraser.eraseOffset;
        // The stroke runs from 5 px left of the point to 5 px right of it, a short horizontal line
        // across it.
        touch(eraser, MotionEvent.ACTION_DOWN, left - 5, top);
        touch(eraser, MotionEvent.ACTION_MOVE, left, top);
        touch(eraser, MotionEvent.ACTION_UP, left + 5, top);
    }

    // A closed loop round (cx, cy), the way a finger draws round a face
    private static void drawLoop(View view, float cx, float cy, float r) {
        touch(view, MotionEvent.ACTION_DOWN, cx + r, cy);
        // 36 steps of pi / 18 (10 degrees) go once round, the last landing back on the starting
        // point (cx + r, cy).
        for (int i = 1; i <= 36; i++) {
            double a = Math.PI * i / 18;
            touch(view, MotionEvent.ACTION_MOVE, (float) (cx + r * Math.cos(a)), (float) (cy + r * Math.sin(a)));
        }
        touch(view, MotionEvent.ACTION_UP, cx + r, cy);
    }
}
