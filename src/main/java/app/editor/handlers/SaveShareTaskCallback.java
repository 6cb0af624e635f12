/*
 * Handles the interstitial ad shown after the landscape editor saves an image, then opens the
 * save-and-share screen. It holds the target folder and file name, so the share screen receives
 * the full path of the saved file whether the ad is closed or fails to load. On load, the progress
 * dialog is dismissed and the ad is shown.
 */
package app.editor.handlers;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.SaveShare_Activity;

import java.io.File;

public class SaveShareTaskCallback extends AdListener {
    public final Landscape_Image_Edit_Activity activity;
    public final ProgressDialog progressDialog;
    public final File file;
    public final String fileName;

    public SaveShareTaskCallback(Landscape_Image_Edit_Activity activity, ProgressDialog progressDialog, File file, String fileName) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public void onAdLoaded() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Landscape_Image_Edit_Activity.getInterstitialAd(activity).show();
    }

    @Override
    public void onAdClosed() {
        // The intent is stored on the activity through assignIntent and read back with
        // getCurrentIntent for each step that follows.
        Landscape_Image_Edit_Activity.assignIntent(activity, new Intent(activity.getApplicationContext(), SaveShare_Activity.class));
        // The path extra is the folder's absolute path plus a slash and the file name; for
        // example, folder /x/y and name a.jpg give /x/y/a.jpg.
        Landscape_Image_Edit_Activity.getCurrentIntent(activity).putExtra("path", file.getAbsolutePath() + "/" + fileName);
        // CLEAR_TOP brings an existing save-and-share instance in the task to the front and closes
        // the activities above it, instead of stacking another copy.
        Landscape_Image_Edit_Activity.getCurrentIntent(activity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(Landscape_Image_Edit_Activity.getCurrentIntent(activity));
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Landscape_Image_Edit_Activity.assignIntent(activity, new Intent(activity.getApplicationContext(), SaveShare_Activity.class));
        Landscape_Image_Edit_Activity.getCurrentIntent(activity).putExtra("path", file.getAbsolutePath() + "/" + fileName);
        Landscape_Image_Edit_Activity.getCurrentIntent(activity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(Landscape_Image_Edit_Activity.getCurrentIntent(activity));
        activity.finish();
    }
}
