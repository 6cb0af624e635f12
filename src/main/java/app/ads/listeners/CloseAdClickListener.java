/*
 * Dismisses AdSource's dialog on a click, behaving exactly like CancelClickListener.
 */
package app.ads.listeners;

import android.view.View;

import com.ralnovo.applibrery.Activity.AdSource;

public class CloseAdClickListener implements View.OnClickListener {

    public final AdSource adSource;
    public CloseAdClickListener(AdSource adSource){
        this.adSource = adSource;
    }
    @Override
    public void onClick(View view) {
        adSource.dismissDialog();
    }
}
