/*
 * Keeps the AdSource it is given and adds no methods beyond the ExitAdAdapter.ExitAdClickListener
 * type it declares.
 */
package app.ads.listeners;

import com.ralnovo.applibrery.Activity.AdSource;

import app.ads.adapter.ExitAdAdapter;

public class ExitItemListener implements ExitAdAdapter.ExitAdClickListener {

    public final AdSource adSource;

    public ExitItemListener(AdSource adSource){
        this.adSource = adSource;
    }
}
