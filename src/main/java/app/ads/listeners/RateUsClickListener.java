package app.ads.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralnovo.applibrery.Activity.AdSource;

/**
 * Opens this app's own store page, found by its package name.
 */
public class RateUsClickListener implements View.OnClickListener {

    public final AdSource adSource;

    public RateUsClickListener(AdSource adSource){
        this.adSource = adSource;
    }
    @Override
    public void onClick(View view) {
        // Needs an app that handles market: links, or startActivity throws
        // ActivityNotFoundException.
        adSource.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + adSource.activity.getPackageName())));
    }
}
