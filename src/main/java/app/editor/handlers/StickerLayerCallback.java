/*
 * Reacts to events from one StickerView. Deleting removes this callback's own layer from the
 * shared static stickerViews list and from stickerLayout. Selecting moves edit mode from the
 * previously selected sticker to the new one. Bringing a sticker to front moves it to the end of
 * stickerViews.
 */
package app.editor.handlers;

import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;

import app.editor.util.sticker.StickerView;

public class StickerLayerCallback implements StickerView.StickerListener {
    public final StickerView layer;
    public final Landscape_Image_Edit_Activity activity;

    public StickerLayerCallback(Landscape_Image_Edit_Activity activity, StickerView view) {
        this.activity = activity;
        this.layer = view;
    }

    @Override
    public void onDelete() {
        Landscape_Image_Edit_Activity.stickerViews.remove(layer);
        activity.stickerLayout.removeView(layer);
    }

    @Override
    public void onSelected(StickerView view) {
        // Expects selectedSticker to already hold a sticker, whose edit mode is turned off before
        // the new one takes over.
        Landscape_Image_Edit_Activity.selectedSticker.setInEdit(false);
        Landscape_Image_Edit_Activity.selectedSticker = view;
        Landscape_Image_Edit_Activity.selectedSticker.setInEdit(true);
    }

    @Override
    public void onBringToFront(StickerView view) {
        int index = Landscape_Image_Edit_Activity.stickerViews.indexOf(view);
        // Only the list order changes here: for [A, B, C], bringing B forward gives [A, C, B], and
        // a sticker already last is left as is.
        if (index == Landscape_Image_Edit_Activity.stickerViews.size() - 1) return;
        StickerView v = (StickerView) Landscape_Image_Edit_Activity.stickerViews.remove(index);
        Landscape_Image_Edit_Activity.stickerViews.add(Landscape_Image_Edit_Activity.stickerViews.size(), v);
    }
}
