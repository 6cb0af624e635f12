/*
 * On a click, finishes the AdSource activity together with the activities below it in its task
 * that share its affinity, then dismisses AdSource's dialog.
 */
package app.ads.listeners;

import android.view.View;

import com.ralnovo.applibrery.Activity.AdSource;

public class ExitClickListener implements View.OnClickListener {

    public final AdSource adSource;
    public ExitClickListener(AdSource adSource){
        this.adSource = adSource;
    }
    @Override
    public void onClick(View view) {
        adSource.activity.finishAffinity();
        adSource.dismissDialog();
    }
}
