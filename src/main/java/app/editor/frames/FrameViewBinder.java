/*
 * Loads the picture for each cell of the frame grid and makes each cell clickable.
 * createViewHolder inflates the given layout into a Landscape_Fragment.FrameViewHolder, and
 * bindViewHolder loads an image into that holder's img_frame with a cross-fade and sets a
 * FrameClickListener for the position. The image data is read by position from the static
 * PortraitFragment.frames list, so that list must be filled before any cell binds.
 */
package app.editor.frames;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixrebex.traditional.couple.photosuit.editor.Fragments.Landscape_Fragment;

import app.editor.util.AppUtils;
import app.editor.util.FrameAdapter;

import java.util.List;

public class FrameViewBinder implements FrameAdapter.ViewHolderBinder {

    /**
     * Its activity is passed to Glide.with; getActivity returns null while the fragment is
     * detached.
     */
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
    public void bindViewHolder(final Object holder, int position, Object item, List<Object> payload) {

        Landscape_Fragment.FrameViewHolder holder2 = (Landscape_Fragment.FrameViewHolder) holder;


        // The entry is looked up by position in PortraitFragment.frames, not taken from item; a
        // non-empty encodedImage is decoded from Base64 to a bitmap, otherwise imageSource is
        // handed to Glide as is.
        if (!PortraitFragment.frames.get(position).encodedImage.equals("")) {
            FragmentActivity activity = fragment.getActivity();
            RequestBuilder<Drawable> request = Glide.with(activity).load(AppUtils.decodeBase64(PortraitFragment.frames.get(position).encodedImage));
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(holder2.img_frame);
        } else {
            FragmentActivity activity = fragment.getActivity();
            RequestBuilder<Drawable> request = Glide.with(activity).load(PortraitFragment.frames.get(position).imageSource);
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.into(holder2.img_frame);
            Log.e("framelist", PortraitFragment.frames.get(position).imageSource);
        }

        // A new listener is set on every bind, so a recycled holder reports the position it was
        // last bound to.
        holder2.relative_main.setOnClickListener(new FrameClickListener(this, position));
    }

}
