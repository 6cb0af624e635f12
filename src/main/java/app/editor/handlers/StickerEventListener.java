/*
 * Reacts to events from one StickerView. Selection moves edit mode between stickers through the
 * static currentStickerView. Delete removes the sticker this listener was built for, and
 * bring-to-front moves a sticker to the end of the static stickerViews list.
 */
package app.editor.handlers;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;

import app.editor.util.sticker.StickerView;

public class StickerEventListener implements StickerView.StickerListener {
    private final Portrait_Image_Edit_Activity activity;
    private final StickerView sticker;
    public StickerEventListener(Portrait_Image_Edit_Activity activity,StickerView sticker){
        this.activity=activity;
        this.sticker=sticker;
    }
    public void onSelected(StickerView currentsticker){
        // currentStickerView must already be set, because the previous sticker leaves edit mode
        // before the new one enters it.
        Portrait_Image_Edit_Activity.currentStickerView.setInEdit(false);
        Portrait_Image_Edit_Activity.currentStickerView=currentsticker;
        Portrait_Image_Edit_Activity.currentStickerView.setInEdit(true);
    }
    public void onDelete(){
        Portrait_Image_Edit_Activity.stickerViews.remove(sticker);
        activity.stickerLayout.removeView(sticker);
    }
    public void onBringToFront(StickerView sticker){
        int position=Portrait_Image_Edit_Activity.stickerViews.indexOf(sticker);
        if(position==Portrait_Image_Edit_Activity.stickerViews.size()-1){
            return;
        }
        // Uses the sticker passed in, not the field. For example, [A,B,C] with A becomes [B,C,A].
        StickerView v=(StickerView) Portrait_Image_Edit_Activity.stickerViews.remove(position);
        Portrait_Image_Edit_Activity.stickerViews.add(Portrait_Image_Edit_Activity.stickerViews.size(),v);
    }
}
