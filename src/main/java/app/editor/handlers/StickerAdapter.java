package app.editor.handlers;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;
import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity.Sticker_Holder;
import com.ixrebex.traditional.couple.photosuit.editor.R;

import app.editor.util.AppUtils;
import app.editor.util.FrameAdapter;

import java.util.List;

public class StickerAdapter implements FrameAdapter.ViewHolderBinder {
    final Portrait_Image_Edit_Activity activity;

    public StickerAdapter(Portrait_Image_Edit_Activity activity) {
        this.activity = activity;
    }

    public Object createHolder(ViewGroup parent, int viewType, int layout) {
        return new Sticker_Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public void bindHolder(Object holder, int position, Object payload, List<Object> payloadList) {
        Sticker_Holder h = (Sticker_Holder) holder;
        h.itemLayout.setBackground(position == AppUtils.height ? activity.getResources().getDrawable(R.drawable.accent_image_border) : null);
        d.c.a.k<Drawable> request;
        if (!activity.stickerItems.get(position).path.equals("")) {
            request = d.c.a.c_2.d(activity.getApplicationContext()).a(AppUtils.decodeBase64(activity.stickerItems.get(position).path));
        } else {
            request = d.c.a.c_2.d(activity.getApplicationContext()).a(activity.stickerItems.get(position).url);
        }
        request.a(d.c.a.c.d.c.c_2.a());
        request.a(h.img_thumb);
        h.itemLayout.setOnClickListener(new StickerClickListener(this, position));
    }
}
