/*
 * Decodes the file named by the "path" extra into the image view and shares it through a
 * FileProvider URI. The home button and the back key both leave through onBackPressed. That method
 * shows a dialog that cannot be cancelled, starts an interstitial ad load and hands the activity
 * and dialog to SaveShareCallback. The static accessors let other classes reach the ad and read or
 * store nextIntent.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.editor.handlers.SaveShareCallback;

import java.io.File;

// The share screen: shows the picture an editor saved (extra "path"), shares it, and goes home to the frames.
public class SaveShare_Activity extends AppCompatActivity implements View.OnClickListener {

    public String path;
    public InterstitialAd interstitialAd;
    public Intent nextIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_share_activity);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_ID_SaveShare_Activity));

        path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.img_saved)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            // The authority is the package name, so a FileProvider declared with that authority
            // must exist or getUriForFile throws. The read grant lets the chosen app open the
            // file.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName(), new File(path)));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share via"));
        } else {
            // Any other clicked view, here only btn_home, takes the same exit path as the back
            // key.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // The dialog cannot be dismissed, so the screen stays blocked until the ad callback acts
        // on it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is set after loadAd. This works because load results are delivered later on
        // the main thread, not during loadAd.
        interstitialAd.setAdListener(new SaveShareCallback(this, progressDialog));
    }

    public static void setNextIntent(SaveShare_Activity activity, Intent intent) {
        activity.nextIntent = intent;
    }

    public static Intent getNextIntent(SaveShare_Activity activity) {
        return activity.nextIntent;
    }

    public static InterstitialAd getInterstitialAd(SaveShare_Activity activity) {
        return activity.interstitialAd;
    }
}
