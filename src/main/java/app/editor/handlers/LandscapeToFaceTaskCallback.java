/*
 * Handles the interstitial ad shown on leaving the landscape editor for face selection. A
 * successful load dismisses the progress dialog, sets the shared AppUtils.adLoaded flag and shows
 * the ad. A failed load clears the flag, dismisses the dialog and goes straight on. The close path
 * and the failure path both start the face selection screen and finish the editor, which removes
 * it from the back stack.
 */
package app.editor.handlers;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Select_Face_Activity;

import app.editor.util.AppUtils;

public class LandscapeToFaceTaskCallback extends AdListener {
    public final Landscape_Image_Edit_Activity activity;
    public final ProgressDialog progressDialog;

    public LandscapeToFaceTaskCallback(Landscape_Image_Edit_Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onAdLoaded() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AppUtils.adLoaded = true;
        Landscape_Image_Edit_Activity.getInterstitialAd(activity).show();
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, Select_Face_Activity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AppUtils.adLoaded = false;
        Intent intent = new Intent(activity, Select_Face_Activity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
