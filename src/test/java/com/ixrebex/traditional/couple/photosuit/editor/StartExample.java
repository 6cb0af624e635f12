package com.ixrebex.traditional.couple.photosuit.editor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

// The start: runs the app as a device would, from the launcher to the frames screen, with the stand-in server up.
// Run it with the README's start command; it prints what the frames screen shows and saves target/frames-screen.png.
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Up before any activity is built, so requests made during setup reach it.
        StubServer server = AppHost.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds of looper time is what StartTest shows the splash needs before it starts
        // the frames screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Robolectric only records started activities, so the frames screen is built by hand from
        // the recorded intent.
        Frames_Activity frames = Robolectric.buildActivity(Frames_Activity.class, next).setup().get();

        String[] asked = shadowOf(frames).getLastRequestedPermission().requestedPermissions;
        shadowOf(frames.getApplication()).grantPermissions(asked);
        // new int[n] is all zeros, which is PERMISSION_GRANTED, for every permission asked.
        frames.onRequestPermissionsResult(1, asked, new int[asked.length]);
        RecyclerView grid = frames.findViewById(R.id.recycle_portrait);
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // The grid fills asynchronously; the second wait also needs the first cell's picture, so
        // the screenshot shows it.
        AppHost.waitFor(() -> grid.getChildCount() > 0 && ((android.widget.ImageView) grid.getChildAt(0).findViewById(R.id.img_frame)).getDrawable() != null);

        TabLayout tabs = frames.findViewById(R.id.tabLayout_frame);
        System.out.println("Screen: " + frames.getLocalClassName());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.text1)).getText());
        }
        System.out.println("Frames in the grid: " + grid.getAdapter().getItemCount());
        System.out.println("Server requests: " + server.requests);

        // a device draws frame after frame: the first draw starts Glide's cross-fade, a later one shows its end
        View screen = frames.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory; the target folder must exist, else
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/frames-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/frames-screen.png");
        server.stop();
    }
}
