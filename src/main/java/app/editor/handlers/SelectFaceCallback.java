package app.editor.handlers;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Select_Face_Activity;

import app.editor.util.AppUtils;

public class SelectFaceCallback extends d.f.b.a.a.b_2 {
    public final Portrait_Image_Edit_Activity activity;
    public final ProgressDialog dialog;

    public SelectFaceCallback(Portrait_Image_Edit_Activity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    // Opens the face selection screen
    @Override
    public void a() {
        Intent i = new Intent(activity, Select_Face_Activity.class);
        activity.startActivity(i);
        activity.finish();
    }

    // Hides the dialog and shows the interstitial
    @Override
    public void d() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppUtils.adLoaded = true;
        Portrait_Image_Edit_Activity.getInterstitialAd(activity).a.b();
    }

    // Hides the dialog and opens the face selection screen without the ad
    @Override
    public void a(int error) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AppUtils.adLoaded = false;
        Intent i = new Intent(activity, Select_Face_Activity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
