/*
 * Interstitial ad listener for the face selection screen. A loaded ad dismisses the progress
 * dialog and is shown. Closing the ad, or failing to load one, starts the intent held by
 * Select_Face_Activity.getNextIntent.
 */
package app.editor.handlers;

import android.app.ProgressDialog;

import com.ixrebex.traditional.couple.photosuit.editor.Select_Face_Activity;

import com.google.android.gms.ads.AdListener;

public class ToResultCallback extends AdListener {
    private final Select_Face_Activity activity;
    private final ProgressDialog dialog;

    public ToResultCallback(Select_Face_Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void onAdClosed() {
        // The activity is not finished, so it stays on the back stack beneath the next screen.
        this.activity.startActivity(Select_Face_Activity.getNextIntent(this.activity));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.activity.startActivity(Select_Face_Activity.getNextIntent(this.activity));
    }

    @Override
    public void onAdLoaded() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        Select_Face_Activity.getInterstitialAd(this.activity).show();
    }
}
