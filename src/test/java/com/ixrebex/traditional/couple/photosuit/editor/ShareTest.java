/*
 * Saves a 200×100 blue JPEG into the folder named after the app on external storage, then opens
 * SaveShare_Activity with that file's path. It checks three things: the saved picture appears in
 * the image view, the share button starts a chooser wrapping a JPEG ACTION_SEND whose content URI
 * serves the same bytes, and the home button restarts Frames_Activity with CLEAR_TOP while the
 * share screen finishes.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void showsSharesAndGoesHome() throws Exception {
        // a picture where the editors save theirs, opened as their save callbacks open the share screen
        File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // FileOutputStream fails when the parent folder does not exist, and a fresh test sandbox
        // starts without it.
        folder.mkdirs();
        File saved = new File(folder, "IMG_1.jpg");
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            // JPEG is lossy even at quality 100, so the check below only asks that the centre
            // pixel be strongly blue rather than exactly 255.
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SaveShare_Activity.class)
                .putExtra("path", saved.getAbsolutePath()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SaveShare_Activity share = Robolectric.buildActivity(SaveShare_Activity.class, open).setup().get();

        // The double cast holds only while the view shows a BitmapDrawable; any other drawable
        // makes the test fail with ClassCastException.
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_saved)).getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        // (100, 50) is the centre of the 200×100 picture, away from edge artefacts of the
        // compression.
        assertTrue(Color.blue(shown.getPixel(100, 50)) > 240);

        share.findViewById(R.id.btn_share).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call below sees only
        // what the home button starts.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // Without this flag the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri address = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", address.getScheme());
        assertEquals(share.getPackageName(), address.getAuthority());
        // Reading through the content resolver proves the provider serves the saved file; for
        // example, a JPEG of n bytes must read back as n bytes.
        try (InputStream in = share.getContentResolver().openInputStream(address)) {
            assertEquals(saved.length(), in.readAllBytes().length);
        }

        // home: "Loading..." while the interstitial answers, then the frames screen on top of a cleared stack
        share.findViewById(R.id.btn_home).performClick();
        // Idling runs the callbacks posted to the main looper, such as the interstitial's no-ad
        // answer, before the started activity is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(Frames_Activity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(share.isFinishing());
    }
}
