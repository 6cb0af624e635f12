/*
 * Launches the splash screen and advances the main looper three seconds so its delayed start can
 * fire. It then checks that the splash started Frames_Activity and finished itself. Finally it
 * builds the frames screen from that same intent and checks that it shows exactly one tab,
 * labelled Portrait.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensFramesWithPortraitTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Frames_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Building from the splash's own intent passes on whatever extras it carries, as on a
        // device.
        Frames_Activity frames = Robolectric.buildActivity(Frames_Activity.class, next).setup().get();
        TabLayout tabs = frames.findViewById(R.id.tabLayout_frame);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Portrait", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.text1)).getText().toString());
    }
}
