/*
 * Interstitial ad listener for the save and share screen that leads to Frames_Activity. A loaded
 * ad dismisses the progress dialog, sets AppUtils.adLoaded to true and is shown; closing it opens
 * Frames_Activity and finishes this activity. A failed load dismisses the dialog, sets adLoaded to
 * false and navigates the same way straight away.
 */
package app.editor.handlers;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixrebex.traditional.couple.photosuit.editor.Frames_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.SaveShare_Activity;

import app.editor.util.AppUtils;

import com.google.android.gms.ads.AdListener;

public class SaveShareCallback extends AdListener {
    private final SaveShare_Activity activity;
    private final ProgressDialog dialog;

    public SaveShareCallback(SaveShare_Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void onAdClosed() {
        SaveShare_Activity saveShare_Activity = this.activity;
        // The intent is stored on the activity through setNextIntent, then read back to add the
        // flag and to launch it.
        SaveShare_Activity.setNextIntent(saveShare_Activity, new Intent(this.activity.getApplicationContext(), Frames_Activity.class));
        SaveShare_Activity.getNextIntent(saveShare_Activity).addFlags(67108864);
        this.activity.startActivity(SaveShare_Activity.getNextIntent(saveShare_Activity));
        this.activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The dialog may be null or already closed, so it is dismissed only when it is present and
        // showing.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        AppUtils.adLoaded=false;
        SaveShare_Activity saveShare_Activity = this.activity;
        SaveShare_Activity.setNextIntent(saveShare_Activity, new Intent(this.activity.getApplicationContext(), Frames_Activity.class));
        SaveShare_Activity.getNextIntent(saveShare_Activity).addFlags(67108864);
        this.activity.startActivity(SaveShare_Activity.getNextIntent(saveShare_Activity));
        this.activity.finish();
    }

    @Override
    public void onAdLoaded() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        AppUtils.adLoaded=true;
        SaveShare_Activity.getInterstitialAd(this.activity).show();
    }
}
