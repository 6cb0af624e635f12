package app.editor.handlers;

import android.app.ProgressDialog;
import android.content.Intent;

import com.ixrebex.traditional.couple.photosuit.editor.Frames_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.SaveShare_Activity;

import app.editor.util.AppUtils;

import d.f.b.a.a.b_2;

public class SaveShareCallback extends b_2 {
    private final SaveShare_Activity activity;
    private final ProgressDialog dialog;

    public SaveShareCallback(SaveShare_Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }

    @Override
    public void a() {
        SaveShare_Activity saveShare_Activity = this.activity;
        SaveShare_Activity.setNextIntent(saveShare_Activity, new Intent(this.activity.getApplicationContext(), Frames_Activity.class));
        SaveShare_Activity.getNextIntent(saveShare_Activity).addFlags(67108864);
        this.activity.startActivity(SaveShare_Activity.getNextIntent(saveShare_Activity));
        this.activity.finish();
    }

    @Override
    public void a(int errorCode) {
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
    public void d() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        AppUtils.adLoaded=true;
        SaveShare_Activity.getInterstitialAd(this.activity).a.b();
    }
}
