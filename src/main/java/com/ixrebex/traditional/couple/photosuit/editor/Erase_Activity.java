/*
 * Runs the erase step of the editor. It takes its bitmap from the static AppUtils.secondBitmap,
 * wires the radius and offset seek bars and eight buttons, and registers a LayoutReadyListener on
 * mainLayout's view tree. Clicks drive the EraserView's undo, redo, reset and flip, open and close
 * the linear_erase tool panel, and on Next write the edited bitmap back into AppUtils. Banner and
 * interstitial ads are created in onCreate. The one interstitial is loaded by both Back and Next,
 * and each installs its own listener along with a progress dialog the user can't dismiss.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.kobakei.ratethisapp.RateThisApp;
import app.editor.handlers.CircleSpaceListener;
import app.editor.handlers.EraseOffsetListener;
import app.editor.handlers.LayoutReadyListener;
import app.editor.handlers.LayoutSetupTask;
import app.editor.handlers.ResumeDialogListener;
import app.editor.handlers.ToCropCallback;
import app.editor.handlers.ToSelectFaceCallback;
import app.editor.util.AppUtils;
import app.editor.util.EraserView;

/**
 * Acts as its own click listener: onClick switches on the view id, so a button registered in
 * onCreate without a matching case is ignored.
 */
public class Erase_Activity extends AppCompatActivity implements View.OnClickListener{

    public LinearLayout linear_erase;

    public RelativeLayout mainLayout;

    public Bitmap bitmap;

    public SeekBar seekbar_radius;

    public SeekBar seekbar_offset;

    public ImageView ic_back;

    public ImageView btn_next;

    public ImageView btn_undo;

    public ImageView btn_redo;

    public ImageView btn_reset;

    public ImageView btn_flip;

    public ImageView btn_eraser;

    public ImageView btn_eraser_select;

    public int offsetStep = 0;
    public int radiusStep = 0;
    public int eraserOffset;
    public int eraserRadius;

    public EraserView eraserView;

    public AdView adView;
    public InterstitialAd interstitialAd;

    /**
     * Set to this in onCreate and null until then, which is also what getActivity returns for an
     * instance that hasn't been created yet.
     */
    public Erase_Activity activity;

    @Override
    public void onBackPressed() {
        // Back doesn't call super, so the screen isn't finished here. The progress dialog can't be
        // cancelled by the user and is handed to ToCropCallback along with this activity.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new ToCropCallback(this, progressDialog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erase_activity);

        // lay_adview must be a LinearLayout, or the cast below throws ClassCastException.
        View view_adview = findViewById(R.id.lay_adview);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.Banner_ID_Erase_Activity));
        ((LinearLayout) view_adview).addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        MobileAds.initialize(this, getResources().getString(R.string.admob_App_ID));
        interstitialAd = new InterstitialAd(this);
        // Only the unit id is set here; each load happens later, in onBackPressed or the Next
        // click.
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_ID_Erase_Activity));

        activity = Erase_Activity.this;
        // ButterKnife finds Erase_Activity_ViewBinding by name and fills the view fields from the
        // window's decor view. Every setOnClickListener call below would throw
        // NullPointerException if it ran before this.
        ButterKnife.bind(activity);

        btn_next.setOnClickListener(this);
        ic_back.setOnClickListener(this);
        btn_eraser_select.setOnClickListener(this);
        btn_eraser.setOnClickListener(this);
        btn_undo.setOnClickListener(this);
        btn_flip.setOnClickListener(this);
        btn_redo.setOnClickListener(this);
        btn_reset.setOnClickListener(this);

        // Takes the working bitmap from the static AppUtils.secondBitmap.
        bitmap = AppUtils.secondBitmap;

        seekbar_radius.setOnSeekBarChangeListener(new CircleSpaceListener((Erase_Activity) activity));
        seekbar_offset.setOnSeekBarChangeListener(new EraseOffsetListener((Erase_Activity) activity));

        // A ViewTreeObserver can be dead, and adding a listener to a dead one throws
        // IllegalStateException, hence the isAlive check.
        ViewTreeObserver vto = mainLayout.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new LayoutReadyListener(activity));
        }
    }

    /**
     * Display density factor from DisplayMetrics, set by initDensity and 0.0 until then; for
     * example, it is 2.0 on a 320 dpi screen.
     */
    public double density;

    @Override
    public void onResume() {
        super.onResume();
        // resumeCount is static and Frames_Activity increments it too, so the count runs across
        // both screens. Resumes 5, 10, 15 and so on pass the modulo test and the rest do nothing.
        // showRateDialogIfNeeded still makes its own decision after init.
        AppUtils.resumeCount++;
        if (AppUtils.resumeCount%5 == 0){
            RateThisApp.Config builder = new RateThisApp.Config(1, 3);
            builder.setMessage(R.string.dialog_message);
            RateThisApp.init(builder);
            RateThisApp.setCallback(new ResumeDialogListener(this));
            RateThisApp.onCreate(this);
            RateThisApp.showRateDialogIfNeeded(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_redo:
                // Most actions close the tool panel first and keep btn_eraser visible exactly
                // while the panel is collapsed, with btn_eraser_select as its opposite.
                if (linear_erase.getVisibility() == View.VISIBLE){
                    AppUtils.collapseHeight(linear_erase);
                    btn_eraser.setVisibility(View.VISIBLE);
                    btn_eraser_select.setVisibility(View.GONE);
                }
                // Guarded by canRedo, so a click with nothing to redo changes nothing; undo below
                // is guarded the same way.
                if (eraserView.canRedo()) eraserView.redo();
                return;
            case R.id.btn_undo:
                if (linear_erase.getVisibility() == View.VISIBLE){
                    AppUtils.collapseHeight(linear_erase);
                    btn_eraser.setVisibility(View.VISIBLE);
                    btn_eraser_select.setVisibility(View.GONE);
                }
                if (eraserView.canUndo()) eraserView.undo();
                return;
            case R.id.ic_back:
                if (linear_erase.getVisibility() == View.VISIBLE){
                    AppUtils.collapseHeight(linear_erase);
                }
                onBackPressed();
                return;
            case R.id.btn_next:
                if (linear_erase.getVisibility() == View.VISIBLE){
                    AppUtils.collapseHeight(linear_erase);
                    btn_eraser.setVisibility(View.VISIBLE);
                    btn_eraser_select.setVisibility(View.GONE);
                }
                // imagePath must be non-null or equals throws. A value other than "left" or
                // "right" stores no result at all.
                if (AppUtils.imagePath.equals("left")){
                    AppUtils.thirdBitmap = eraserView.getBitmap();
                }
                else if (AppUtils.imagePath.equals("right")){
                    AppUtils.fourthBitmap = eraserView.getBitmap();
                }
                // Free_Crop_Activity.activity is a static reference and must be non-null here;
                // that screen is finished before the ad starts loading.
                Free_Crop_Activity.activity.finish();
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new ToSelectFaceCallback(this, progressDialog));
                return;
            case R.id.btn_flip:
                if (linear_erase.getVisibility() == View.VISIBLE){
                    AppUtils.collapseHeight(linear_erase);
                    btn_eraser.setVisibility(View.VISIBLE);
                    btn_eraser_select.setVisibility(View.GONE);
                }
                // Flipping replaces the source: the current erased bitmap is mirrored with type 2
                // into bitmap, the view is reset and removed, and a new LayoutReadyListener is
                // registered for the layout pass that the removal requests.
                Bitmap btm = eraserView.getBitmap();
                bitmap = null;
                bitmap = flipBitmap(btm, 2);
                eraserView.reset();

                mainLayout.removeView(eraserView);

                ViewTreeObserver vto2 = mainLayout.getViewTreeObserver();
                if (vto2.isAlive()) {
                    vto2.addOnGlobalLayoutListener(new LayoutReadyListener(this));
                }

                return;
            case R.id.btn_reset:
                if (linear_erase.getVisibility() == View.VISIBLE){
                    AppUtils.collapseHeight(linear_erase);
                    btn_eraser.setVisibility(View.VISIBLE);
                    btn_eraser_select.setVisibility(View.GONE);
                }
                eraserView.reset();
                return;
            case R.id.btn_eraser:
                // Opens the panel only from GONE. A click while it is visible does nothing, and
                // closing is left to btn_eraser_select.
                if (linear_erase.getVisibility() == View.GONE){
                    AppUtils.expandHeight(linear_erase);
                    btn_eraser.setVisibility(View.GONE);
                    btn_eraser_select.setVisibility(View.VISIBLE);

                }
                return;
            case R.id.btn_eraser_select:
                if (linear_erase.getVisibility() == View.VISIBLE){
                    AppUtils.collapseHeight(linear_erase);
                    btn_eraser.setVisibility(View.VISIBLE);
                    btn_eraser_select.setVisibility(View.GONE);
                }
                return;
        }
    }

    /**
     * Static accessors that take the instance explicitly and return its fields as they are.
     */
    public static InterstitialAd getInterstitialAd(Erase_Activity erase_activity) {
        return erase_activity.interstitialAd;
    }

    public static Erase_Activity getActivity(Erase_Activity erase_activity) {
        return erase_activity.activity;
    }

    // type 1 flips vertically, type 2 horizontally
    public Bitmap flipBitmap(Bitmap source, int type) {
        // A negative scale on one axis mirrors the image, and createBitmap keeps the source width
        // and height, filtering with true. Any type other than 1 or 2 returns null before a bitmap
        // is made. For a 100x50 source and type 2, the pixel at x=0 ends up at x=99.
        Matrix matrix = new Matrix();
        switch (type) {
            case 1:
                matrix.preScale(1.0f, -1.0f);
                break;
            case 2:
                matrix.preScale(-1.0f, 1.0f);
                break;
            default:
                return null;
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static void initDensity(Erase_Activity st) {
        // Stores the density first, then posts LayoutSetupTask to mainLayout's queue, so it runs
        // later on the UI thread and not inside this call.
        st.density = st.getResources().getDisplayMetrics().density;
        double d = st.density;

        st.mainLayout.post(new LayoutSetupTask(st));
    }
}
