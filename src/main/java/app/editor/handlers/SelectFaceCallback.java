/*
 * Places an interstitial between the editor and Select_Face_Activity. When the ad loads, the
 * progress dialog is dismissed, AppUtils.adLoaded is set and the ad is shown, and closing the ad
 * opens the face screen. When loading fails, the dialog is dismissed, adLoaded is cleared and the
 * face screen opens directly. In both paths the editor finishes after starting the new screen.
 */
package app.editor.handlers;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Select_Face_Activity;

import app.editor.util.AppUtils;

import com.google.android.gms.ads.AdListener;

public class SelectFaceCallback extends AdListener {
    public final Portrait_Image_Edit_Activity activity;
    public final ProgressDialog dialog;

    public SelectFaceCallback(Portrait_Image_Edit_Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    // Opens the face selection screen
    @Override
    public void onAdClosed() {
        Intent i = new Intent(activity, Select_Face_Activity.class);
        activity.startActivity(i);
        activity.finish();
    }

    // Hides the dialog and shows the interstitial
    @Override
    public void onAdLoaded() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppUtils.adLoaded = true;
        Portrait_Image_Edit_Activity.getInterstitialAd(activity).show();
    }

    // Hides the dialog and opens the face selection screen without the ad
    @Override
    public void onAdFailedToLoad(int error) {
        // Guarded because the dialog may be null or already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppUtils.adLoaded = false;
        Intent i = new Intent(activity, Select_Face_Activity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
