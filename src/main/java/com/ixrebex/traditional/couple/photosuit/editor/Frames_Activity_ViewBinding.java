/*
 * Assigns Frames_Activity's tab layout and pager from the inflated view when ButterKnife binds the
 * activity.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class Frames_Activity_ViewBinding implements Unbinder {
    /**
     * Throws if either id is missing or its view has the wrong type.
     */
    public Frames_Activity_ViewBinding(Frames_Activity target, View source) {
        target.tablayout_frame = Utils.findRequiredViewAsType(source, R.id.tabLayout_frame, "field 'tablayout_frame'", TabLayout.class);
        target.viewPager_frame = Utils.findRequiredViewAsType(source, R.id.viewPager_frame, "field 'viewPager_frame'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
