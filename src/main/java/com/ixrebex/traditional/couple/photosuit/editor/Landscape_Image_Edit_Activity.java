/*
 * Runs a photo editing screen over the bitmap in AppUtils.selectedBitmap, where the user can add
 * filters, blended overlays, image stickers and text stickers, and then flatten what is on screen
 * into a JPEG. onCreate wires the side panels, their recycler adapters and their binder classes,
 * and those classes reach back into the activity through the static accessors below. onClick
 * dispatches every toolbar tap: a tool button closes whichever other panels are open, then opens
 * its own and swaps its plain icon for a selected icon, and resetButtonStates undoes that swap.
 * The selected sticker, the sticker list, the overlay blend mode and the overlay matrix are
 * static, so they are shared across instances and outlive any one activity. Saving and leaving
 * both request an interstitial ad and hand the next step to an ad listener object.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrebex.traditional.couple.photosuit.editor.Universal.Round_Corner_Image_View;

import d.e.a.a.c_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.kobakei.ratethisapp.RateThisApp;
import app.editor.handlers.EmptyDialogClickListener;
import app.editor.handlers.ColorPickListener;
import app.editor.handlers.EmptyIntCallback;
import app.editor.handlers.LandscapeToFaceTaskCallback;
import app.editor.handlers.StickerLayerCallback;
import app.editor.handlers.OverlayTypeAdapter;
import app.editor.handlers.OverlayAdapter;
import app.editor.handlers.ResumeDialogListener;
import app.editor.handlers.MediaScanListener;
import app.editor.handlers.SaveShareTaskCallback;
import app.editor.handlers.FilterListSetupRunnable;
import app.editor.handlers.LandscapeFilterChangeListener;
import app.editor.handlers.StickerAdapterBinder;
import app.editor.handlers.FontAdapterBinder;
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
 * Implements click, filter-thumbnail and seek-bar callbacks, so this one instance receives the
 * taps, the filter picks and the changes from all three adjustment sliders.
 */
public class Landscape_Image_Edit_Activity extends AppCompatActivity
        implements View.OnClickListener, ThumbnailCallback, SeekBar.OnSeekBarChangeListener {


    /**
     * The sticker that is in edit mode. Because it is static, handler classes and later instances
     * see the same reference. addSticker and onClick clear its edit flag before they change the
     * selection.
     */
    public static StickerView selectedSticker;
    /**
     * Static reference to the brightness, contrast and saturation row. onCreate assigns it by id;
     * it is not bound through ButterKnife.
     */
    public static LinearLayout filterEditLayout;
    /**
     * Holds every sticker view that addSticker creates. onCreate empties it, because the static
     * list would otherwise keep views from an earlier editor.
     */
    public static ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * applyOverlay reads this mode when it paints an overlay. toBlendMode turns overlay-type list
     * positions into values from this same set.
     */
    public static PorterDuff.Mode overlayBlendMode = PorterDuff.Mode.OVERLAY;
    /**
     * Shared scale matrix for overlays. applyOverlay resets it at the start of each call, so
     * scales do not pile up across calls.
     */
    public static Matrix transformMatrix = new Matrix();
    /**
     * Each tool has a plain icon and a matching _select icon. onClick and resetButtonStates always
     * switch them as a pair, so one shows while the other is hidden.
     */
    public ImageView ic_back, main_image, btn_save, btn_filter, btn_filter_select, btn_sticker, btn_sticker_select,
            btn_overlay, btn_overlay_select, btn_text, img_selected_color, img_select_color, btn_text_select;
    public RelativeLayout relative_main, relative_filter_container, relative_overlay_container, relative_add_text;
    public TextView textView_done;
    public EditText textInput;
    /**
     * Receives the slider values. It stays null until the end of onCreate, and the seek-bar
     * callbacks do nothing while it is null.
     */
    public EditChangeListener imageFilter;
    public SeekBar seekbar_brightness, seekbar_contrast, seekbar_saturation;
    public Activity activity;
    public Dialog textDialog;
    public AssetManager assets;
    public RecyclerView recyler_filter, recyler_sticker, recyler_overlay_type, recyler_overlay;
    public Intent currentIntent;
    /**
     * Created in onCreate, but it is asked for an ad only when the user saves or leaves the
     * screen.
     */
    public InterstitialAd interstitialAd;
    public List<FaceData.FaceItem> stickerItems;
    public FaceData stickerManager;
    public FrameLayout Text_frame_layout;
    public TextView Text_txt;
    public RelativeLayout stickerLayout;
    /**
     * Holds the file names listed from the all_fonts asset folder. If that listing fails, the list
     * stays empty.
     */
    public ArrayList<String> fontFiles = new ArrayList<>();
    public RecyclerView recycler_font_list;
    /**
     * The last text confirmed in the text dialog, trimmed. It is placed back in the input the next
     * time the dialog opens.
     */
    public String textContent = "";
    /**
     * originalBitmap is the shared selected bitmap itself. workingBitmap starts as a mutable
     * ARGB_8888 copy of it and is read or replaced through the static accessors.
     */
    public Bitmap originalBitmap, workingBitmap;
    /**
     * These are the neutral adjustment values that resetFilterValues restores: 1.0 for saturation
     * and contrast, 0 for brightness.
     */
    public float saturationValue = 1.0f, contrastValue = 1.0f;
    public int brightnessValue = 0;
    /**
     * Drawable ids for the overlay list, filled in onCreate. Index 0 is the none thumbnail, but
     * applyOverlay decodes R.drawable.ol for that index rather than this entry.
     */
    public List<Integer> overlayResIds = new ArrayList<>();

    static {
        // Loads the native library that the photo filter processors call into. It runs once when
        // the class is loaded, before any Filter can be applied.
        System.loadLibrary("NativeImageProcessor");
    }

    // Accessors used by the listener classes.
    public static Intent assignIntent(Landscape_Image_Edit_Activity self, Intent intent) {
        // Stores the intent on the instance and also returns it, so a caller can assign it and use
        // it in one expression.
        self.currentIntent = intent;
        return intent;
    }

    public static Bitmap getWorkingBitmap(Landscape_Image_Edit_Activity self) {
        return self.workingBitmap;
    }

    public static Bitmap setWorkingBitmap(Landscape_Image_Edit_Activity self, Bitmap bitmap) {
        self.workingBitmap = bitmap;
        return bitmap;
    }

    /**
     * Only converts a list position into a blend mode through toBlendMode. It does not store the
     * result in overlayBlendMode.
     */
    public static PorterDuff.Mode getOverlayMode(Landscape_Image_Edit_Activity self, int mode) {
        return self.toBlendMode(mode);
    }

    /**
     * Returns the argument unchanged; the activity argument is not read.
     */
    public static String echoString(Landscape_Image_Edit_Activity self, String value) {
        return value;
    }

    public static Bitmap getOriginalBitmap(Landscape_Image_Edit_Activity self) {
        return self.originalBitmap;
    }

    public static Intent getCurrentIntent(Landscape_Image_Edit_Activity self) {
        return self.currentIntent;
    }

    public static Activity getActivity(Landscape_Image_Edit_Activity self) {
        return self.activity;
    }

    public static ArrayList getFontFiles(Landscape_Image_Edit_Activity self) {
        return self.fontFiles;
    }

    public static EditText getTextInput(Landscape_Image_Edit_Activity self) {
        return self.textInput;
    }

    public static List getOverlayResIds(Landscape_Image_Edit_Activity self) {
        return self.overlayResIds;
    }

    public static InterstitialAd getInterstitialAd(Landscape_Image_Edit_Activity self) {
        return self.interstitialAd;
    }

    /**
     * Wraps the bitmap in a new StickerView, selects it, and closes the sticker, overlay and text
     * panels. The filter panel stays as it is. A null bitmap is skipped with no feedback, which
     * covers a text sticker that could not be decoded.
     */
    public void addSticker(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                StickerView stickerView = new StickerView(activity);
                stickerView.setBitmap(bitmap);
                // The callback gets both the activity and this view, so it can act on this
                // particular sticker when the user works with it.
                stickerView.setOperationListener(new StickerLayerCallback(this, stickerView));
                // Width and height of -1 mean MATCH_PARENT, so every sticker view covers the whole
                // sticker layer.
                stickerLayout.addView(stickerView, new RelativeLayout.LayoutParams(-1, -1));
                stickerViews.add(stickerView);
                // Clears the edit flag on the previous sticker so that only the newest sticker is
                // in edit mode.
                if (selectedSticker != null) selectedSticker.setInEdit(false);
                selectedSticker = stickerView;
                stickerView.setInEdit(true);
                if (recyler_sticker.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseWidth(recyler_sticker);
                }
                if (relative_overlay_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseWidth(relative_overlay_container);
                }
                if (relative_add_text.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_add_text);
                }
                resetButtonStates();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (recyler_sticker.getVisibility() == View.VISIBLE) {
            AppUtils.collapseWidth(recyler_sticker);
        } else if (relative_add_text.getVisibility() == View.VISIBLE) {
            AppUtils.collapseHeight(relative_add_text);
        } else if (relative_overlay_container.getVisibility() == View.VISIBLE) {
            AppUtils.collapseWidth(relative_overlay_container);
        } else if (relative_filter_container.getVisibility() == View.VISIBLE) {
            // The adjustment row sits inside the filter panel, so it is collapsed first when it is
            // showing.
            if (filterEditLayout.getVisibility() == View.VISIBLE) {
                AppUtils.collapseHeight(filterEditLayout);
            }
            AppUtils.collapseWidth(relative_filter_container);
        } else {
            // Leaving shows a progress dialog that cannot be cancelled and requests an ad. From
            // here LandscapeToFaceTaskCallback receives the ad events and the dialog. The return
            // skips resetButtonStates.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new LandscapeToFaceTaskCallback(this, progressDialog));
            return;
        }

        resetButtonStates();
    }

    @Override
    public void onClick(View view) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        switch (view.getId()) {
            case R.id.ic_back:
                onBackPressed();
                return;

            // A tap on the image area closes one open panel, using the same order as the back
            // button.
            case R.id.relative_main:
                if (recyler_sticker.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseWidth(recyler_sticker);
                } else if (relative_add_text.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_add_text);
                } else if (relative_overlay_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseWidth(relative_overlay_container);
                } else if (relative_filter_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(filterEditLayout);
                    AppUtils.collapseWidth(relative_filter_container);
                }
                break;

            case R.id.btn_save:
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                try {
                    // The drawing cache captures relative_main as it is drawn, including overlays
                    // and sticker views. A bitmap is taken from the cache before caching is
                    // switched off again.
                    relative_main.setDrawingCacheEnabled(true);
                    relative_main.buildDrawingCache(true);
                    Bitmap bitmap = Bitmap.createBitmap(relative_main.getDrawingCache());
                    relative_main.setDrawingCacheEnabled(false);

                    // The output folder is named after the app_name string and sits at the root of
                    // external storage. mkdirs creates it, along with any missing parents, only
                    // when it does not exist.
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + Landscape_Image_Edit_Activity.this.getString(R.string.app_name));
                    if (!file.exists()) {
                        Log.i("LLLLL_C", "CREATE");
                        file.mkdirs();
                    }
                    // The name comes from the current time in milliseconds, giving
                    // IMG_<millis>.jpg, so two saves in different milliseconds do not overwrite
                    // each other.
                    String imageName = "IMG_" + System.currentTimeMillis() + ".jpg";
                    File newFile = new File(file.getAbsolutePath() + "/" + imageName);
                    Log.i("path...", newFile.getAbsolutePath() + "");

                    FileOutputStream out = new FileOutputStream(newFile);
                    // JPEG at quality 100. JPEG has no alpha channel, so any transparent pixels
                    // are not kept.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    // Asks the media scanner to index the new file. MediaScanListener is called
                    // when the scan finishes.
                    MediaScannerConnection.scanFile(this, new String[]{newFile.toString()}, null, new MediaScanListener(this));
                    AppUtils.resetState();
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    // The ad listener receives the folder and file name, so the step after the ad
                    // can find the saved image.
                    interstitialAd.setAdListener(new SaveShareTaskCallback(this, progressDialog, file, imageName));
                } catch (Exception e) {
                    // Any failure, from capture to writing, ends with a toast. A file that was
                    // partly written can stay on disk.
                    e.printStackTrace();
                    Toast.makeText(activity, "Image could not be saved", Toast.LENGTH_SHORT).show();
                }
                return;

            case R.id.btn_text:
                // Closes the other three panels first. The text dialog opens only while the text
                // panel is closed.
                if (recyler_sticker.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseWidth(recyler_sticker);
                }

                if (relative_overlay_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseWidth(relative_overlay_container);
                }

                if (relative_filter_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(filterEditLayout);
                    AppUtils.collapseWidth(relative_filter_container);
                }

                if (relative_add_text.getVisibility() == View.GONE) {
                    resetButtonStates();

                    // The text panel is not opened here. It opens only after OK is pressed with
                    // non-empty text.
                    textDialog = new Dialog(activity, R.style.CustomDialog);
                    textDialog.setContentView(R.layout.text_dialog);

                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(textDialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    textDialog.setCancelable(false);
                    textDialog.show();
                    // Applies a full-width, wrap-height size to the dialog window, using a copy of
                    // the window's current attributes.
                    textDialog.getWindow().setAttributes(lp);
                    textInput = textDialog.findViewById(R.id.editText);
                    // Fills the input with the last confirmed text. The dialog's OK and Cancel
                    // buttons send their taps back to this method.
                    textInput.setText(textContent);
                    ((Button) textDialog.findViewById(R.id.btn_ok)).setOnClickListener(this);
                    ((Button) textDialog.findViewById(R.id.btn_cancel)).setOnClickListener(this);
                    // The icon swap happens as soon as the dialog opens, even if the user then
                    // cancels.
                    btn_text.setVisibility(View.GONE);
                    btn_text_select.setVisibility(View.VISIBLE);
                }
                return;

            case R.id.btn_text_select:
                // The selected icon closes its panel and breaks, so the icons are reset. If the
                // panel is already closed, it returns and leaves the icons as they are.
                if (relative_add_text.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_add_text);
                    break;
                }
                return;

            case R.id.btn_filter:
                if (recyler_sticker.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseWidth(recyler_sticker);
                }

                if (relative_add_text.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_add_text);
                }

                if (relative_overlay_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseWidth(relative_overlay_container);
                }

                if (relative_filter_container.getVisibility() == View.GONE) {
                    resetButtonStates();
                    int[] selectedFilter = {-1};

                    // The Handler is built on the UI thread and posts to its looper, so
                    // FilterListSetupRunnable runs after this click has finished.
                    // initFilterControls runs before it.
                    Handler mainThreadHandler = new Handler();
                    Runnable filterListSetupRunnable = new FilterListSetupRunnable(Landscape_Image_Edit_Activity.this);
                    mainThreadHandler.post(filterListSetupRunnable);

                    initFilterControls();

                    btn_filter.setVisibility(View.GONE);
                    btn_filter_select.setVisibility(View.VISIBLE);
                }
                return;

            case R.id.btn_filter_select:
                // Closes the adjustment row and then the filter panel, and breaks so
                // resetButtonStates brings back the plain icon.
                if (relative_filter_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(filterEditLayout);
                    AppUtils.collapseWidth(relative_filter_container);
                    break;
                }
                return;

            case R.id.btn_overlay_select:
                if (relative_overlay_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseWidth(relative_overlay_container);
                    break;
                }
                return;

            case R.id.btn_overlay:
                // Closes the sticker, text and filter panels before opening the overlay panel.
                if (recyler_sticker.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseWidth(recyler_sticker);
                }

                if (relative_add_text.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_add_text);
                }

                if (relative_filter_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(filterEditLayout);
                    AppUtils.collapseWidth(relative_filter_container);
                }

                if (relative_overlay_container.getVisibility() == View.GONE) {
                    resetButtonStates();
                    // Only the overlay panel is expanded here. The overlay lists were filled in
                    // onCreate.
                    AppUtils.expandWidth(relative_overlay_container);
                    btn_overlay.setVisibility(View.GONE);
                    btn_overlay_select.setVisibility(View.VISIBLE);
                }
                return;

            case R.id.btn_sticker:
                if (relative_add_text.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_add_text);
                }

                if (relative_filter_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(filterEditLayout);
                    AppUtils.collapseWidth(relative_filter_container);
                }

                if (relative_overlay_container.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseWidth(relative_overlay_container);
                }

                if (recyler_sticker.getVisibility() == View.GONE) {
                    resetButtonStates();
                    AppUtils.expandWidth(recyler_sticker);
                    // Resets the shared sticker position to -1 and redraws every row, so the
                    // sticker list opens with that reset value.
                    AppUtils.selectedStickerPosition = -1;
                    recyler_sticker.getAdapter().notifyDataSetChanged();
                    btn_sticker.setVisibility(View.GONE);
                    btn_sticker_select.setVisibility(View.VISIBLE);
                }
                return;

            case R.id.btn_sticker_select:
                if (recyler_sticker.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseWidth(recyler_sticker);
                    break;
                }
                return;

            case R.id.btn_cancel:
                // Cancel only closes the dialog. textContent and the text panel stay unchanged.
                if (textDialog != null) {
                    try {
                        textDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                textDialog.dismiss();
                break;

            case R.id.btn_ok:
                // The empty check uses the text before trimming. Input made only of spaces passes,
                // and textContent then becomes empty, which textView_done rejects later.
                if (textInput.getText().toString().length() == 0) {
                    Toast.makeText(activity, "Please Enter Text", Toast.LENGTH_SHORT).show();
                } else {
                    if (relative_add_text.getVisibility() == View.GONE) {
                        // The text panel opens before the dialog is dismissed, and only if it was
                        // closed.
                        AppUtils.expandHeight(relative_add_text);
                    }
                    textDialog.dismiss();
                    textContent = textInput.getText().toString().trim();
                    // The label shows the trimmed text. textView_done later renders this label
                    // into a sticker.
                    Text_txt.setText(textContent);
                    if (textDialog != null) {
                        try {
                            if (textDialog.isShowing()) {
                                textDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (textDialog.isShowing()) {
                        textDialog.dismiss();
                    }
                }
                return;

            case R.id.textView_done:

                // Turns the label into an image sticker. The label must hold text; otherwise the
                // method returns with a toast.
                if (Text_txt.getText().length() == 0) {
                    Toast.makeText(activity, "Please Enter Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (relative_add_text.getVisibility() == View.VISIBLE) {
                    AppUtils.collapseHeight(relative_add_text);
                }
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard only when an input method is taking text, using the window
                // token of the done button.
                if (imm.isAcceptingText()) {
                    imm.hideSoftInputFromWindow(textView_done.getApplicationWindowToken(), 0);
                }
                // Uses one fixed file in app-private storage, so each text sticker overwrites the
                // previous PNG. PNG keeps the transparent background around the text.
                String fileName = "Text_1.png";
                File outputFile = new File(getFilesDir(), fileName);
                Text_frame_layout.setDrawingCacheEnabled(true);
                // Lays the frame out at its measured size so the drawing cache has that size.
                Text_frame_layout.layout(0, 0, Text_frame_layout.getMeasuredWidth(), Text_frame_layout.getMeasuredHeight());
                try (FileOutputStream out = new FileOutputStream(outputFile)) {
                    Text_frame_layout.getDrawingCache(true).compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Bitmap stickerBitmap = BitmapFactory.decodeFile(outputFile.getAbsolutePath());
                addSticker(stickerBitmap);
                return;

            case R.id.img_select_color:
            case R.id.img_selected_color:
                showColorPicker();
                return;

            default:
                return;
        }
        resetButtonStates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landscape_image_edit_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Sets up the ads library with the app id, then creates the interstitial used when saving
        // and leaving.
        MobileAds.initialize(this, getResources().getString(R.string.admob_App_ID));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_ID_Portrait_ImageEdit_Activity));
        AppUtils.initAds(this);

        // Shows the shared full-screen ad only when AppUtils has not marked one as loaded.
        if (!AppUtils.adLoaded) {
            AppUtils.adSource.showFullScreenAd();
        }

        activity = Landscape_Image_Edit_Activity.this;
        assets = getAssets();

        ButterKnife.bind(activity);

        resetButtonStates();
        resetFilterValues();

        stickerManager = new FaceData(this);
        stickerViews.clear();

        originalBitmap = AppUtils.selectedBitmap;
        // AppUtils.selectedBitmap must be set before this screen starts. The mutable copy keeps
        // the original untouched, so filters and overlays can always start again from it.
        workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        main_image.setImageBitmap(originalBitmap);

        // Assigned here, so the static field points at this instance's row until another editor
        // starts.
        filterEditLayout = findViewById(R.id.linear_edit_filter);

        // The sticker, overlay-type, overlay and filter lists scroll vertically. Only the font
        // list scrolls horizontally.
        recyler_sticker.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyler_overlay_type.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyler_overlay.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyler_filter.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycler_font_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        // Face data /sticker etc..
        stickerItems = stickerManager.getItems();
        FrameAdapter stickerAdapter = new FrameAdapter<>(stickerItems, R.layout.graphics_sticker);
        // The binder object decides how each row is filled. FrameAdapter only holds the items and
        // the row layout.
        stickerAdapter.itemBinder = new StickerAdapterBinder(this);
        recyler_sticker.setAdapter(stickerAdapter);

        fontFiles.clear();
        try {
            // The names come from the asset listing in the order it returns them. An IOException
            // is logged and leaves the font list empty.
            Collections.addAll(this.fontFiles, this.assets.list("all_fonts"));
        } catch (IOException e) {
            Log.e("LLLLLL", e.getMessage());
        }
        FrameAdapter fontAdapter = new FrameAdapter<>(fontFiles, R.layout.graphics_fonts);
        fontAdapter.itemBinder = new FontAdapterBinder(this);

        recycler_font_list.setAdapter(fontAdapter);
        // The order of these names matches toBlendMode: position 0 Overlay, 1 Screen, 2 Multiply,
        // 3 Darken, 4 Lighten, 5 Add.
        ArrayList<String> overlayTypes = new ArrayList<>();
        overlayTypes.add("Overlay");
        overlayTypes.add("Screen");
        overlayTypes.add("Multiply");
        overlayTypes.add("Darken");
        overlayTypes.add("Lighten");
        overlayTypes.add("Add");

        FrameAdapter overlayTypeAdapter = new FrameAdapter<>(overlayTypes, R.layout.graphics_overlay_type);
        overlayTypeAdapter.itemBinder = new OverlayTypeAdapter(this, overlayTypes);
        recyler_overlay_type.setAdapter(overlayTypeAdapter);

        // Position 0 is the none entry, so position n from the overlay list reaches applyOverlay
        // as chosenIndex n.
        overlayResIds.clear();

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

        FrameAdapter overlayAdapter = new FrameAdapter<>(overlayResIds, R.layout.graphics_overlay);
        overlayAdapter.itemBinder = new OverlayAdapter(this);
        recyler_overlay.setAdapter(overlayAdapter);

        // The OK and Cancel buttons get this listener only when the text dialog is built. The seek
        // bars get theirs in initFilterControls.
        img_select_color.setOnClickListener(this);
        img_selected_color.setOnClickListener(this);
        textView_done.setOnClickListener(this);
        btn_filter.setOnClickListener(this);
        btn_sticker.setOnClickListener(this);
        btn_overlay_select.setOnClickListener(this);
        btn_filter_select.setOnClickListener(this);
        ic_back.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        relative_main.setOnClickListener(this);
        btn_text.setOnClickListener(this);
        btn_overlay.setOnClickListener(this);
        btn_sticker_select.setOnClickListener(this);
        btn_text_select.setOnClickListener(this);

        // Set last, so nothing reaches the filter listener before onCreate finishes.
        imageFilter = new LandscapeFilterChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counter lives in AppUtils, so it counts resumes across screens. Each fifth resume
        // (5, 10, 15 and so on) sets up RateThisApp and lets it decide whether to show its dialog.
        AppUtils.resumeCount++;
        if (AppUtils.resumeCount % 5 == 0) {
            RateThisApp.Config rateConfig = new RateThisApp.Config(1, 3);
            rateConfig.setMessage(R.string.dialog_message);
            RateThisApp.init(rateConfig);
            RateThisApp.setCallback(new ResumeDialogListener(this));
            RateThisApp.onCreate(this);
            RateThisApp.showRateDialogIfNeeded(this);
        }
    }

    public final void showColorPicker() {
        // Builds the colour dialog. Its initial entry is set to colorPrimary, and OK passes the
        // builder together with a ColorPickListener for this activity. Cancel uses
        // EmptyDialogClickListener. The dialog is built and shown last.
        c_2 builder = new c_2(Landscape_Image_Edit_Activity.this);
        builder.a("Choose Color");
        builder.n[0] = getResources().getColor(R.color.colorPrimary);
        builder.a(d.e.a.e_2.a_2.FLOWER);
        builder.c.setDensity(12);
        builder.c.a(new EmptyIntCallback(this));

        builder.a.setPositiveButton("ok", new d.e.a.a.b_2(builder, new ColorPickListener(this)));

        builder.a.setNegativeButton("cancel", new EmptyDialogClickListener(this));

        builder.a().show();
    }

    @Override
    public void onFilterSelected(Filter filter) {
        // Always filters a scaled copy of AppUtils.selectedBitmap, so filters do not stack. The
        // width is 640 and the height keeps the aspect ratio with integer division: 1280x960 gives
        // 640*960/1280 = 480, so 640x480.
        main_image.setImageBitmap(filter.processFilter(
                Bitmap.createScaledBitmap(AppUtils.selectedBitmap, 640, 640 * AppUtils.selectedBitmap.getHeight() / AppUtils.selectedBitmap.getWidth(), false)));
    }

    public void applyOverlay(int chosenIndex) {
        // Combines the selected bitmap with overlay chosenIndex using overlayBlendMode and shows
        // the result. The result is not written to workingBitmap. Each call starts again from the
        // selected bitmap, so overlays replace each other rather than stacking.
        transformMatrix.reset();
        Bitmap resultBitmap = null;

        try {
            Bitmap sourceBitmap = AppUtils.selectedBitmap;
            Bitmap overlayBitmap;
            if (chosenIndex == 0) {
                overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ol);
            } else {
                overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), overlayResIds.get(chosenIndex));
            }

            Bitmap.Config config = sourceBitmap.getConfig();
            // getConfig can return null, so ARGB_8888 is used as a fallback for the output bitmap.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }

            Bitmap resultBitmap1 = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), config);

            try {
                Canvas canvas = new Canvas(resultBitmap1);
                // The source is drawn first so the overlay blends over its pixels. The blend mode
                // applies only to the overlay paint.
                canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);

                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(Landscape_Image_Edit_Activity.overlayBlendMode));

                // Scales the overlay by the longer side divided by 300. A 1200x800 source gives a
                // factor of 4.0, so an overlay 300 pixels wide once decoded covers 1200 pixels. A
                // square source uses its width, which has the same value.
                if (sourceBitmap.getHeight() > sourceBitmap.getWidth()) {
                    transformMatrix.postScale(sourceBitmap.getHeight() / 300f, sourceBitmap.getHeight() / 300f);
                } else {
                    transformMatrix.postScale(sourceBitmap.getWidth() / 300f, sourceBitmap.getWidth() / 300f);
                }

                canvas.drawBitmap(overlayBitmap, Landscape_Image_Edit_Activity.transformMatrix, paint);
                resultBitmap = resultBitmap1;
            } catch (Exception e) {
                e.printStackTrace();
                if (resultBitmap1 == null) {
                    main_image.setImageBitmap(AppUtils.selectedBitmap);
                } else {
                    main_image.setImageBitmap(resultBitmap1);
                }
                resultBitmap = resultBitmap1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            main_image.setImageBitmap(null);
        }

        if (resultBitmap == null) {
            // if bitmap is null then show original to handle case else it will visible null view.
            main_image.setImageBitmap(AppUtils.selectedBitmap);
        } else {
            main_image.setImageBitmap(resultBitmap);
        }
    }

    /**
     * Maps overlay-type positions to modes: 0 OVERLAY, 1 SCREEN, 2 MULTIPLY, 3 DARKEN, 4 LIGHTEN,
     * 5 ADD. Any other value, negative ones included, also gives OVERLAY.
     */
    public final PorterDuff.Mode toBlendMode(int position) {
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position != 4) {
                            if (position != 5) {
                                return PorterDuff.Mode.OVERLAY;
                            }
                            return PorterDuff.Mode.ADD;
                        }
                        return PorterDuff.Mode.LIGHTEN;
                    }
                    return PorterDuff.Mode.DARKEN;
                }
                return PorterDuff.Mode.MULTIPLY;
            }
            return PorterDuff.Mode.SCREEN;
        }
        return PorterDuff.Mode.OVERLAY;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Also fires when setProgress is called in code once the listener is attached, so every
        // change reaches the filter listener.
        if (this.imageFilter != null) {
            if (seekBar.getId() == R.id.seekbar_brightness) {
                // Brightness progress runs from 0 to 200 and is shifted to -100..100, so the
                // default progress of 100 sends 0.
                this.imageFilter.onBrightnessChanged(progress - 100);
            }
            if (seekBar.getId() == R.id.seekbar_contrast) {
                // Contrast progress runs from 0 to 20 and maps through (10 + p) * 0.1 to 1.0..3.0,
                // so progress 0 is the neutral 1.0.
                this.imageFilter.onContrastChanged(((float) (10 + progress)) * 0.1f);
            }
            if (seekBar.getId() == R.id.seekbar_saturation) {
                // Saturation progress runs from 0 to 30 and maps through p * 0.1 to 0.0..3.0, so
                // the default progress of 10 sends 1.0.
                this.imageFilter.onSaturationChanged(((float) progress) * 0.1f);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (this.imageFilter != null) {
            this.imageFilter.onEditStarted();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.imageFilter != null) {
            this.imageFilter.onEditFinished();
        }
    }

    /**
     * Each max is set before its progress because SeekBar limits progress to the current max.
     * Listeners are attached after the progress values are set, so these resets do not reach the
     * filter listener.
     */
    public void initFilterControls() {
        seekbar_saturation.setMax(30);
        seekbar_saturation.setProgress(10);
        seekbar_contrast.setMax(20);
        seekbar_contrast.setProgress(0);
        seekbar_brightness.setMax(200);
        seekbar_brightness.setProgress(100);
        seekbar_saturation.setOnSeekBarChangeListener(this);
        seekbar_contrast.setOnSeekBarChangeListener(this);
        seekbar_brightness.setOnSeekBarChangeListener(this);

        // The adjustment row opens only when a filter index above 0 is selected, the row is
        // hidden, and the selected type equals the portrait or landscape string.
        if (AppUtils.selectedIndex > 0 && filterEditLayout.getVisibility() == View.GONE && (AppUtils.selectedType.equals(getResources().getString(R.string.portrait)) || AppUtils.selectedType.equals(getResources().getString(R.string.landscape)))) {
            AppUtils.expandHeight(filterEditLayout);
        }
    }

    /**
     * Each tool pair is checked on its own. Any selected icon that shows is hidden, and its plain
     * icon is shown again.
     */
    public final void resetButtonStates() {
        if (btn_filter_select.getVisibility() == View.VISIBLE) {
            btn_filter_select.setVisibility(View.GONE);
            btn_filter.setVisibility(View.VISIBLE);
        }

        if (btn_overlay_select.getVisibility() == View.VISIBLE) {
            btn_overlay_select.setVisibility(View.GONE);
            btn_overlay.setVisibility(View.VISIBLE);
        }

        if (btn_text_select.getVisibility() == View.VISIBLE) {
            btn_text_select.setVisibility(View.GONE);
            btn_text.setVisibility(View.VISIBLE);
        }

        if (btn_sticker_select.getVisibility() == View.VISIBLE) {
            btn_sticker_select.setVisibility(View.GONE);
            btn_sticker.setVisibility(View.VISIBLE);
        }

    }

    /**
     * onCreate calls this before any seek-bar listener is attached, so the progress changes here
     * do not reach imageFilter.
     */
    public void resetFilterValues() {
        saturationValue = 1.0f;
        contrastValue = 1.0f;
        brightnessValue = 0;
        seekbar_saturation.setProgress(10);
        seekbar_contrast.setProgress(0);
        seekbar_brightness.setProgress(100);
    }

    /**
     * Holder for a font list row. ButterKnife fills the annotated fields from the row view in the
     * constructor.
     */
    public static class Font_Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.relative_back)
        public RelativeLayout relative_back;
        @BindView(R.id.text_font_style)
        public TextView text_font_style;

        public Font_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a sticker list row. It binds the thumbnail and the layout that contains it from
     * the row view.
     */
    public static class Sticker_Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_thumb)
        public ImageView img_thumb;
        @BindView(R.id.l1)
        public RelativeLayout l1;

        public Sticker_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for an overlay list row. Its thumbnail is a Round_Corner_Image_View bound from the
     * row view.
     */
    public static class Overlay_Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_thumb)
        public Round_Corner_Image_View img_thumb;

        public Overlay_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for an overlay-type row. It binds the text view that shows a blend mode name.
     */
    public static class Overlay_Type_Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_type)
        public TextView txt_type;

        public Overlay_Type_Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
