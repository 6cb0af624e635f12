package app.editor.handlers;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixrebex.traditional.couple.photosuit.editor.Erase_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Select_Face_Activity;

import d.f.b.a.a.b_2;

public class ToSelectFaceCallback extends b_2 {
    private final Erase_Activity activity;
    private final ProgressDialog dialog;

    public ToSelectFaceCallback(Erase_Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void a() {
        Intent i = new Intent(Erase_Activity.getActivity(this.activity), Select_Face_Activity.class);
        this.activity.startActivity(i);
        this.activity.finish();
    }

    @Override
    public void a(int errorCode) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        Intent i = new Intent(Erase_Activity.getActivity(this.activity), Select_Face_Activity.class);
        this.activity.startActivity(i);
        this.activity.finish();
    }

    @Override
    public void d() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        Erase_Activity.getInterstitialAd(this.activity).a.b();
    }
}
