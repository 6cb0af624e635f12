/*
 * Dismisses AdSource's dialog when the attached view is clicked and does nothing else. It holds
 * only the AdSource it calls.
 */
package app.ads.listeners;

import android.view.View;

import com.ralnovo.applibrery.Activity.AdSource;

public class CancelClickListener implements View.OnClickListener {

    public final AdSource adSource;
    public CancelClickListener(AdSource adSource){
        this.adSource = adSource;
    }
    @Override
    public void onClick(View view) {
        adSource.dismissDialog();
    }
}
