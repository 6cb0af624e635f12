/*
 * Interstitial ad listener for the erase screen that leads to Select_Face_Activity. A loaded ad
 * dismisses the progress dialog and is shown. Closing the ad, or failing to load one, opens face
 * selection and finishes the erase screen.
 */
package app.editor.handlers;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixrebex.traditional.couple.photosuit.editor.Erase_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Select_Face_Activity;

import com.google.android.gms.ads.AdListener;

public class ToSelectFaceCallback extends AdListener {
    private final Erase_Activity activity;
    private final ProgressDialog dialog;

    public ToSelectFaceCallback(Erase_Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void onAdClosed() {
        // The intent's context comes from Erase_Activity.getActivity for this listener's activity.
        Intent i = new Intent(Erase_Activity.getActivity(this.activity), Select_Face_Activity.class);
        this.activity.startActivity(i);
        // Finishing removes the erase screen, so going back from face selection does not return to
        // it.
        this.activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        Intent i = new Intent(Erase_Activity.getActivity(this.activity), Select_Face_Activity.class);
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
