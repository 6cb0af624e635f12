package app.ads.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralnovo.applibrery.Activity.AdSource;

public class InterstitialClickListener implements View.OnClickListener {

    /**
     * The index is fixed when the listener is built and is applied to AdSource's interstitial
     * records at click time. The list must therefore still hold more entries than the index when
     * the click happens.
     */
    public final int index;
    public final AdSource adSource;
    public InterstitialClickListener(AdSource adSource, int index){
        this.adSource = adSource;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        adSource.new AdRequestTask(adSource.activity.getPackageName(), AdSource.getInterstitialRecords(adSource).get(index).id, "interstitial")
                .execute();
        adSource.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + AdSource.getInterstitialRecords(adSource).get(index).packageName)));
    }
}
