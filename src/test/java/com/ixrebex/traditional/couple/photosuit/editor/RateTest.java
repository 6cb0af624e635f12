package com.ixrebex.traditional.couple.photosuit.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import app.editor.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

// Every fifth resume of a screen asks RateThisApp (installed a day, launched three times) for its dialog.
@RunWith(RobolectricTestRunner.class)
public class RateTest {

    @Before
    public void freshRun() {
        // The resume count is static; resetting it makes the fifth resume count from this test.
        AppUtils.resumeCount = 0;
        AppUtils.adShown = true; // the frames screen's house-ads dialog is not part of this
    }

    @Test
    public void fifthResumeOfDayOldInstallShowsRateDialogAndNoThanksKeepsItAway() {
        Context app = RuntimeEnvironment.getApplication();
        // the stand-in's preferences as the device sees them a day after install, two launches counted
        app.getSharedPreferences("Rate_PREF", Context.MODE_PRIVATE).edit()
                .putLong("First_Date", System.currentTimeMillis() - Duration.ofDays(1).toMillis())
                .putInt("Launch_Count", 2).commit();
        // Setup resumes once. Three more make four, with no dialog; the next is the fifth.
        ActivityController<Frames_Activity> frames = Robolectric.buildActivity(Frames_Activity.class).setup();
        assertNull(resume(frames, 3));

        AlertDialog rate = resume(frames, 1);
        assertNotNull(rate);
        assertEquals(app.getString(R.string.dialog_message), shadowOf(rate).getMessage().toString());
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rate.isShowing());
        assertTrue(ShadowLog.getLogsForTag("RateThisApp").get(0).msg.endsWith("Frames_Activity: no thanks"));

        aDayLater();
        // Twenty more resumes include four fifth resumes. After "no thanks", none of them shows
        // the dialog, even a day on.
        assertNull(resume(frames, 20));
    }

    // the app's classes read the host's clock: the stand-in's install date as the device sees it a day later
    private static void aDayLater() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Rate_PREF", Context.MODE_PRIVATE);
        // The stored install date moves a day earlier, so the install is now two days old.
        prefs.edit().putLong("First_Date", prefs.getLong("First_Date", 0) - Duration.ofDays(1).toMillis()).commit();
    }

    private static AlertDialog resume(ActivityController<Frames_Activity> screen, int times) {
        for (int i = 0; i < times; i++) {
            screen.pause().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may be one already dismissed, so only a showing dialog counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
