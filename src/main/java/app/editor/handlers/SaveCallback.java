/*
 * Places an interstitial between saving and SaveShare_Activity. When the ad loads, onAdLoaded
 * dismisses the progress dialog, sets AppUtils.adLoaded and shows the ad, and onAdClosed then
 * opens the share screen. If loading fails, onAdFailedToLoad dismisses the dialog, clears adLoaded
 * and opens the share screen at once. In both paths the intent is stored on the activity through
 * assignIntent and read back with getCurrentIntent, and the editor finishes.
 */
package app.editor.handlers;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.SaveShare_Activity;

import app.editor.util.AppUtils;

import java.io.File;

import com.google.android.gms.ads.AdListener;

public class SaveCallback extends AdListener {
    public final ProgressDialog dialog;
    public final File file;
    public final String fileName;
    public final Portrait_Image_Edit_Activity activity;

    public SaveCallback(Portrait_Image_Edit_Activity activity, ProgressDialog dialog, File file, String fileName) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
        this.fileName = fileName;
    }

    // Opens the share screen for the saved file
    @Override
    public void onAdClosed() {
        Portrait_Image_Edit_Activity.assignIntent(activity, new Intent(activity.getApplicationContext(), SaveShare_Activity.class));
        // The path extra joins the folder and file name with a slash: folder /storage/x and name
        // a.jpg give /storage/x/a.jpg.
        Portrait_Image_Edit_Activity.getCurrentIntent(activity).putExtra("path", file.getAbsolutePath() + "/" + fileName);
        Portrait_Image_Edit_Activity.getCurrentIntent(activity).addFlags(67108864);
        activity.startActivity(Portrait_Image_Edit_Activity.getCurrentIntent(activity));
        activity.finish();
    }

    // Hides the dialog and shows the interstitial
    @Override
    public void onAdLoaded() {
        // The dialog may be null or already gone, so it is dismissed only while it is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppUtils.adLoaded = true;
        Portrait_Image_Edit_Activity.getInterstitialAd(activity).show();
    }

    // Hides the dialog and opens the share screen without the ad
    @Override
    public void onAdFailedToLoad(int error) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppUtils.adLoaded = false;
        Portrait_Image_Edit_Activity.assignIntent(activity, new Intent(activity.getApplicationContext(), SaveShare_Activity.class));
        Portrait_Image_Edit_Activity.getCurrentIntent(activity).putExtra("path", file.getAbsolutePath() + "/" + fileName);
        Portrait_Image_Edit_Activity.getCurrentIntent(activity).addFlags(67108864);
        activity.startActivity(Portrait_Image_Edit_Activity.getCurrentIntent(activity));
        activity.finish();
    }
}
