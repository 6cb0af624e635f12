/*
 * Binds exit-screen ad rows. Each row inflates item_exit_ad, shows an AdCache bitmap through Glide
 * and the app name, and posts an ExitZoomRunnable after 500 ms when animate == 1. A row tap runs
 * through ExitAdHolder.onClick, which needs the public listener field to hold an ExitItemListener.
 * From that listener's adSource it looks the tapped item up in AdSource.getExitAds rather than in
 * this adapter's items. It then starts a request task labelled "exit" and opens the store page for
 * the item's packageName.
 */
package app.ads.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import app.ads.listeners.ExitItemListener;
import app.ads.model.AdItem;
import app.ads.util.AdCache;

import com.ralnovo.applibrery.Activity.AdSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class ExitAdAdapter extends RecyclerView.Adapter {
    public ArrayList<AdItem> items;
    public Context context;
    public Animation zoomAnimation;
    public ExitAdClickListener listener;
    /**
     * Declares no methods; a tap only acts when the listener is an ExitItemListener, whose
     * adSource the click handler reads.
     */
    public interface ExitAdClickListener {
    }

    /**
     * Keeps the caller's list itself, so later edits to it appear once the adapter is notified.
     */
    public ExitAdAdapter(ArrayList<AdItem> items, Context context) {
        this.items = items;
        this.context = context;
        this.zoomAnimation = AnimationUtils.loadAnimation(context, AnimIds.zoomout);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int p) {
        View localView = LayoutInflater.from(paramViewGroup.getContext()).inflate(LayoutIds.item_exit_ad, paramViewGroup, false);
        return new ExitAdHolder(localView);
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder p, int paramInt) {
        ExitAdHolder exitAdHolder = (ExitAdHolder) p;
        final AdItem exitAdItem = (AdItem) this.items.get(paramInt);

        // The icon is an already decoded bitmap from AdCache, handed to Glide to place into the
        // row's image view.
        Bitmap bitmap = AdCache.getBitmap(exitAdItem.icon);
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        request.load(bitmap);
        request.into(exitAdHolder.getImage());
        exitAdHolder.getNameText().setText(exitAdItem.appName);

        if (exitAdItem.animate == 1) {
            // The handler uses the binding thread's looper, so the runnable runs on the main
            // thread 500 ms later with this adapter and the holder.
            new Handler().postDelayed(new ExitZoomRunnable(this, exitAdHolder), 500);
        }

    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ExitAdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView image;
        private final RelativeLayout layout;
        private final TextView nameText;

        public ExitAdHolder(View view) {
            super(view);
            view.setTag(view);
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
            ExitAdClickListener listen = ExitAdAdapter.this.listener;
            if (listen != null) {
                // Current adapter position at tap time, used for every lookup below.
                int adapterPosition = getAdapterPosition();
                ExitItemListener exitListener = (ExitItemListener) listen;
                // The tapped position indexes AdSource.getExitAds(adSource), not items, so both
                // lists must share the same order for the log, the request and the store link to
                // match the tapped row.
                Log.e("LLLL_Data: ", ((AdItem) AdSource.getExitAds(exitListener.adSource).get(adapterPosition)).id);
                // Report the click, then open the app's store page
                AdSource source = exitListener.adSource;
                // The task is an inner class of that AdSource instance, built from the host app's
                // package name, the item id and the label "exit", and started with an empty
                // argument array.
                source.new AdRequestTask(source.activity.getPackageName(),
                        ((AdItem) AdSource.getExitAds(exitListener.adSource).get(adapterPosition)).id, "exit")
                        .execute(new Void[0]);
                exitListener.adSource.activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id="
                                + ((AdItem) AdSource.getExitAds(exitListener.adSource).get(adapterPosition)).packageName)));
            }
        }
    }
}
