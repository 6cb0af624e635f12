package com.ixrebex.traditional.couple.photosuit.editor.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.util.FaceItem;

import b.k.a.h;

import butterknife.ButterKnife;

import java.util.List;

public class Landscape_Fragment extends h {
    public static List<FaceItem> frameItems;
    public static boolean isSelected = false;


    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_frame;
        public RelativeLayout relative_main;

        public FrameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
