/*
 * Handles a tap on a frame. It stores the frame's type and index in shared AppUtils fields and
 * sets PortraitFragment.isShown. It then shows a progress dialog that cannot be cancelled and asks
 * the fragment's interstitial ad to load, with this object as the ad listener. Whether the ad is
 * shown and closed or fails to load, the flow ends by starting the intent from
 * PortraitFragment.getSelectFaceIntent. The progress dialog field links onClick to the ad
 * callbacks.
 */
package app.editor.frames;

import android.app.ProgressDialog;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.editor.util.AppUtils;

// A tap on a frame: remembers the frame, then opens Select_Face_Activity after the interstitial.
public class FrameClickListener extends AdListener implements View.OnClickListener {

    public final FrameViewBinder binder;
    public final int position;
    /**
     * This is null until the first tap. onClick creates it, and onAdLoaded or onAdFailedToLoad
     * dismisses it.
     */
    public ProgressDialog progressDialog;

    public FrameClickListener(FrameViewBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppUtils.selectedType = binder.frameType;
        AppUtils.selectedFrameIndex = position;
        PortraitFragment.isShown = true;

        progressDialog = new ProgressDialog(binder.fragment.getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        PortraitFragment.getInterstitialAd(binder.fragment).loadAd(new AdRequest.Builder().build());
        PortraitFragment.getInterstitialAd(binder.fragment).setAdListener(this);
    }

    @Override
    public void onAdLoaded() {
        progressDialog.dismiss();
        PortraitFragment.getInterstitialAd(binder.fragment).show();
    }

    @Override
    public void onAdClosed() {
        // The dialog was already dismissed in onAdLoaded, so closing the ad only moves on to the
        // next screen.
        binder.fragment.startActivity(PortraitFragment.getSelectFaceIntent(binder.fragment));
    }

    @Override
    public void onAdFailedToLoad(int error) {
        progressDialog.dismiss();
        // A failed ad still leads on to the next screen, so the tap does not stop at the loading
        // dialog.
        binder.fragment.startActivity(PortraitFragment.getSelectFaceIntent(binder.fragment));
    }
}
