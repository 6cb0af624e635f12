/*
 * Shows the frames in a two-column grid: onCreateView loads the list from FaceData into the static
 * frames field, builds a FrameAdapter with a FrameViewBinder as its binder, and then shuffles the
 * list. It also creates an interstitial ad with its unit id and an intent for
 * Select_Face_Activity, which callers reach through the two static getters. Because frames is
 * static, each new view replaces the list that every binder reads.
 */
package app.editor.frames;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.ixrebex.traditional.couple.photosuit.editor.R;
import com.ixrebex.traditional.couple.photosuit.editor.Select_Face_Activity;

import app.editor.util.FaceData;
import app.editor.util.FrameAdapter;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Collections;
import java.util.List;

public class PortraitFragment extends Fragment {

    /**
     * Read by FrameViewBinder by adapter position; null until onCreateView has run.
     */
    public static List<FaceData.FaceItem> frames;

    public FaceData frameRepository;
    public Intent selectFaceIntent;
    public InterstitialAd interstitialAd;
    public RecyclerView recyclerView;
    public static boolean isShown;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View fragmentView;
        fragmentView = inflater.inflate(R.layout.potrait_fragment, container, false);
        frameRepository = new FaceData(getContext());
        selectFaceIntent = new Intent(getContext(), Select_Face_Activity.class);
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_ID_Frames_Activity));

        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.recycle_portrait);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // This resource string becomes the binder's frame type.
        final String category = getResources().getString(R.string.portrait);
        frames = frameRepository.getFrames();
        final FrameAdapter frameAdapter = new FrameAdapter(frames, R.layout.graphics_frames_portrait);

        frameAdapter.itemBinder = new FrameViewBinder(this, category);
        recyclerView.setAdapter(frameAdapter);

        // The shuffle works in place on the same list object the binder indexes, so the cells bind
        // in a new random order each time the view is created.
        Collections.shuffle(frames);

        return fragmentView;
    }

    /**
     * Both getters return null for a fragment whose view was never created, since the fields are
     * set only in onCreateView.
     */
    public static InterstitialAd getInterstitialAd(PortraitFragment fragment) {
        return fragment.interstitialAd;
    }

    public static Intent getSelectFaceIntent(PortraitFragment fragment) {
        return fragment.selectFaceIntent;
    }
}
