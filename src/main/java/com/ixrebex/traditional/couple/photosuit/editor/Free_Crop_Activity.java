/*
 * Lets the user trace a freehand outline on a photo and cut out what lies inside it. onCreate
 * takes the shared bitmap from AppUtils.firstBitmap, scales it to fit the display, and keeps it in
 * imageBitmap and the static currentBitmap. setupCropView then lays a CropDrawView of the same
 * size over it, and onResume builds that view again. Rotate turns the bitmap and rebuilds the
 * view. Next runs applyCrop, which masks the image with the traced path, stores the result in
 * AppUtils.secondBitmap, and hands a progress dialog to the interstitial's listener.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.kobakei.ratethisapp.RateThisApp;
import app.editor.handlers.ResumeDialogListener;
import app.editor.util.AppUtils;
import app.editor.util.CropDrawView;
import app.editor.handlers.CropToEraseTaskCallback;
import app.editor.handlers.CropToFaceTaskCallback;

public class Free_Crop_Activity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Loaded on both Next and Back, and each load installs its own listener class, so the last
     * caller decides what happens after the ad.
     */
    public InterstitialAd _interstitialAd;
    /**
     * Static copy of the latest working bitmap, reassigned after each rescale and rotation so it
     * matches imageBitmap.
     */
    public static Bitmap currentBitmap;
    public static ImageView previewImage;

    /**
     * The bitmap the crop view draws over and applyCrop masks; onCreate replaces it with a scaled
     * copy and rotation replaces it with a turned copy.
     */
    public Bitmap imageBitmap;
    public CropDrawView cropView;
    public static Activity activity;

    /**
     * ButterKnife.bind in onCreate fills this field and the four buttons below it; setupCropView
     * sizes this container to the bitmap.
     */
    public RelativeLayout relative_crop;
    public RelativeLayout relative_free_crop;
    public ImageView btn_rotate;
    public ImageView btn_reset;
    public ImageView ic_back;
    public ImageView btn_next;

    public AdView mAdView;

    public static int screenWidth;
    /**
     * The target size of the scaled bitmap: it starts at the source size, and onCreate then grows
     * or shrinks it.
     */
    public int imageWidth, imageHeight;
    /**
     * The screen size from DisplayMetrics; it bounds the scaling and sets the size of the bitmap
     * that applyCrop renders into.
     */
    public int displayWidth, displayHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freecrop_activity);


        // The banner is created in code and appended to lay_adview, which must be a LinearLayout
        // for the cast below to succeed.
        View baner= findViewById(R.id.lay_adview);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.Banner_ID_FreeCrop_Activity));
        ((LinearLayout) baner).addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        MobileAds.initialize(this, getResources().getString(R.string.admob_App_ID));

        _interstitialAd = new InterstitialAd(Free_Crop_Activity.this);
        _interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_ID_FreeCrop_Activity));
        activity = this;
        // This must run before the setOnClickListener calls below, because it fills the fields
        // they use.
        ButterKnife.bind(activity);
        previewImage = (ImageView) findViewById(R.id.preview_img);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);


        screenWidth = size.x;
        int screenHeight = size.y;

        ic_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        btn_rotate.setOnClickListener(this);
        relative_free_crop.setOnClickListener(this);


        try {
            // A missing first bitmap makes getWidth throw. The catch then ends the screen, and its
            // return keeps the scaling code from running on null.
            imageBitmap = AppUtils.firstBitmap;

            imageWidth = imageBitmap.getWidth();
            imageHeight = imageBitmap.getHeight();

        } catch (Exception e) {
            e.printStackTrace();
            // no photo to crop: the screen closes
            finish();
            return;
        }


        currentBitmap = imageBitmap;


        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        displayWidth = displayMetrics.widthPixels;
        displayHeight = displayMetrics.heightPixels;

        float density = getResources().getDisplayMetrics().density;
        // Example: at 1080x1920 with density 3, maxWidth is 1077 and maxHeight is 1890.
        int maxWidth = displayWidth - (int) density;
        int maxHeight = displayHeight - (int) (10.0f * density);

        // Enlarge a small image step by step until it nearly fills the screen
        if (imageWidth < maxWidth && imageHeight < maxHeight) {
            // The width stops 20 px short of its bound, but the last 10% step can overshoot; the
            // shrink loop below catches that. Example: 500x400 grows through 550x440 and 605x484
            // to 1069x854, which fits inside 1077x1890.
            while (imageWidth < maxWidth - 20 && imageHeight < maxHeight) {
                // Math.max makes each step add at least one pixel. For width 5, 5*1.1 truncates to
                // 5, so the value becomes 6 and the loop still ends.
                imageWidth = Math.max(imageWidth + 1, (int) (imageWidth * 1.1d));
                imageHeight = Math.max(imageHeight + 1, (int) (imageHeight * 1.1d));
                System.out.println(" mImageWidth " + imageWidth + " mImageHeight " + imageHeight);

            }

            imageBitmap = Bitmap.createScaledBitmap(imageBitmap, imageWidth, imageHeight, true);
            currentBitmap = imageBitmap;
            setupCropView();
        }

        // Shrink until the image fits inside the screen
        while (imageWidth > maxWidth || imageHeight > maxHeight) {
            // The compound assignment truncates to int. Both sides shrink by the same factor, so
            // the aspect ratio stays close. Example: 3000x2000 against 1077x1890 goes 2700x1800,
            // 2430x1620 and on down to 1044x695.
            imageWidth *= 0.9d;
            imageHeight *= 0.9d;
        }

        // This runs on both paths. After enlargement it rescales to whatever size the shrink loop
        // left.
        imageBitmap = Bitmap.createScaledBitmap(imageBitmap, imageWidth, imageHeight, true);
        currentBitmap = imageBitmap;

    }

    /**
     * A static accessor that returns the interstitial of the given instance.
     */
    public static InterstitialAd getInterstitialAd(Free_Crop_Activity sad) {
        return sad._interstitialAd;
    }

    /**
     * Builds a fresh crop view on each resume, so any earlier CropDrawView is replaced. The static
     * AppUtils.resumeCount puts the rating prompt on the 5th, 10th and 15th resume, and so on.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupCropView();



        AppUtils.resumeCount++;
        if ((AppUtils.resumeCount % 5) == 0) {
            // The config and callback are set before showRateDialogIfNeeded, which decides whether
            // the dialog appears.
            RateThisApp.Config builder = new RateThisApp.Config(1, 3);
            builder.setMessage(R.string.dialog_message);
            RateThisApp.init(builder);
            RateThisApp.setCallback(new ResumeDialogListener(this));
            RateThisApp.onCreate(this);
            RateThisApp.showRateDialogIfNeeded(this);
        }
    }

    /**
     * Sizes relative_crop to the bitmap so the drawing view's pixels line up with the image, then
     * puts a new CropDrawView around imageBitmap in place of the old one. It needs relative_crop
     * bound and imageBitmap non-null.
     */
    public final void setupCropView(){

        RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) relative_crop.getLayoutParams();
        par.height = imageBitmap.getHeight();
        par.width = imageBitmap.getWidth();

        relative_crop.setLayoutParams(par);

        relative_crop.removeAllViews();
        cropView = new CropDrawView(Free_Crop_Activity.this, imageBitmap);
        cropView.setImageBitmap(imageBitmap);

        relative_crop.addView(cropView);

        cropView.initDrawing();
        cropView.updateStrokeWidth();

    }

    /**
     * super is not called, so Back does not close the screen here. Instead it shows a blocking
     * dialog, loads an interstitial and passes the dialog to CropToFaceTaskCallback.
     */
    @Override
    public void onBackPressed() {
        final ProgressDialog progressDialog = new ProgressDialog(Free_Crop_Activity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        _interstitialAd.loadAd(adRequest);
        _interstitialAd.setAdListener(new CropToFaceTaskCallback(Free_Crop_Activity.this, progressDialog));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_next:
                applyCrop(true);
                break;
            // There is no break after rotating, so control falls into the reset case and the crop
            // view is rebuilt around the turned bitmap. Example: 1044x695 becomes 695x1044.
            case R.id.btn_rotate:
                Bitmap bitmap = imageBitmap;
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                imageBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                currentBitmap = imageBitmap;
            case R.id.btn_reset:
                setupCropView();
                break;
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.relative_free_crop:
                relative_free_crop.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the traced path with a blurred paint on a transparent bitmap, then draws the image
     * through it. With crop true the image keeps the pixels inside the outline (SRC_IN); with
     * false it keeps those outside (SRC_OUT). Next passes true.
     */
    public void applyCrop(boolean crop) {
        Bitmap finalBitmap;
        // The canvas spans the whole display rather than just the image, so the result is
        // display-sized and transparent beyond the image.
        finalBitmap = Bitmap.createBitmap(displayWidth, displayHeight, imageBitmap.getConfig());
        Canvas canvas = new Canvas(finalBitmap);

        Paint paintmain = new Paint();
        // A 40 px blur softens the path's edge, so the cut-out fades out instead of ending
        // sharply.
        paintmain.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));

        paintmain.setAntiAlias(true);
        Path mPath = new Path();

        // The static points are read in order, and the first one also starts the contour. Filling
        // closes the shape from the last point back to the first.
        for (int i = 0; i < CropDrawView.points.size(); i++) {
            if (i == 0) {
                mPath.moveTo(CropDrawView.points.get(i).x, CropDrawView.points.get(i).y);
            }
            mPath.lineTo(CropDrawView.points.get(i).x, CropDrawView.points.get(i).y);
        }

        canvas.drawPath(mPath, paintmain);

        if (crop) {
            // The mode is set only after the path is drawn, so it affects only the image drawn
            // against the path's alpha.
            paintmain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else
            paintmain.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // The image is drawn at the origin, so the points are taken in the bitmap's own pixel
        // space, which setupCropView matches by sizing the container.
        canvas.drawBitmap(imageBitmap, 0, 0, paintmain);

        // Without any drawn points the original image is passed on
        AppUtils.secondBitmap = (CropDrawView.points.size() == 0) ? imageBitmap : finalBitmap;

        final ProgressDialog progressDialog = new ProgressDialog(Free_Crop_Activity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        _interstitialAd.loadAd(adRequest);
        _interstitialAd.setAdListener(new CropToEraseTaskCallback(Free_Crop_Activity.this, progressDialog));
    }


}
