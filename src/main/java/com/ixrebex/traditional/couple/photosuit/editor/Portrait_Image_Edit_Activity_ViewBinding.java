/*
 * Wires Portrait_Image_Edit_Activity's view fields to the inflated layout in a single constructor
 * pass. The fields cover the main image and sticker area, each tool button with its selected-state
 * image, and the text, filter and overlay panels. Each lookup uses findRequiredViewAsType, which
 * throws when an id is missing or a view has another type. Fields assigned before the failing line
 * stay set and the rest stay unassigned. unbind is empty, so the references remain after it.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Portrait_Image_Edit_Activity_ViewBinding implements Unbinder {
    public Portrait_Image_Edit_Activity_ViewBinding(Portrait_Image_Edit_Activity Portrait_Image_Edit_Activity, View view) {
        // Both containers pass the check as a RelativeLayout or any subclass of it.
        Portrait_Image_Edit_Activity.relative_main = Utils.findRequiredViewAsType(view, R.id.relative_main, "field 'relative_main'", RelativeLayout.class);
        Portrait_Image_Edit_Activity.stickerLayout = Utils.findRequiredViewAsType(view, R.id.stickerLayout, "field 'stickerLayout'", RelativeLayout.class);
        // Back is only checked as an ImageView, so a subclass such as ImageButton also passes.
        Portrait_Image_Edit_Activity.ic_back = Utils.findRequiredViewAsType(view, R.id.ic_back, "field 'ic_back'", ImageView.class);
        Portrait_Image_Edit_Activity.btn_text = Utils.findRequiredViewAsType(view, R.id.btn_text, "field 'btn_text'", ImageView.class);
        // The field main_image is read from R.id.image; renaming either the id or the field means
        // changing this line.
        Portrait_Image_Edit_Activity.main_image = Utils.findRequiredViewAsType(view, R.id.image, "field 'main_image'", ImageView.class);
        // Tool buttons and their _select counterparts are separate ImageViews with their own ids,
        // and the order of these lookups does not matter unless one throws.
        Portrait_Image_Edit_Activity.btn_filter_select = Utils.findRequiredViewAsType(view, R.id.btn_filter_select, "field 'btn_filter_select'", ImageView.class);
        Portrait_Image_Edit_Activity.btn_sticker = Utils.findRequiredViewAsType(view, R.id.btn_sticker, "field 'btn_sticker'", ImageView.class);
        Portrait_Image_Edit_Activity.btn_overlay_select = Utils.findRequiredViewAsType(view, R.id.btn_overlay_select, "field 'btn_overlay_select'", ImageView.class);
        Portrait_Image_Edit_Activity.btn_text_select = Utils.findRequiredViewAsType(view, R.id.btn_text_select, "field 'btn_text_select'", ImageView.class);
        Portrait_Image_Edit_Activity.btn_overlay = Utils.findRequiredViewAsType(view, R.id.btn_overlay, "field 'btn_overlay'", ImageView.class);
        Portrait_Image_Edit_Activity.btn_save = Utils.findRequiredViewAsType(view, R.id.btn_save, "field 'btn_save'", ImageView.class);
        Portrait_Image_Edit_Activity.btn_sticker_select = Utils.findRequiredViewAsType(view, R.id.btn_sticker_select, "field 'btn_sticker_select'", ImageView.class);
        Portrait_Image_Edit_Activity.btn_filter = Utils.findRequiredViewAsType(view, R.id.btn_filter, "field 'btn_filter'", ImageView.class);
        // The lists must be androidx RecyclerViews in the layout, or this check fails.
        Portrait_Image_Edit_Activity.recyler_sticker = Utils.findRequiredViewAsType(view, R.id.recyler_sticker, "field 'recyler_sticker'", RecyclerView.class);
        // Text panel: the two colour images, the add-text layout, the done label, the font list,
        // and the frame with its text view.
        Portrait_Image_Edit_Activity.img_select_color = Utils.findRequiredViewAsType(view, R.id.img_select_color, "field 'img_select_color'", ImageView.class);
        Portrait_Image_Edit_Activity.relative_add_text = Utils.findRequiredViewAsType(view, R.id.relative_add_text, "field 'relative_add_text'", RelativeLayout.class);
        Portrait_Image_Edit_Activity.textView_done = Utils.findRequiredViewAsType(view, R.id.textView_done, "field 'textView_done'", TextView.class);
        Portrait_Image_Edit_Activity.img_selected_color = Utils.findRequiredViewAsType(view, R.id.img_selected_color, "field 'img_selected_color'", ImageView.class);
        Portrait_Image_Edit_Activity.recycler_font_list = Utils.findRequiredViewAsType(view, R.id.recycler_font_list, "field 'recycler_font_list'", RecyclerView.class);
        Portrait_Image_Edit_Activity.Text_txt = Utils.findRequiredViewAsType(view, R.id.Text_txt, "field 'Text_txt'", TextView.class);
        // Text_frame_layout must be a FrameLayout; any other layout type throws here.
        Portrait_Image_Edit_Activity.Text_frame_layout = Utils.findRequiredViewAsType(view, R.id.Text_frame_layout, "field 'Text_frame_layout'", FrameLayout.class);
        // Filter group: its list, its container and three SeekBars for brightness, saturation and
        // contrast.
        Portrait_Image_Edit_Activity.recyler_filter = Utils.findRequiredViewAsType(view, R.id.recyler_filter, "field 'recyler_filter'", RecyclerView.class);
        Portrait_Image_Edit_Activity.seekbar_brightness = Utils.findRequiredViewAsType(view, R.id.seekbar_brightness, "field 'seekbar_brightness'", SeekBar.class);
        Portrait_Image_Edit_Activity.relative_filter_container = Utils.findRequiredViewAsType(view, R.id.relative_filter_container, "field 'relative_filter_container'", RelativeLayout.class);
        Portrait_Image_Edit_Activity.seekbar_saturation = Utils.findRequiredViewAsType(view, R.id.seekbar_saturation, "field 'seekbar_saturation'", SeekBar.class);
        Portrait_Image_Edit_Activity.seekbar_contrast = Utils.findRequiredViewAsType(view, R.id.seekbar_contrast, "field 'seekbar_contrast'", SeekBar.class);
        // Overlay group: its container, the overlay list and the list of overlay types.
        Portrait_Image_Edit_Activity.relative_overlay_container = Utils.findRequiredViewAsType(view, R.id.relative_overlay_container, "field 'relative_overlay_container'", RelativeLayout.class);
        Portrait_Image_Edit_Activity.recyler_overlay = Utils.findRequiredViewAsType(view, R.id.recyler_overlay, "field 'recyler_overlay'", RecyclerView.class);
        Portrait_Image_Edit_Activity.recyler_overlay_type = Utils.findRequiredViewAsType(view, R.id.recyler_overlay_type, "field 'recyler_overlay_type'", RecyclerView.class);
    }

    /**
     * Nothing is cleared, so the bound views stay referenced by the activity.
     */
    @Override
    public void unbind() {
    }
}
