package app.editor.frames;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrebex.traditional.couple.photosuit.editor.Fragments.Landscape_Fragment;

import app.editor.util.AppUtils;
import app.editor.util.FrameAdapter;

import java.util.List;

public class FrameViewBinder implements FrameAdapter.ViewHolderBinder {

    public final PortraitFragment fragment;
    public final String frameType;

    public FrameViewBinder(PortraitFragment fragment, String type) {
        this.fragment = fragment;
        this.frameType = type;
    }

    @Override
    public Object createViewHolder(ViewGroup parent, int viewType, int viewRes) {
        return new Landscape_Fragment.FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewRes, parent, false));
    }

    @Override
    public void bind(final Object holder, int position, Object p, List<Object> payload) {

        Landscape_Fragment.FrameViewHolder holder2 = (Landscape_Fragment.FrameViewHolder) holder;


        if (!PortraitFragment.frames.get(position).url.equals("")) {
            b.k.a.k activity = fragment.c();
            d.c.a.k<Drawable> request = d.c.a.c_2.c(activity).a(activity).a(AppUtils.decodeBase64(PortraitFragment.frames.get(position).url));
            request.a(d.c.a.c.d.c.c_2.a());
            request.a(holder2.img_frame);
        } else {
            b.k.a.k activity = fragment.c();
            d.c.a.k<Drawable> request = d.c.a.c_2.c(activity).a(activity).a(PortraitFragment.frames.get(position).path);
            request.a(d.c.a.c.d.c.c_2.a());
            request.a(holder2.img_frame);
            Log.e("framelist", PortraitFragment.frames.get(0).path);
        }

        holder2.relative_main.setOnClickListener(new FrameClickListener(this, position));
    }

}
