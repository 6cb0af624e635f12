/*
 * Lets the user pick a photo for each of two faces, place each face under a decorative frame, and
 * pass a snapshot of the result to an edit screen. onCreate chooses the layout, orientation, frame
 * image and next screen from state held in AppUtils, and restores any face bitmaps and matrices
 * already stored there. Camera and gallery requests return through onActivityResult, which decodes
 * and rotates the photo into AppUtils.firstBitmap and hands off to Free_Crop_Activity. The two
 * touch listeners share one set of gesture fields and keep each face's committed transform in
 * AppUtils.matrix1 and AppUtils.matrix2. Back and Next both wait on an interstitial ad through a
 * listener that receives a blocking progress dialog.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.kobakei.ratethisapp.RateThisApp;
import com.ixrebex.traditional.couple.photosuit.editor.Fragments.Landscape_Fragment;

import app.editor.handlers.ResumeDialogListener;
import app.editor.handlers.FaceSelectTaskCallback;
import app.editor.handlers.ToResultCallback;
import app.editor.frames.PortraitFragment;
import app.editor.util.AppUtils;
import app.editor.util.FaceData;

import java.io.File;
import java.io.IOException;

/**
 * Acts as the click listener for every tappable view it binds in onCreate, and dispatches on the
 * view id.
 */
public class Select_Face_Activity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.img_main_frame)
    public ImageView img_main_frame;
    @BindView(R.id.img_left_face)
    public ImageView img_left_face;
    @BindView(R.id.img_right_face)
    public ImageView img_right_face;

    @BindView(R.id.relative_main)
    public RelativeLayout relative_main;

    @BindView(R.id.ic_back)
    public ImageView ic_back;
    @BindView(R.id.btn_next)
    public ImageView btn_next;
    @BindView(R.id.txt_left_face)
    public TextView txt_left_face;
    @BindView(R.id.txt_right_face)
    public TextView txt_right_face;
    @BindView(R.id.btn_left_face)
    public ImageView btn_left_face;
    @BindView(R.id.btn_right_face)
    public ImageView btn_right_face;

    /**
     * Frame chosen in onCreate from whichever fragment list is flagged as selected, indexed by
     * AppUtils.selectedFrameIndex.
     */
    public FaceData.FaceItem frame;

    public Activity activity;

    /**
     * The two request codes tell onActivityResult whether a result came from the camera (0) or the
     * gallery picker (1).
     */
    public int cameraRequestCode = 0, galleryRequestCode = 1;
    /**
     * Folder where the camera writes temp.jpg; onCreate sets it to external storage when mounted,
     * otherwise to a private app directory.
     */
    public File tempDir;

    /**
     * Kept as a field so onClickCamera and onClickGallery can dismiss the dialog that
     * showImageSourceDialog opened.
     */
    public AlertDialog galleryDialog;

    /**
     * Working copies used during a gesture; the committed transforms stay in AppUtils.matrix1
     * (left) and AppUtils.matrix2 (right) until the finger lifts.
     */
    public Matrix rightMatrix = new Matrix();
    public Matrix leftMatrix = new Matrix();

    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a two-finger pinch; both face listeners share
     * this and the fields below.
     */
    public int touchMode = 0;
    public float currentAngle = 0f;
    /**
     * Set to a new array when a second finger goes down and to null on up events; the move handler
     * uses it only as a null check before rotating.
     */
    public float touchPoints[] = null;
    public PointF midPoint = new PointF();
    public PointF downPoint = new PointF();
    public float lastAngle = 0f;
    /**
     * Finger spacing at the start of a pinch, the divisor for the scale factor; pinch mode is
     * entered only after it has been set above 10.
     */
    public float startDistance = 1f;

    /**
     * Both are read by the ad listeners through the static getters at the end of the class.
     */
    public InterstitialAd interstitialAd;
    public Intent nextIntent;

    /**
     * For a camera result, scans tempDir for the file named temp.jpg, and does nothing if it is
     * absent. For a gallery result, resolves the URI to a file path through the media DATA column,
     * or uses the URI path when the query returns no cursor. Either way the photo is decoded with
     * subsampling, turned upright from its EXIF orientation, stored in AppUtils.firstBitmap, and
     * the crop screen is started in place of this one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cameraRequestCode) {
            if (resultCode == RESULT_OK) {
                for (File tempFile : tempDir.listFiles()) {
                    if (tempFile.getName().equals("temp.jpg")) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Subsampling cuts the decoded pixel count to save memory; the crop screen
                        // receives the smaller bitmap.
                        options.inSampleSize = 3;
                        Bitmap photo = BitmapFactory.decodeFile(tempFile.getAbsolutePath(), options);
                        int orientation = ExifInterface.ORIENTATION_UNDEFINED;
                        try {
                            ExifInterface exifInterface = new ExifInterface(tempFile.getAbsolutePath());
                            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Only the three pure rotation tags change the angle; for example
                        // ROTATE_90 gives 90, so createBitmap turns the pixels a quarter turn
                        // clockwise. Flipped, normal or undefined tags leave 0, which copies the
                        // image unrotated.
                        int angle = 0;
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                angle = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                angle = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                angle = 270;
                                break;
                        }
                        Matrix matrix = new Matrix();
                        matrix.postRotate(angle);
                        AppUtils.firstBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                        // The file is deleted only after decoding, so the next capture writes a
                        // fresh temp.jpg with no stale file of the same name.
                        tempFile.delete();
                        AppUtils.startActivityAndFinish(activity, Free_Crop_Activity.class);
                        System.gc();
                        // Stops after the first matching file so only one photo is handed to the
                        // crop screen.
                        return;
                    }
                }
            }
        } else if (requestCode == galleryRequestCode) {
            if (resultCode == RESULT_OK) {
                Uri selectedImage = data.getData();
                String selectedImagePath = null;
                if (selectedImage == null) {
                    selectedImagePath = null;
                } else {
                    Cursor cursor = managedQuery(selectedImage, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        selectedImagePath = cursor.getString(columnIndex);
                        cursor.close();
                    } else {
                        selectedImagePath = selectedImage.getPath();
                    }
                }
                // If decodeFile returns null, for example for an unreadable path, photo.getWidth
                // throws inside this try and the user sees the toast instead.
                try {
                    AppUtils.getMemoryUsageMb();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 3;
                    Bitmap photo = BitmapFactory.decodeFile(selectedImagePath, options);
                    int orientation = ExifInterface.ORIENTATION_UNDEFINED;
                    try {
                        ExifInterface exifInterface = new ExifInterface(selectedImagePath);
                        orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int angle = 0;
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            angle = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            angle = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            angle = 270;
                            break;
                    }
                    Matrix matrix = new Matrix();
                    matrix.postRotate(angle);
                    AppUtils.firstBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                    AppUtils.startActivityAndFinish(activity, Free_Crop_Activity.class);
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Image could not be loaded", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Clears the shared editing state and both fragment selection flags, then shows a
     * non-cancellable progress dialog while an interstitial loads. The back action itself is left
     * to FaceSelectTaskCallback, which receives the dialog; super is not called, so pressing back
     * does not finish the activity here.
     */
    @Override
    public void onBackPressed() {
        AppUtils.resetState();
        Landscape_Fragment.isSelected = false;
        PortraitFragment.isShown = false;
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();

        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new FaceSelectTaskCallback(this,pDialog));
    }

    /**
     * The two text tabs choose which face image is enabled. A disabled view does not pass touches
     * to its OnTouchListener, so only one face can be dragged at a time, which keeps the shared
     * gesture fields from mixing the two.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.txt_left_face:
                txt_left_face.setBackground(getResources().getDrawable(R.drawable.bg_accent));
                txt_right_face.setBackground(getResources().getDrawable(R.drawable.bg_primary));
                img_left_face.setEnabled(true);
                img_right_face.setEnabled(false);
                break;
            case R.id.txt_right_face:
                txt_left_face.setBackground(getResources().getDrawable(R.drawable.bg_primary));
                txt_right_face.setBackground(getResources().getDrawable(R.drawable.bg_accent));
                img_left_face.setEnabled(false);
                img_right_face.setEnabled(true);
                break;
            case R.id.btn_left_face:
                // The side is recorded before the dialog opens; onCreate reads it back to
                // highlight the matching tab and enable the matching face when this screen is
                // created again.
                AppUtils.imagePath = "left";
                showImageSourceDialog();
                break;
            case R.id.btn_right_face:
                AppUtils.imagePath = "right";
                showImageSourceDialog();
                break;
            case R.id.btn_next:
                // thirdBitmap is the left face and fourthBitmap the right one, as onCreate shows
                // them; each missing one gets its own message.
                if (AppUtils.thirdBitmap == null && AppUtils.fourthBitmap == null) {
                    Toast.makeText(activity, "Please select faces", Toast.LENGTH_SHORT).show();
                } else if (AppUtils.thirdBitmap == null) {
                    Toast.makeText(activity, "Please select left face", Toast.LENGTH_SHORT).show();
                } else if (AppUtils.fourthBitmap == null) {
                    Toast.makeText(activity, "Please select right face", Toast.LENGTH_SHORT).show();
                } else {
                    // Snapshots the frame and both positioned faces as one bitmap. createBitmap
                    // copies the cache before caching is turned off, since turning it off discards
                    // the cached bitmap.
                    relative_main.setDrawingCacheEnabled(true);
                    relative_main.buildDrawingCache(true);
                    AppUtils.selectedBitmap = Bitmap.createBitmap(relative_main.getDrawingCache());
                    relative_main.setDrawingCacheEnabled(false);

                    final ProgressDialog pDialog = new ProgressDialog(this);
                    pDialog.setMessage("Loading...");
                    pDialog.setCancelable(false);
                    pDialog.show();

                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    interstitialAd.setAdListener(new ToResultCallback(this,pDialog));

                }
                break;
        }
    }

    /**
     * Setup order matters: the content view must exist before ButterKnife.bind, and bind must run
     * before the frame and faces are loaded into the bound views. The portrait or landscape string
     * in AppUtils.selectedType decides the layout, window flags, screen orientation and next edit
     * screen.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.selectedType.equals(getResources().getString(R.string.portrait))) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.portrait_face_select_activity);
        } else if (AppUtils.selectedType.equals(getResources().getString(R.string.landscape))) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.landscape_face_select_acivity);
        }

        MobileAds.initialize(this, getResources().getString(R.string.admob_App_ID));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_ID_SelectFace_Activity));

        // The full-screen ad from AppUtils is shown only while AppUtils.adLoaded is false.
        AppUtils.initAds(this);
        if(!AppUtils.adLoaded){
            AppUtils.adSource.showFullScreenAd();
        }

        activity = this;
        ButterKnife.bind(activity);

        if (AppUtils.selectedType.equals(getResources().getString(R.string.portrait))) {
            nextIntent = new Intent(activity, Portrait_Image_Edit_Activity.class);
        } else if (AppUtils.selectedType.equals(getResources().getString(R.string.landscape))) {
            nextIntent = new Intent(activity, Landscape_Image_Edit_Activity.class);
        }

        // Landscape_Fragment is checked first, so if both flags were set the landscape list would
        // win.
        if (Landscape_Fragment.isSelected)
            frame = Landscape_Fragment.frameItems.get(AppUtils.selectedFrameIndex);
        else if (PortraitFragment.isShown)
            frame = PortraitFragment.frames.get(AppUtils.selectedFrameIndex);

        RequestBuilder<Drawable> request;
        // An embedded image is decoded from Base64 and loaded; an empty string means the frame
        // comes from its imageSource instead.
        if (!frame.encodedImage.equals(""))
            request = Glide.with(getApplicationContext()).load(AppUtils.decodeBase64(frame.encodedImage));
        else
            request = Glide.with(getApplicationContext()).load(frame.imageSource);
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(img_main_frame);
        if (AppUtils.thirdBitmap != null) {
            img_left_face.setImageBitmap(AppUtils.thirdBitmap);
            img_left_face.setVisibility(View.VISIBLE);
            // hasCropped is set by the left touch listener, so a face that was already moved gets
            // its saved matrix back; otherwise the matrix is reset to identity so a new face
            // starts unmoved.
            if (AppUtils.hasCropped)
                img_left_face.setImageMatrix(AppUtils.matrix1);
            else
                AppUtils.matrix1 = new Matrix();
            img_left_face.setOnTouchListener(new LeftFaceTouchListener());
            if(txt_left_face.getVisibility() == View.INVISIBLE){
                txt_left_face.setVisibility(View.VISIBLE);
            }
        }

        if (AppUtils.fourthBitmap != null) {
            img_right_face.setImageBitmap(AppUtils.fourthBitmap);
            img_right_face.setVisibility(View.VISIBLE);
            // Same restore-or-reset rule for the right face, using hasChanged, which the right
            // touch listener sets.
            if (AppUtils.hasChanged)
                img_right_face.setImageMatrix(AppUtils.matrix2);
            else
                AppUtils.matrix2 = new Matrix();
            img_right_face.setOnTouchListener(new RightFaceTouchListener());
            if(txt_right_face.getVisibility() == View.INVISIBLE){
                txt_right_face.setVisibility(View.VISIBLE);
            }
        }

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Temp");
            if (!tempDir.exists())
                tempDir.mkdirs();
        } else {
            ContextWrapper contextWrapper = new ContextWrapper(this);
            tempDir = contextWrapper.getDir("Temp", Context.MODE_PRIVATE);
            if (!tempDir.exists())
                tempDir.mkdirs();
        }

        // Restores which tab is highlighted and which face is editable from the side last picked
        // with a face button.
        if (AppUtils.imagePath.equals("left")) {
            txt_left_face.setBackground(getResources().getDrawable(R.drawable.bg_accent));
            img_left_face.setEnabled(true);
            img_right_face.setEnabled(false);
        } else if (AppUtils.imagePath.equals("right")) {
            txt_right_face.setBackground(getResources().getDrawable(R.drawable.bg_accent));
            img_left_face.setEnabled(false);
            img_right_face.setEnabled(true);
        }

        ic_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        txt_left_face.setOnClickListener(this);
        txt_right_face.setOnClickListener(this);
        btn_left_face.setOnClickListener(this);
        btn_right_face.setOnClickListener(this);


    }


    /**
     * Drags, pinch-scales and rotates the left face. Action codes are the masked MotionEvent
     * actions: 0 down, 1 up, 2 move, 5 second pointer down, 6 pointer up. Every move rebuilds
     * leftMatrix from the committed AppUtils.matrix1, so the change is measured from the start of
     * the gesture rather than added up over each move. The result is written back to
     * AppUtils.matrix1 on either up event.
     */
    private final class LeftFaceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView imageView = (ImageView) v;
            switch (event.getAction() & 255) {
                case 0:
                    leftMatrix.set(AppUtils.matrix1);
                    downPoint.set(event.getX(), event.getY());
                    touchMode = 1;
                    touchPoints = null;
                    break;
                case 1:
                    AppUtils.matrix1.set(leftMatrix);
                    touchMode = 0;
                    touchPoints = null;
                    break;
                case 5:
                    // A pinch starts only when the fingers are more than 10 pixels apart, which
                    // keeps the scale divisor away from tiny values; nearer fingers leave
                    // touchMode unchanged.
                    startDistance = getSpacingFromEvent(event);
                    if (startDistance > 10.0f) {
                        calculateMidPoint(midPoint, event);
                        touchMode = 2;
                    }
                    touchPoints = new float[4];
                    touchPoints[2] = event.getY(0);
                    touchPoints[3] = event.getY(1);
                    touchPoints[1] = event.getX(1);
                    touchPoints[0] = event.getX(0);
                    // Reference angle for rotation; every later move turns the face by the
                    // difference from this value.
                    lastAngle = getAngleFromEvent(event);
                    Log.e("Rotate", lastAngle + "");
                    break;
                case 6:
                    AppUtils.matrix1.set(leftMatrix);
                    touchMode = 0;
                    touchPoints = null;
                    break;
                case 2:
                    if (touchMode == 1) {
                        leftMatrix.set(AppUtils.matrix1);
                        // Drag offset from the first touch; for example a move from (100,100) to
                        // (130,90) shifts the saved position by (30,-10).
                        leftMatrix.postTranslate(event.getX() - downPoint.x, event.getY() - downPoint.y);
                    } else if (touchMode == 2) {
                        float startDistance = getSpacingFromEvent(event);
                        if (startDistance > 10.0f) {
                            leftMatrix.set(AppUtils.matrix1);
                            // Scale is the current spacing divided by the starting spacing; for
                            // example fingers moving from 100 to 150 apart give 1.5, applied about
                            // the starting midpoint.
                            float scale = startDistance / Select_Face_Activity.this.startDistance;
                            leftMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        if (touchPoints != null) {
                            currentAngle = getAngleFromEvent(event);
                            float angleDiff = currentAngle - lastAngle;
                            float matrixValues[] = new float[9];
                            leftMatrix.getValues(matrixValues);
                            float TransX = matrixValues[2];
                            float TranY = matrixValues[5];
                            float scale = matrixValues[Matrix.MSCALE_X];
                            // The pivot is the matrix translation plus a quarter of the view size
                            // times the x scale; for example a 400x400 view at scale 2 with
                            // translation (50,60) pivots at (250,260).
                            float width = (float) (imageView.getWidth() / 4) * scale;
                            float height = (float) (imageView.getHeight() / 4) * scale;
                            leftMatrix.postRotate(angleDiff, TransX + width, TranY + height);

                            break;
                        }
                    }
                    break;
            }
            // The flag is set for every touch, even a plain tap, so onCreate reapplies matrix1
            // when the screen is created again.
            AppUtils.hasCropped = true;
            imageView.setImageMatrix(leftMatrix);
            return true;
        }
    }


    /**
     * Same gesture handling as the left listener, for the right face, working from rightMatrix and
     * committing into AppUtils.matrix2.
     */
    private final class RightFaceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView imageView = (ImageView) v;
            switch (event.getAction() & 255) {
                case 0:
                    rightMatrix.set(AppUtils.matrix2);
                    downPoint.set(event.getX(), event.getY());
                    touchMode = 1;
                    touchPoints = null;
                    break;
                case 1:
                    AppUtils.matrix2.set(rightMatrix);
                    touchMode = 0;
                    touchPoints = null;
                    break;
                case 5:
                    startDistance = getSpacingFromEvent(event);
                    if (startDistance > 10.0f) {
                        calculateMidPoint(midPoint, event);
                        touchMode = 2;
                    }
                    touchPoints = new float[4];
                    touchPoints[2] = event.getY(0);
                    touchPoints[3] = event.getY(1);
                    touchPoints[1] = event.getX(1);
                    touchPoints[0] = event.getX(0);
                    lastAngle = getAngleFromEvent(event);
                    Log.e("Rotate", lastAngle + "");
                    break;
                case 6:
                    AppUtils.matrix2.set(rightMatrix);
                    touchMode = 0;
                    touchPoints = null;
                    break;
                case 2: {
                    if (touchMode == 1) {
                        rightMatrix.set(AppUtils.matrix2);
                        rightMatrix.postTranslate(event.getX() - downPoint.x, event.getY() - downPoint.y);
                    } else if (touchMode == 2) {
                        float startDistance = getSpacingFromEvent(event);
                        if (startDistance > 10.0f) {
                            rightMatrix.set(AppUtils.matrix2);
                            float scale = startDistance / Select_Face_Activity.this.startDistance;
                            rightMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        if (touchPoints != null) {
                            currentAngle = getAngleFromEvent(event);
                            float angleDiff = currentAngle - lastAngle;
                            float matrixValues[] = new float[9];
                            rightMatrix.getValues(matrixValues);
                            float transX = matrixValues[2];
                            float transY = matrixValues[5];
                            float scale = matrixValues[Matrix.MSCALE_X];
                            float width = (float) (imageView.getWidth() / 4) * scale;
                            float height = (float) (imageView.getHeight() / 4) * scale;
                            rightMatrix.postRotate(angleDiff, transX + width, transY + height);

                            break;
                        }
                    }
                    break;
                }
            }
            // Marks the right face as positioned, so onCreate reapplies matrix2 instead of
            // resetting it.
            AppUtils.hasChanged = true;
            imageView.setImageMatrix(rightMatrix);
            return true;
        }
    }

    /**
     * Angle in degrees of the line from the second pointer to the first, in the range -180 to 180;
     * for example pointers at (100,100) and (0,0) give atan2(100,100), which is 45.
     */
    public final float getAngleFromEvent(MotionEvent motionEvent) {
        return (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - motionEvent.getY(1)), (double) (motionEvent.getX(0) - motionEvent.getX(1))));
    }

    /**
     * Euclidean distance between the first two pointers; for example (3,4) and (0,0) give 5. The
     * event must hold at least two pointers.
     */
    public final float getSpacingFromEvent(MotionEvent motionEvent) {
        return (float) Math.sqrt((double) ((motionEvent.getX(0) - motionEvent.getX(1)) * (motionEvent.getX(0) - motionEvent.getX(1)) + (motionEvent.getY(0) - motionEvent.getY(1)) * (motionEvent.getY(0) - motionEvent.getY(1))));
    }

    /**
     * Writes the average of the first two pointer positions into the given point rather than
     * allocating a new one; (0,0) and (100,50) give (50,25).
     */
    public final void calculateMidPoint(PointF pointF, MotionEvent motionEvent) {
        pointF.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
    }

    /**
     * The resume count lives in AppUtils, so it keeps counting across activities that share that
     * counter.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.resumeCount++;
        // Every fifth resume sets up and runs the rating prompt
        if (AppUtils.resumeCount % 5 == 0) {
            // The rating prompt is configured, given its listener and told about this launch
            // before showRateDialogIfNeeded decides whether to show it.
            RateThisApp.Config config = new RateThisApp.Config(1, 3);
            config.setMessage(R.string.dialog_message);
            RateThisApp.init(config);
            RateThisApp.setCallback(new ResumeDialogListener(this));
            RateThisApp.onCreate(this);
            RateThisApp.showRateDialogIfNeeded(this);
        }
    }

    /**
     * Shows the choice between camera and gallery; the transparent window background leaves only
     * the inflated layout visible. The dialog is stored so the two choice handlers can close it.
     */
    public final void showImageSourceDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.gallery_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setView(view);
        galleryDialog = builder.create();
        galleryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        galleryDialog.show();
    }

    /**
     * Asks a camera app to write the full-size photo to tempDir/temp.jpg through a FileProvider
     * URI whose authority is the package name, granting read access to that URI. onActivityResult
     * then looks for the file by that same name.
     */
    public void onClickCamera(View view) {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri contentUri = FileProvider.getUriForFile(activity, getPackageName(), new File(tempDir, "temp.jpg"));
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intentCamera, cameraRequestCode);
        if (galleryDialog.isShowing())
            galleryDialog.dismiss();
    }

    /**
     * Static accessor that gives code holding only this activity reference the interstitial that
     * Back and Next load.
     */
    public static InterstitialAd getInterstitialAd(Select_Face_Activity activity) {
        return activity.interstitialAd;
    }

    /**
     * Static accessor for the edit-screen intent that onCreate built for the chosen orientation.
     */
    public static Intent getNextIntent(Select_Face_Activity activity) {
        return activity.nextIntent;
    }

    /**
     * Opens the system picker over external images; the chosen URI returns in onActivityResult
     * under galleryRequestCode.
     */
    public void onClickGallery(View view) {
        Intent intentGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intentGallery, galleryRequestCode);
        if (galleryDialog.isShowing())
            galleryDialog.dismiss();

    }

}
