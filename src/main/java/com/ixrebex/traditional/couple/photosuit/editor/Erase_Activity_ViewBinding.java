/*
 * Fills Erase_Activity's view fields from the inflated layout. Each id is looked up under the
 * given root view and cast to the field's type, once, when ButterKnife.bind runs in onCreate.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Erase_Activity_ViewBinding implements Unbinder {

    /**
     * findRequiredViewAsType throws an exception naming the field when an id is missing or its
     * view has the wrong type, so the layout must contain all thirteen ids looked up here.
     */
    public Erase_Activity_ViewBinding(Erase_Activity activity, View view) {
        activity.linear_erase = Utils.findRequiredViewAsType(view, R.id.linear_erase, "field 'linear_erase'", LinearLayout.class);
        RelativeLayout relativeMain = Utils.findRequiredViewAsType(view, R.id.relative_main, "field 'relative_main'", RelativeLayout.class);
        activity.mainLayout = Utils.findRequiredViewAsType(view, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        activity.seekbar_radius = Utils.findRequiredViewAsType(view, R.id.seekbar_radius, "field 'seekbar_radius'", SeekBar.class);
        activity.seekbar_offset = Utils.findRequiredViewAsType(view, R.id.seekbar_offset, "field 'seekbar_offset'", SeekBar.class);
        activity.ic_back = Utils.findRequiredViewAsType(view, R.id.ic_back, "field 'ic_back'", ImageView.class);
        activity.btn_next = Utils.findRequiredViewAsType(view, R.id.btn_next, "field 'btn_next'", ImageView.class);
        activity.btn_undo = Utils.findRequiredViewAsType(view, R.id.btn_undo, "field 'btn_undo'", ImageView.class);
        activity.btn_redo = Utils.findRequiredViewAsType(view, R.id.btn_redo, "field 'btn_redo'", ImageView.class);
        activity.btn_reset = Utils.findRequiredViewAsType(view, R.id.btn_reset, "field 'btn_reset'", ImageView.class);
        activity.btn_flip = Utils.findRequiredViewAsType(view, R.id.btn_flip, "field 'btn_flip'", ImageView.class);
        activity.btn_eraser = Utils.findRequiredViewAsType(view, R.id.btn_eraser, "field 'btn_eraser'", ImageView.class);
        activity.btn_eraser_select = Utils.findRequiredViewAsType(view, R.id.btn_eraser_select, "field 'btn_eraser_select'", ImageView.class);
    }

    /**
     * Empty: the activity's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
