/*
 * Runs a photo editing screen for the bitmap in AppUtils.selectedBitmap. The screen has a preview
 * and four tool panels: filters with brightness, contrast and saturation sliders, blend overlays,
 * stickers, and text. Each panel opens and closes through AppUtils.expandHeight and
 * collapseHeight. Every click goes through onClick, which closes the other open panels and swaps
 * the tool's plain icon for its selected icon; resetButtonStates puts the plain icons back.
 * Filters and overlays are rendered from AppUtils.selectedBitmap into main_image, and typed text
 * becomes a PNG that is added to stickerLayout as a movable StickerView. Saving, or pressing back
 * with no panel open, shows a progress dialog and loads an interstitial whose listener is given
 * that dialog.
 */
package com.ixrebex.traditional.couple.photosuit.editor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixrebex.traditional.couple.photosuit.editor.Universal.Round_Corner_Image_View;

import d.e.a.a.b_2;
import d.e.a.a.c_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.kobakei.ratethisapp.RateThisApp;
import app.editor.handlers.EmptyMediaScanListener;
import app.editor.handlers.SaveCallback;
import app.editor.handlers.LoadFiltersRunnable;
import app.editor.handlers.SelectFaceCallback;
import app.editor.handlers.ResumeDialogListener;
import app.editor.handlers.FilterChangeListener;
import app.editor.handlers.StickerAdapter;
import app.editor.handlers.FontAdapter;
import app.editor.handlers.EmptyDialogClickListener2;
import app.editor.handlers.ColorPickListener2;
import app.editor.handlers.NoOpColorListener;
import app.editor.handlers.StickerEventListener;
import app.editor.handlers.OverlayTypeAdapter2;
import app.editor.handlers.OverlayAdapter2;
import app.editor.util.AppUtils;
import app.editor.util.FaceData;
import app.editor.util.EditChangeListener;
import app.editor.util.FrameAdapter;
import app.editor.util.sticker.StickerView;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance serves as the click listener, filter thumbnail callback and seek bar listener for
 * its own views, so all tool interaction arrives in the methods of this class.
 */
public class Portrait_Image_Edit_Activity extends AppCompatActivity
        implements View.OnClickListener, ThumbnailCallback, SeekBar.OnSeekBarChangeListener {

    public AssetManager assets;
    public EditText textEditText;
    public List<FaceData.FaceItem> stickerItems;
    /**
     * Overlay thumbnails in adapter order; the list position is the index that applyOverlay
     * receives, and position 0 is the "none" entry.
     */
    public List<Integer> overlayResIds = new ArrayList<>();
    public EditChangeListener imageFilter;

    public FaceData stickerRepository;
    public ArrayList<String> fontNames = new ArrayList<String>();
    /**
     * Last text accepted from the text dialog; it is pre-filled into the dialog the next time it
     * opens.
     */
    public String textContent = "";
    public InterstitialAd interstitialAd;
    /**
     * originalBitmap is the shared selected bitmap itself; workingBitmap starts as a mutable
     * ARGB_8888 copy of it, so edits to it never touch the shared bitmap.
     */
    public Bitmap originalBitmap, workingBitmap;
    public Dialog textDialog;
    public RelativeLayout stickerLayout;

    public FrameLayout Text_frame_layout;
    public TextView Text_txt;
    public ImageView btn_filter;
    public ImageView btn_filter_select;
    public ImageView btn_overlay;
    public ImageView btn_overlay_select;
    public ImageView btn_save;
    public ImageView btn_sticker;
    public ImageView btn_sticker_select;
    public ImageView btn_text;
    public ImageView btn_text_select;
    public ImageView ic_back;
    public ImageView img_select_color;
    public ImageView img_selected_color;
    public ImageView main_image;
    public RecyclerView recycler_font_list;
    public RecyclerView recyler_filter;
    public RecyclerView recyler_overlay;
    public RecyclerView recyler_overlay_type;
    public RecyclerView recyler_sticker;
    public RelativeLayout relative_add_text;
    public RelativeLayout relative_filter_container;
    public RelativeLayout relative_main;
    public RelativeLayout relative_overlay_container;
    public SeekBar seekbar_brightness;
    public SeekBar seekbar_contrast;
    public SeekBar seekbar_saturation;
    public TextView textView_done;

    /**
     * Neutral adjustment values; resetAdjustments restores these together with the matching slider
     * positions.
     */
    public float contrastValue = 1.0f;
    public float saturationValue = 1.0f;
    public int adjustmentIndex = 0;
    public Activity activity;
    public Intent intent;
    /**
     * Static so it stays reachable without an instance; it is reassigned in every onCreate.
     */
    public static LinearLayout editFilterLayout;
    /**
     * Static list of every sticker added on screen; it outlives an activity instance, which is why
     * onCreate clears it before new stickers are added.
     */
    public static ArrayList<View> stickerViews = new ArrayList<View>();
    /**
     * The sticker currently in edit mode; any click in onClick and every new sticker first take it
     * out of edit mode.
     */
    public static StickerView currentStickerView;

    // Static variables for overlay blend mode and matrix
    public static PorterDuff.Mode blendMode = PorterDuff.Mode.OVERLAY;
    /**
     * Reset at the start of each applyOverlay call, because postScale multiplies onto the existing
     * matrix and would otherwise compound the scale on every overlay choice.
     */
    public static Matrix overlayMatrix = new Matrix();

    // Accessors used by the listener classes.
    public static Activity getActivity(Portrait_Image_Edit_Activity self) {
        return self.activity;
    }

    public static ArrayList<String> getFontNames(Portrait_Image_Edit_Activity self) {
        return self.fontNames;
    }

    public static List<Integer> getOverlayIcons(Portrait_Image_Edit_Activity self) {
        return self.overlayResIds;
    }

    public static Intent assignIntent(Portrait_Image_Edit_Activity self, Intent intent) {
        // Stores the intent and returns the same object, so a caller can assign and use it in one
        // expression.
        self.intent = intent;
        return intent;
    }

    public static Intent getCurrentIntent(Portrait_Image_Edit_Activity self) {
        return self.intent;
    }

    public static InterstitialAd getInterstitialAd(Portrait_Image_Edit_Activity self) {
        return self.interstitialAd;
    }

    public static EditText getTextDialog(Portrait_Image_Edit_Activity self) {
        // Returns the text field inside the text dialog, not the dialog; it is null until the text
        // dialog has been opened once.
        return self.textEditText;
    }

    public static Bitmap getOriginalBitmap(Portrait_Image_Edit_Activity self) {
        return self.originalBitmap;
    }

    public static Bitmap getWorkingBitmap(Portrait_Image_Edit_Activity self) {
        return self.workingBitmap;
    }

    public static Bitmap setWorkingBitmap(Portrait_Image_Edit_Activity self, Bitmap bitmap) {
        // Replaces the working bitmap and returns the new value for chaining, like assignIntent.
        self.workingBitmap = bitmap;
        return bitmap;
    }

    public static String applyOverlayType(Portrait_Image_Edit_Activity self, String value) {
        return value;
    }

    @Override
    public void onClick(View view) {

        // Any click ends editing of the active sticker, so its edit state is hidden before a panel
        // changes or the view is captured.
        if (currentStickerView != null) {
            currentStickerView.setInEdit(false);
        }

        // Cases that end with break fall through to resetButtonStates at the bottom; cases that
        // return keep the icon state they have just set.
        switch (view.getId()) {
            case R.id.ic_back: {
                onBackPressed();
                return;
            }
            case R.id.btn_save: {

                // Repeated here so the save path never captures a sticker while it is still in
                // edit mode.
                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                }
                try {
                    relative_main.setDrawingCacheEnabled(true);

                    relative_main.buildDrawingCache(true);
                    // The cache bitmap is copied before the cache is disabled, because turning the
                    // cache off can free the bitmap that getDrawingCache returned.
                    Bitmap bitmap = Bitmap.createBitmap(relative_main.getDrawingCache());

                    relative_main.setDrawingCacheEnabled(false);
                    // Images go into a folder named after the app string under external storage;
                    // mkdirs runs only when the folder is missing.
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                    if (!file.exists()) {
                        Log.i("LLLLL_C","CREATE");
                        file.mkdirs();
                    }
                    // The millisecond timestamp makes each name distinct, e.g.
                    // IMG_1700000000000.jpg, so earlier saves are not overwritten.
                    String photoFileName = "IMG_" + System.currentTimeMillis() + ".jpg";
                    File file2 = new File(file.getAbsolutePath() + "/" + photoFileName);
                    Log.i("path...", "" + file2.getAbsolutePath());
                    FileOutputStream out = new FileOutputStream(file2);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();

                    // Asks the media scanner to index the new file so it appears in galleries; the
                    // listener receives the scan result.
                    MediaScannerConnection.scanFile(this, new String[]{file2 + ""}, null,
                            new EmptyMediaScanListener(this));

                    AppUtils.resetState();
                    final ProgressDialog pro = new ProgressDialog(this);
                    pro.setMessage("Loading...");
                    pro.setCancelable(false);
                    pro.show();

                    // The progress dialog, folder and file name are handed to SaveCallback as the
                    // ad listener, so the next step after saving runs from the ad events.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new SaveCallback(this, pro, file, photoFileName));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Image could not be saved", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case R.id.relative_main: {
                // A tap on the image closes only the first visible panel, checked in the order
                // sticker, text, overlay, filter; the filter panel also closes its edit sliders.
                if (recyler_sticker.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(recyler_sticker);
                } else if (relative_add_text.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_add_text);
                } else if (relative_overlay_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_overlay_container);
                } else if (relative_filter_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(editFilterLayout);
                    AppUtils.collapseHeight(relative_filter_container);
                }
                break;
            }
            case R.id.btn_filter: {
                if (recyler_sticker.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(recyler_sticker);
                }
                if (relative_add_text.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_add_text);
                }
                if (relative_overlay_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_overlay_container);
                }

                // The tool opens only when its container is gone; a second tap while it is open
                // just closes the other panels and returns.
                if (relative_filter_container.getVisibility() == View.GONE) {
                    resetButtonStates();
                    int[] position = new int[1];
                    position[0] = -1;
                    // Posting to a Handler runs LoadFiltersRunnable on the main thread after this
                    // click has been handled, not during it.
                    new Handler().post(new LoadFiltersRunnable(this));
                    // Sliders are reset to neutral every time the filter tool opens, so earlier
                    // adjustments do not show as slider positions.
                    setupSeekBars();
                    btn_filter.setVisibility(View.GONE);
                    btn_filter_select.setVisibility(View.VISIBLE);
                }

                return;
            }
            case R.id.btn_filter_select: {
                // Closes the panel and breaks, so resetButtonStates shows the plain icon again; if
                // the panel is already hidden, returning leaves both icons as they are.
                if (relative_filter_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(editFilterLayout);
                    AppUtils.collapseHeight(relative_filter_container);
                } else {
                    // keep the filter select button as is if already hidden
                    return;
                }
                break;
            }

            case R.id.btn_overlay: {

                if (recyler_sticker.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(recyler_sticker);
                }
                if (relative_add_text.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_add_text);
                }

                if (relative_filter_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(editFilterLayout);
                    AppUtils.collapseHeight(relative_filter_container);
                }

                if (relative_overlay_container.getVisibility() == View.GONE) {

                    resetButtonStates();
                    AppUtils.expandHeight(relative_overlay_container);

                    btn_overlay.setVisibility(View.GONE);
                    btn_overlay_select.setVisibility(View.VISIBLE);
                }

                return;
            }
            case R.id.btn_overlay_select: {

                if (relative_overlay_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_overlay_container);
                } else {
                    return;
                }
                break;
            }
            case R.id.btn_sticker: {

                if (relative_add_text.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_add_text);
                }
                if (relative_filter_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(editFilterLayout);
                    AppUtils.collapseHeight(relative_filter_container);
                }

                if (relative_overlay_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_overlay_container);
                }

                if (recyler_sticker.getVisibility() == View.GONE) {

                    resetButtonStates();
                    AppUtils.expandHeight(recyler_sticker);
                    // Clears the adapter's selected position to -1 and rebinds the list, so no
                    // sticker shows as selected when the panel reopens.
                    AppUtils.selectedStickerPosition = -1;
                    recyler_sticker.getAdapter().notifyDataSetChanged();
                    btn_sticker.setVisibility(View.GONE);
                    btn_sticker_select.setVisibility(View.VISIBLE);
                }

                return;
            }
            case R.id.btn_sticker_select: {

                if (recyler_sticker.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(recyler_sticker);
                } else {
                    return;
                }
                break;
            }
            case R.id.img_selected_color:
            case R.id.img_select_color: {
                showColorPicker();
                return;
            }
            case R.id.btn_text: {

                if (recyler_sticker.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(recyler_sticker);
                }

                if (relative_overlay_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_overlay_container);
                }

                if (relative_filter_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(editFilterLayout);
                    AppUtils.collapseHeight(relative_filter_container);
                }

                if (relative_add_text.getVisibility() == View.GONE) {

                    resetButtonStates();

                    // The dialog cannot be cancelled, so only btn_ok or btn_cancel close it. Both
                    // buttons use this activity as their listener and come back through onClick.
                    textDialog = new Dialog(activity, R.style.CustomDialog);
                    textDialog.setContentView(R.layout.text_dialog);

                    WindowManager.LayoutParams preferences = new WindowManager.LayoutParams();
                    preferences.copyFrom(textDialog.getWindow().getAttributes());
                    preferences.width = WindowManager.LayoutParams.MATCH_PARENT;
                    preferences.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    textDialog.setCancelable(false);
                    textDialog.show();
                    // Full width is applied after show so that it takes effect on the window that
                    // now exists.
                    textDialog.getWindow().setAttributes(preferences);

                    textEditText = (EditText) textDialog.findViewById(R.id.editText);

                    textEditText.setText(textContent);

                    ((Button) textDialog.findViewById(R.id.btn_ok)).setOnClickListener(this);
                    ((Button) textDialog.findViewById(R.id.btn_cancel)).setOnClickListener(this);

                    btn_text.setVisibility(View.GONE);
                    btn_text_select.setVisibility(View.VISIBLE);
                }

                return;
            }
            case R.id.btn_text_select: {

                if (relative_add_text.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_add_text);
                } else {
                    return;
                }
                break;
            }
            case R.id.btn_ok: {

                // Emptiness is checked before trimming, so input of only spaces passes this check,
                // becomes an empty textContent, and is then rejected by textView_done.
                if (textEditText.getText().toString().length() == 0) {
                    Toast.makeText(activity, "Please Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    // Opens the text styling panel for the accepted text; the dialog is dismissed
                    // whether or not the panel was already open.
                    if (relative_add_text.getVisibility() == View.GONE) {
                        AppUtils.expandHeight(relative_add_text);
                    }
                    textDialog.dismiss();

                    textContent = textEditText.getText().toString().trim();
                    Text_txt.setText(textContent);

                    try {
                        if (textDialog != null) {
                            if (textDialog.isShowing()) {
                                textDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (textDialog.isShowing()) {
                        textDialog.dismiss();
                    }
                }
                return;
            }

            case R.id.btn_cancel: {
                try {
                    if (textDialog != null) {
                        textDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                textDialog.dismiss();
                break;
            }

            case R.id.textView_done: {

                // Checks the text already shown in the preview label, not the dialog field,
                // because this button works on the panel after the dialog has closed.
                if (Text_txt.getText().length() == 0) {
                    Toast.makeText(activity, "Please Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    if (relative_add_text.getVisibility() == View.VISIBLE) {
                        AppUtils.collapseHeight(relative_add_text);
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when the input method reports it is accepting
                    // text, using the window token of the done button.
                    if (imm.isAcceptingText()) { // verify if the soft keyboard is open
                        imm.hideSoftInputFromWindow(textView_done.getApplicationWindowToken(), 0);
                    }

                    // Always writes to the same internal file, so each new text sticker overwrites
                    // the previous PNG; the sticker keeps its own decoded bitmap.
                    File Text_1_file = new File(getFilesDir(), "Text_1.png");
                    FileOutputStream Text_1_os = null;

                    Text_frame_layout.setDrawingCacheEnabled(true);
                    // Lays out the text frame at its measured size so the drawing cache is
                    // rendered at that size before capture.
                    Text_frame_layout.layout(0, 0, Text_frame_layout.getMeasuredWidth(), Text_frame_layout.getMeasuredHeight());

                    try {
                        Text_1_os = new FileOutputStream(Text_1_file);
                        Text_frame_layout.getDrawingCache(true).compress(Bitmap.CompressFormat.PNG, 100, Text_1_os);
                        Text_1_os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    System.out.println("Alextext_path:" + Text_1_file.getAbsolutePath());
                    // If the PNG could not be written or decoded, decodeFile returns null and
                    // addSticker ignores it, so no sticker appears.
                    Bitmap text_1_bitmap = BitmapFactory.decodeFile(Text_1_file.getAbsolutePath());
                    addSticker(text_1_bitmap);
                }
                return;
            }
            default:
                return;
        }

        resetButtonStates();
    }

    /**
     * Adds a bitmap as a new full-size StickerView on stickerLayout, makes it the only sticker in
     * edit mode, and closes the sticker, overlay and text panels. A null bitmap is ignored, and
     * any exception is only logged.
     */
    public void addSticker(Bitmap imageId) {

        try {
            if (imageId != null) {
                final StickerView stickerView = new StickerView(activity);
                stickerView.setBitmap(imageId);
                // StickerEventListener gets both the activity and this sticker view, so it can act
                // on this particular sticker.
                stickerView.setOperationListener(new StickerEventListener(this, stickerView));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                stickerLayout.addView(stickerView, layoutParams);
                stickerViews.add(stickerView);

                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                }
                currentStickerView = stickerView;
                stickerView.setInEdit(true);

                if (recyler_sticker.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(recyler_sticker);
                }
                if (relative_overlay_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_overlay_container);
                }
                if (relative_add_text.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_add_text);
                }
                resetButtonStates();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes the first visible panel in the same order as a tap on the image. Only when
        // no panel is open does it start the ad flow; super.onBackPressed is never called here.
        ViewGroup viewGroup = null;

        if (recyler_sticker.getVisibility() == View.VISIBLE) {
            viewGroup = recyler_sticker;
        } else if (relative_add_text.getVisibility() == View.VISIBLE) {
            viewGroup = relative_add_text;
        } else if (relative_overlay_container.getVisibility() == View.VISIBLE) {
            viewGroup = relative_overlay_container;
        } else if (relative_filter_container.getVisibility() == View.VISIBLE) {
            viewGroup = relative_filter_container;
            // When the filter container is the one closing, its slider layout is also collapsed if
            // it is showing.
            if (editFilterLayout.getVisibility() == View.VISIBLE) {
                AppUtils.collapseHeight(editFilterLayout);
            }
        } else {

            final ProgressDialog pro = new ProgressDialog(this);
            pro.setMessage("Loading...");
            pro.setCancelable(false);
            pro.show();

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            // SelectFaceCallback receives the progress dialog, so what happens after leaving is
            // decided by that listener once the ad events arrive.
            interstitialAd.setAdListener(new SelectFaceCallback(this, pro));
            return;
        }

        // The panel chosen above is collapsed here, and the tool icons go back to their plain
        // state.
        AppUtils.collapseHeight(viewGroup);
        resetButtonStates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.portrait_image_edit_activity);

        // The interstitial is created before any click can reach the save or back paths, since
        // both call loadAd on it.
        MobileAds.initialize(this, getResources().getString(R.string.admob_App_ID));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_ID_Portrait_ImageEdit_Activity));

        AppUtils.initAds(this);
        if (!AppUtils.adLoaded) {
            AppUtils.adSource.showFullScreenAd();
        }
        activity = this;
        assets = getAssets();
        // Views are bound before resetButtonStates and resetAdjustments, because both read and set
        // those bound views.
        ButterKnife.bind(activity);

        resetButtonStates();
        resetAdjustments();

        stickerRepository = new FaceData(this);
        stickerViews.clear();

        originalBitmap = AppUtils.selectedBitmap;
        // A null AppUtils.selectedBitmap would throw here, so this screen requires a selected
        // image before it starts.
        workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        main_image.setImageBitmap(originalBitmap);

        // Stored in the static field so the filter paths and listeners can expand or collapse the
        // slider layout.
        editFilterLayout = (LinearLayout) findViewById(R.id.linear_edit_filter);

        recyler_filter.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyler_overlay_type.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyler_overlay.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyler_sticker.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler_font_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        stickerItems = stickerRepository.getItems();
        FrameAdapter stickerAdapter = new FrameAdapter<>(stickerItems, R.layout.graphics_sticker);
        stickerAdapter.itemBinder = new StickerAdapter(this);
        recyler_sticker.setAdapter(stickerAdapter);

        fontNames.clear();
        try {
            // Font names are the file names under assets/all_fonts; if listing fails, the error is
            // logged and the font list stays empty.
            final String[] fontFiles = assets.list("all_fonts");
            Collections.addAll(fontNames, fontFiles);
        } catch (IOException e) {
            Log.e("LLLLLL", e.getMessage());
        }
        FrameAdapter fontAdapter = new FrameAdapter<>(fontNames, R.layout.graphics_fonts);
        fontAdapter.itemBinder = new FontAdapter(this);
        recycler_font_list.setAdapter(fontAdapter);

        // The order of these labels matches getBlendMode: position 0 is OVERLAY and position 5 is
        // ADD.
        ArrayList arrayList = new ArrayList();
        arrayList.add("Overlay");
        arrayList.add("Screen");
        arrayList.add("Multiply");
        arrayList.add("Darken");
        arrayList.add("Lighten");
        arrayList.add("Add");
        FrameAdapter typeAdapter = new FrameAdapter<>
                (arrayList, R.layout.graphics_overlay_type);
        typeAdapter.itemBinder = new OverlayTypeAdapter2(this, arrayList);
        recyler_overlay_type.setAdapter(typeAdapter);

        overlayResIds.clear();
        // Position 0 shows the "none" thumbnail, but applyOverlay draws R.drawable.ol for index 0;
        // positions 1 to 19 draw the same drawable their thumbnail shows.
        overlayResIds.add(R.drawable.none);
        overlayResIds.add(R.drawable.ol16);
        overlayResIds.add(R.drawable.ol17);
        overlayResIds.add(R.drawable.ol18);
        overlayResIds.add(R.drawable.ol19);
        overlayResIds.add(R.drawable.ol1);
        overlayResIds.add(R.drawable.ol2);
        overlayResIds.add(R.drawable.ol3);
        overlayResIds.add(R.drawable.ol4);
        overlayResIds.add(R.drawable.ol5);
        overlayResIds.add(R.drawable.ol6);
        overlayResIds.add(R.drawable.ol7);
        overlayResIds.add(R.drawable.ol8);
        overlayResIds.add(R.drawable.ol9);
        overlayResIds.add(R.drawable.ol10);
        overlayResIds.add(R.drawable.ol11);
        overlayResIds.add(R.drawable.ol12);
        overlayResIds.add(R.drawable.ol13);
        overlayResIds.add(R.drawable.ol14);
        overlayResIds.add(R.drawable.ol15);
        FrameAdapter overlayAdapter = new FrameAdapter
                (overlayResIds, R.layout.graphics_overlay);
        overlayAdapter.itemBinder = new OverlayAdapter2(this);
        recyler_overlay.setAdapter(overlayAdapter);


        ic_back.setOnClickListener(this);
        relative_main.setOnClickListener(this);
        btn_filter.setOnClickListener(this);
        btn_sticker_select.setOnClickListener(this);
        btn_sticker.setOnClickListener(this);
        btn_filter_select.setOnClickListener(this);
        btn_overlay.setOnClickListener(this);
        btn_overlay_select.setOnClickListener(this);
        btn_text_select.setOnClickListener(this);

        btn_save.setOnClickListener(this);
        btn_text.setOnClickListener(this);

        img_select_color.setOnClickListener(this);
        img_selected_color.setOnClickListener(this);

        textView_done.setOnClickListener(this);

        // Created last; the seek bar callbacks check for null so that a callback arriving before
        // this point is ignored.
        imageFilter = new FilterChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppUtils.resumeCount++;

        // every fifth resume shows the rating dialog
        if (AppUtils.resumeCount % 5 == 0) {
            RateThisApp.Config options = new RateThisApp.Config(1, 3);
            options.setMessage(R.string.dialog_message);

            RateThisApp.init(options);
            RateThisApp.setCallback(new ResumeDialogListener(this));

            RateThisApp.onCreate(this);
            RateThisApp.showRateDialogIfNeeded(this);
        }
    }

    /**
     * Builds and shows a colour dialog for both colour swatches. "ok" goes through
     * ColorPickListener2 for this activity, "cancel" goes to EmptyDialogClickListener2, and
     * NoOpColorListener is also attached.
     */
    public final void showColorPicker() {
        c_2 dialog = new c_2(this);

        dialog.a("Choose Color");

        int color = getResources().getColor(R.color.colorPrimary);
        dialog.n[0] = color;

        dialog.a(d.e.a.e_2.a_2.FLOWER);

        dialog.c.setDensity(12);

        dialog.c.a(new NoOpColorListener(this));

        ColorPickListener2 listener = new ColorPickListener2(this);
        b_2 positiveListener = new b_2(dialog, listener);
        dialog.a.setPositiveButton("ok", positiveListener);
        EmptyDialogClickListener2 negativeListener = new EmptyDialogClickListener2(this);
        dialog.a.setNegativeButton("cancel", negativeListener);
        dialog.a().show();
    }

    @Override
    public void onFilterSelected(Filter filter) {
        // Filters a copy of the original image scaled to width 640, with the height kept in
        // proportion by integer arithmetic. For example, 1080x1920 gives 640*1920/1080 = 1137.
        // Because it starts from the original, any overlay already shown is replaced.
        main_image.setImageBitmap(filter.processFilter(Bitmap.createScaledBitmap(AppUtils.selectedBitmap, 640, 640 * AppUtils.selectedBitmap.getHeight() / AppUtils.selectedBitmap.getWidth(), false)));
    }

    /* Start Adjustments */
    public void applyOverlay(int overlayIndex) {
        overlayMatrix.reset();
        Bitmap resultBitmap = null;
        try {
            Bitmap mainBitmap = AppUtils.selectedBitmap;
            Bitmap overlayBitmap = overlayIndex == 0
                    ? BitmapFactory.decodeResource(activity.getResources(), R.drawable.ol)
                    : BitmapFactory.decodeResource(activity.getResources(), overlayResIds.get(overlayIndex));
            // A bitmap can report a null config, so ARGB_8888 is used in that case to create the
            // output bitmap.
            Bitmap.Config config = mainBitmap.getConfig();
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }

            Bitmap blendedBitmap = Bitmap.createBitmap(mainBitmap.getWidth(), mainBitmap.getHeight(), config);
            try {
                Canvas canvas = new Canvas(blendedBitmap);
                canvas.drawBitmap(mainBitmap, 0.0f, 0.0f, null);
                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(blendMode));
                // The overlay is scaled evenly by the longer side divided by 300 and drawn from
                // the top-left. For a 1200x900 image, height is not greater than width, so the
                // scale is 1200/300 = 4.0 on both axes.
                if (mainBitmap.getHeight() > mainBitmap.getWidth()) {
                    overlayMatrix.postScale(mainBitmap.getHeight() / 300f, mainBitmap.getHeight() / 300f);
                } else {
                    overlayMatrix.postScale(mainBitmap.getWidth() / 300f, mainBitmap.getWidth() / 300f);
                }
                canvas.drawBitmap(overlayBitmap, overlayMatrix, paint);
            } catch (Exception e2) {
                e2.printStackTrace();
                // If drawing fails partway, the partly blended bitmap is shown; it is still taken
                // as the result below.
                if (blendedBitmap == null) {
                    main_image.setImageBitmap(AppUtils.selectedBitmap);
                } else {
                    main_image.setImageBitmap(blendedBitmap);
                }
            }
            resultBitmap = blendedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            main_image.setImageBitmap(null);
        }
        if (resultBitmap == null) {
            main_image.setImageBitmap(AppUtils.selectedBitmap);
        } else {
            main_image.setImageBitmap(resultBitmap);
        }
    }

    /**
     * Maps the overlay type position to a Porter-Duff mode in the order of the type list built in
     * onCreate; any index outside 0 to 5 falls back to OVERLAY.
     */
    public final PorterDuff.Mode getBlendMode(int modeIndex) {
        switch (modeIndex) {
            case 0:
                return PorterDuff.Mode.OVERLAY;
            case 1:
                return PorterDuff.Mode.SCREEN;
            case 2:
                return PorterDuff.Mode.MULTIPLY;
            case 3:
                return PorterDuff.Mode.DARKEN;
            case 4:
                return PorterDuff.Mode.LIGHTEN;
            case 5:
                return PorterDuff.Mode.ADD;
            default:
                return PorterDuff.Mode.OVERLAY;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (imageFilter == null) return;
        if (seekBar.getId() == R.id.seekbar_brightness) {
            // Brightness progress runs from 0 to 200 and is shifted to -100..100, so the default
            // 100 means no change.
            imageFilter.onBrightnessChanged(progress - 100);
        }
        if (seekBar.getId() == R.id.seekbar_contrast) {
            // Contrast progress 0..20 maps to (p+10)*0.1: 0 gives 1.0 (neutral), 20 gives 3.0.
            imageFilter.onContrastChanged((progress + 10) * 0.1f);
        }
        if (seekBar.getId() == R.id.seekbar_saturation) {
            // Saturation progress 0..30 maps to p*0.1: 10 gives 1.0 (neutral), 0 gives 0.0, 30
            // gives 3.0.
            imageFilter.onSaturationChanged((progress) * 0.1f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A slider drag is reported as start, changes, finish, so imageFilter can batch the
        // changes it receives during one drag.
        if (imageFilter != null) imageFilter.onEditStarted();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (imageFilter != null) imageFilter.onEditFinished();
    }

    public void setupSeekBars() {

        // Maximum and progress are set before the listeners are attached. On the first setup these
        // resets fire no callbacks; on later setups the listener is already attached, so the
        // resets reach imageFilter.
        seekbar_saturation.setMax(30);
        seekbar_saturation.setProgress(10);

        seekbar_contrast.setMax(20);
        seekbar_contrast.setProgress(0);

        seekbar_brightness.setMax(200);
        seekbar_brightness.setProgress(100);

        seekbar_saturation.setOnSeekBarChangeListener(this);
        seekbar_contrast.setOnSeekBarChangeListener(this);
        seekbar_brightness.setOnSeekBarChangeListener(this);

        // The slider layout opens automatically only when AppUtils.selectedIndex is above 0, i.e.
        // any entry past position 0 in the filter list.
        if (AppUtils.selectedIndex > 0) {
            if (editFilterLayout.getVisibility() == View.GONE) {
                AppUtils.expandHeight(editFilterLayout);
            }
        }
    }

    /**
     * Keeps the rule that each tool shows exactly one of its two icons, returning every tool whose
     * selected icon is visible to its plain icon.
     */
    public final void resetButtonStates() {
        // Show unselected versions, hide selected versions
        if (btn_filter_select.getVisibility() == View.VISIBLE) {
            btn_filter_select.setVisibility(View.GONE);
            btn_filter.setVisibility(View.VISIBLE);
        }
        if (btn_overlay_select.getVisibility() == View.VISIBLE) {
            btn_overlay_select.setVisibility(View.GONE);
            btn_overlay.setVisibility(View.VISIBLE);
        }
        if (btn_sticker_select.getVisibility() == View.VISIBLE) {
            btn_sticker_select.setVisibility(View.GONE);
            btn_sticker.setVisibility(View.VISIBLE);
        }
        if (btn_text_select.getVisibility() == View.VISIBLE) {
            btn_text_select.setVisibility(View.GONE);
            btn_text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the adjustment fields and sliders to their neutral points: brightness 100 (offset 0),
     * contrast 0 (factor 1.0), saturation 10 (factor 1.0). In onCreate this runs before the
     * maximums are set, when the sliders still have their default range.
     */
    public void resetAdjustments() {
        contrastValue = 1.0f;
        saturationValue = 1.0f;
        adjustmentIndex = 0;

        seekbar_saturation.setProgress(10);
        seekbar_contrast.setProgress(0);
        seekbar_brightness.setProgress(100);
    }
    /* End Adjustments */

    public static class Overlay_Holder extends RecyclerView.ViewHolder {

        public Round_Corner_Image_View img_thumb;

        public Overlay_Holder(View view) {
            super(view);
            // Binds this holder's fields against the row view rather than the activity; each
            // holder class below does the same.
            ButterKnife.bind(this, view);
        }
    }

    public static class Overlay_Type_Holder extends RecyclerView.ViewHolder {

        public TextView txt_type;

        public Overlay_Type_Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class Font_Holder extends RecyclerView.ViewHolder {

        public RelativeLayout relative_back;

        public TextView text_font_style;

        public Font_Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class Sticker_Holder extends RecyclerView.ViewHolder {

        public RelativeLayout l1;

        public ImageView img_thumb;

        public Sticker_Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static {
        // Loaded once when the class is first initialised, before any instance exists; if the
        // library cannot be found, an UnsatisfiedLinkError stops the class from loading.
        System.loadLibrary("NativeImageProcessor");
    }

}
