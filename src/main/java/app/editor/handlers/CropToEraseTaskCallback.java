/*
 * Listens to an interstitial ad loaded while leaving the crop screen and sends the user on to the
 * erase screen once the ad is done. A successful load dismisses the progress dialog and shows the
 * ad. The erase screen then opens when the ad closes, or straight away if loading fails.
 */
package app.editor.handlers;

import android.app.ProgressDialog;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.ixrebex.traditional.couple.photosuit.editor.Erase_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Free_Crop_Activity;

public class CropToEraseTaskCallback extends AdListener {
    public final Free_Crop_Activity activity;
    public final ProgressDialog progressDialog;

    public CropToEraseTaskCallback(Free_Crop_Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onAdLoaded() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Free_Crop_Activity.getInterstitialAd(activity).show();
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, Erase_Activity.class);
        // The crop activity keeps running here, so pressing back on the erase screen returns to
        // it.
        activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToLoad(int error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent(activity, Erase_Activity.class);
        activity.startActivity(intent);
    }
}
