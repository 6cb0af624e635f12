/*
 * Dialog click handler bound to one Frames_Activity. On any button it is attached to, it starts
 * the system application-details settings screen for that activity's own package.
 */
package app.editor.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixrebex.traditional.couple.photosuit.editor.Frames_Activity;

// "Go to settings" after a denied permission: opens this app's settings page.
public class GoToSettingsListener implements DialogInterface.OnClickListener {
    public final Frames_Activity activity;

    public GoToSettingsListener(Frames_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The settings action reads the target app from a data URI with the package scheme, which
        // Uri.fromParts builds from the package name. The dialog and the button id are ignored.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
