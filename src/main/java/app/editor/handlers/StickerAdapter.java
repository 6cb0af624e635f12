/*
 * Binds sticker thumbnails for a FrameAdapter list from activity.stickerItems. Each row is
 * bordered when its index equals AppUtils.selectedStickerPosition, loads its image with Glide and
 * gets a StickerClickListener for its position.
 */
package app.editor.handlers;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity.Sticker_Holder;
import com.ixrebex.traditional.couple.photosuit.editor.R;

import app.editor.util.AppUtils;
import app.editor.util.FrameAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

public class StickerAdapter implements FrameAdapter.ViewHolderBinder {
    final Portrait_Image_Edit_Activity activity;

    public StickerAdapter(Portrait_Image_Edit_Activity activity) {
        this.activity = activity;
    }

    public Object createViewHolder(ViewGroup parent, int viewType, int layout) {
        return new Sticker_Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public void bindViewHolder(Object holder, int position, Object payload, List<Object> payloadList) {
        Sticker_Holder h = (Sticker_Holder) holder;
        h.l1.setBackground(position == AppUtils.selectedStickerPosition ? activity.getResources().getDrawable(R.drawable.accent_image_border) : null);
        RequestBuilder<Drawable> request;
        // An item with a non-empty encodedImage is shown from the decoded data; otherwise Glide
        // loads its imageSource. encodedImage must not be null, because equals is called on it.
        if (!activity.stickerItems.get(position).encodedImage.equals("")) {
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than this activity's.
            request = Glide.with(activity.getApplicationContext()).load(AppUtils.decodeBase64(activity.stickerItems.get(position).encodedImage));
        } else {
            request = Glide.with(activity.getApplicationContext()).load(activity.stickerItems.get(position).imageSource);
        }
        // The cross-fade is set before into, which starts the load into the thumbnail.
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(h.img_thumb);
        h.l1.setOnClickListener(new StickerClickListener(this, position));
    }
}
