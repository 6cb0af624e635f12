package app.editor.handlers;

import android.app.ProgressDialog;

import com.ixrebex.traditional.couple.photosuit.editor.Select_Face_Activity;

import d.f.b.a.a.b_2;

public class ToResultCallback extends b_2 {
    private final Select_Face_Activity activity;
    private final ProgressDialog dialog;

    public ToResultCallback(Select_Face_Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void a() {
        this.activity.startActivity(Select_Face_Activity.getNextIntent(this.activity));
    }

    @Override
    public void a(int errorCode) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.activity.startActivity(Select_Face_Activity.getNextIntent(this.activity));
    }

    @Override
    public void d() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        Select_Face_Activity.getInterstitialAd(this.activity).a.b();
    }
}
