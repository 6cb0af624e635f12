/*
 * Creates and binds the sticker grid rows for the landscape editor through FrameAdapter's
 * ViewHolderBinder interface. Each row loads its thumbnail with Glide, from the item's Base64 data
 * when present and otherwise from its imageSource. The row at AppUtils.selectedStickerPosition
 * shows a border, and each row gets a StickerClickListener2 that adds that sticker to the image.
 */
package app.editor.handlers;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixrebex.traditional.couple.photosuit.editor.Landscape_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.R;

import java.util.List;

import app.editor.util.AppUtils;
import app.editor.util.FrameAdapter;

public class StickerAdapterBinder implements FrameAdapter.ViewHolderBinder {
    public final Landscape_Image_Edit_Activity activity;

    public StickerAdapterBinder(Landscape_Image_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(Object holder, int position, Object obj, List list) {
        RequestBuilder<Drawable> requestStickerBuilder;
        Landscape_Image_Edit_Activity.Sticker_Holder sticker_holder = (Landscape_Image_Edit_Activity.Sticker_Holder) holder;
        RelativeLayout relativeLayout = sticker_holder.l1;
        Drawable drawable = null;
        // Only the selected row gets the border drawable; other rows get a null background, which
        // clears any border left on a recycled row.
        if (position == AppUtils.selectedStickerPosition) {
            drawable = activity.getResources().getDrawable(R.drawable.accent_image_border);
        }
        relativeLayout.setBackground(drawable);
        // A non-empty encodedImage is decoded by AppUtils.decodeBase64 and loaded directly; an
        // empty one falls back to the imageSource reference.
        if (!activity.stickerItems.get(position).encodedImage.equals("")) {
            requestStickerBuilder = Glide.with(activity.getApplicationContext())
                    .load(AppUtils.decodeBase64(activity.stickerItems.get(position).encodedImage));
        } else {
            requestStickerBuilder = Glide.with(activity.getApplicationContext())
                    .load(activity.stickerItems.get(position).imageSource);
        }
        // The cross-fade transition applies to whichever source was chosen above.
        requestStickerBuilder.transition(DrawableTransitionOptions.withCrossFade())
                .into(sticker_holder.img_thumb);
        sticker_holder.l1.setOnClickListener(new StickerClickListener2(this, position));
    }

    @Override
    public Object createViewHolder(ViewGroup parent, int viewType, int layoutId) {
        return new Landscape_Image_Edit_Activity.Sticker_Holder(LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false));
    }
}
