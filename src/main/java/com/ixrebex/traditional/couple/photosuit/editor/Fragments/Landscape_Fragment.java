/*
 * Keeps a frame list and a selection flag as static state, plus a row holder whose views
 * ButterKnife fills.
 */
package com.ixrebex.traditional.couple.photosuit.editor.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.editor.util.FaceData;

import butterknife.ButterKnife;

import java.util.List;

public class Landscape_Fragment extends Fragment {
    /**
     * Static, so every instance and caller shares one list; it stays null until something assigns
     * it.
     */
    public static List<FaceData.FaceItem> frameItems;
    public static boolean isSelected = false;


    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_frame;
        public RelativeLayout relative_main;

        public FrameViewHolder(View itemView) {
            super(itemView);
            // Binds by the holder's runtime class, so img_frame and relative_main are set once
            // this returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
