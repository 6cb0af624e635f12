/*
 * When a splash ad is tapped, reports the click and then opens the store details page for the
 * tapped ad's package.
 */
package app.ads.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralnovo.applibrery.Activity.AdSource;

import app.ads.adapter.AdAdapter;

public class AdItemClickListener implements AdAdapter.AdClickListener {

    public final AdSource adSource;
    public AdItemClickListener(AdSource adSource){
        this.adSource = adSource;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The report carries the host app's package name, the ad's id and the "splash" tag. The
        // position indexes AdSource's splash ad list, so it must lie within that list's size.
        adSource.new AdRequestTask(adSource.activity.getPackageName(), AdSource.getSplashAds(adSource).get(position).id, "splash")
                .execute();
        adSource.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + AdSource.getSplashAds(adSource).get(position).packageName)));
    }
}
