/*
 * Feeds a RecyclerView with ad rows. Each row shows an icon bitmap fetched from AdCache by the
 * item's icon key, along with the item's appName. Items with animate == 1 get an AdZoomRunnable
 * posted 500 ms after binding. The items list and context passed to the constructor are kept by
 * reference. Row taps go through AdHolder.onClick to the public listener field, which the caller
 * sets and which is forwarded as an AdItemClickListener; while that field is null, taps do
 * nothing.
 */
package app.ads.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AnimIds;
import app.ads.LayoutIds;
import app.ads.ui.ViewIds;
import app.ads.listeners.AdItemClickListener;
import app.ads.model.AdItem;
import app.ads.util.AdCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class AdAdapter extends RecyclerView.Adapter {

    public ArrayList<AdItem> items;
    public Context context;
    public Animation zoomAnimation;
    public AdClickListener listener;

    /**
     * Callback for row taps; it receives the tapped row view and its adapter position.
     */
    public interface AdClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int p) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row layout's own params apply.
        View localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(LayoutIds.item_ad, paramViewGroup, false);
        return new AdHolder(localView);
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder p, final int paramInt) {
        AdHolder AdHolder = (AdHolder) p;
        final AdItem AdItem = (AdItem) this.items.get(paramInt);

        // The icon arrives as an already decoded bitmap from AdCache, and Glide, tied to the
        // adapter's context, puts it into the row's image view.
        Bitmap bitmap = AdCache.getBitmap(AdItem.icon);
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        request.load(bitmap);
        request.into(AdHolder.getImage());
        AdHolder.getNameText().setText(AdItem.appName);

        if (AdItem.animate == 1) {
            // new Handler() uses the looper of the calling thread, which is the main thread during
            // binding, so the runnable runs there half a second later with this adapter and the
            // bound holder.
            new Handler().postDelayed(new AdZoomRunnable(this, AdHolder), 500);
        }


    }

    public AdAdapter(Context paramContext, ArrayList<AdItem> paramArrayList) {
        this.items = paramArrayList;
        this.context = paramContext;
        // The zoom animation is loaded once here and kept on the adapter rather than loaded per
        // row.
        this.zoomAnimation = AnimationUtils.loadAnimation(paramContext, AnimIds.zoomout);
    }

    public int getItemCount() {
        Log.e("LLL_Size: ", this.items.size() + "");
        return this.items.size();
    }

    public class AdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView image;
        private final RelativeLayout layout;
        private final TextView nameText;

        public AdHolder(View view) {
            super(view);
            view.setTag(view);
            // The whole row is clickable, and the holder itself handles the tap.
            view.setOnClickListener(this);
            image = view.findViewById(ViewIds.app_img);
            layout = view.findViewById(ViewIds.ll_mainlay);
            nameText = view.findViewById(ViewIds.tv_package_name);
        }


        public ImageView getImage() {
            return this.image;
        }

        public TextView getNameText() {
            return this.nameText;
        }

        public RelativeLayout getLayout() {
            return this.layout;
        }


        public void onClick(View p1) {
            AdClickListener listen = AdAdapter.this.listener;
            if (listen != null) {
                View itemView = this.itemView;
                // The position is read at tap time, so it can differ from the bind-time position
                // after insertions or removals.
                int adapterPosition = getAdapterPosition();

                ((AdItemClickListener) listen).onItemClick(itemView, adapterPosition);

            }
        }
    }
}
