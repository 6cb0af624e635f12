/*
 * Fills ten view fields of a Select_Face_Activity from its content view, each looked up by
 * resource id and cast to the declared widget type. Construction does all the work, so the fields
 * are usable only after it returns, and unbind leaves them in place.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Select_Face_Activity_ViewBinding implements Unbinder {
    /**
     * source is the root to search. Any id missing under it, or a view of another class, makes the
     * lookup throw and stops the remaining assignments.
     */
    public Select_Face_Activity_ViewBinding(Select_Face_Activity target, View source) {
        target.relative_main = Utils.findRequiredViewAsType(source, R.id.relative_main,  "field 'relative_main'", RelativeLayout.class);
        target.txt_left_face = Utils.findRequiredViewAsType(source, R.id.txt_left_face,  "field 'txt_left_face'", TextView.class);
        target.txt_right_face = Utils.findRequiredViewAsType(source, R.id.txt_right_face,  "field 'txt_right_face'", TextView.class);
        target.img_left_face = Utils.findRequiredViewAsType(source, R.id.img_left_face,  "field 'img_left_face'", ImageView.class);
        target.img_right_face = Utils.findRequiredViewAsType(source, R.id.img_right_face,  "field 'img_right_face'", ImageView.class);
        target.ic_back = Utils.findRequiredViewAsType(source, R.id.ic_back,  "field 'ic_back'", ImageView.class);
        // btn_next and the face buttons are bound as ImageView, so their layout views must be
        // ImageViews or subclasses.
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next,  "field 'btn_next'", ImageView.class);
        target.btn_left_face = Utils.findRequiredViewAsType(source, R.id.btn_left_face,  "field 'btn_left_face'", ImageView.class);
        target.btn_right_face = Utils.findRequiredViewAsType(source, R.id.btn_right_face,  "field 'btn_right_face'", ImageView.class);
        target.img_main_frame = Utils.findRequiredViewAsType(source, R.id.img_main_frame,  "field 'img_main_frame'", ImageView.class);
    }

    /**
     * Clears nothing, so the activity's fields keep pointing at their views.
     */
    @Override
    public void unbind() {
    }
}
