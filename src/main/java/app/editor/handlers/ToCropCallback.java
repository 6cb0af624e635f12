/*
 * Interstitial ad listener for the erase screen that leads to Free_Crop_Activity. A loaded ad
 * dismisses the progress dialog and is shown. Closing the ad, or failing to load one, opens the
 * crop screen and finishes this activity.
 */
package app.editor.handlers;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixrebex.traditional.couple.photosuit.editor.Erase_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Free_Crop_Activity;

import com.google.android.gms.ads.AdListener;

public class ToCropCallback extends AdListener {
    private final Erase_Activity activity;
    private final ProgressDialog dialog;

    public ToCropCallback(Erase_Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void onAdClosed() {
        Intent i = new Intent(this.activity, Free_Crop_Activity.class);
        this.activity.startActivity(i);
        this.activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load has not yet dismissed the dialog, so it is closed here, when present and
        // showing, before navigating.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        Intent i = new Intent(this.activity, Free_Crop_Activity.class);
        this.activity.startActivity(i);
        this.activity.finish();
    }

    @Override
    public void onAdLoaded() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        Erase_Activity.getInterstitialAd(this.activity).show();
    }
}
