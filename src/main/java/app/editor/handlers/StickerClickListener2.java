/*
 * Handles a tap on a sticker row. It records the position as the shared selected sticker position
 * and adds that sticker's bitmap to the editor. Embedded Base64 data is decoded and added at once;
 * otherwise the image is fetched from imageSource as a URL on a background thread and added back
 * on the UI thread.
 */
package app.editor.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.editor.util.AppUtils;

public class StickerClickListener2 implements View.OnClickListener {
    public final StickerAdapterBinder stickerAdapter;
    public final int position;

    public StickerClickListener2(StickerAdapterBinder stickerAdapter, int position) {
        this.stickerAdapter = stickerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppUtils.selectedStickerPosition = position;
        // Reads through the shared index that was just set, which equals position at this point.
        if (!stickerAdapter.activity.stickerItems.get(AppUtils.selectedStickerPosition).encodedImage.equals("")) {
            stickerAdapter.activity.addSticker(AppUtils.decodeBase64(stickerAdapter.activity.stickerItems.get(position).encodedImage));
            return;
        }
        // No local copy: the sticker is downloaded off the UI thread, then added on it
        new Thread(() -> {
            try (InputStream in = (InputStream) new URL(stickerAdapter.activity.stickerItems.get(position).imageSource).getContent()) {
                Bitmap stickerBitmap = BitmapFactory.decodeStream(in);
                stickerAdapter.activity.runOnUiThread(() -> stickerAdapter.activity.addSticker(stickerBitmap));
            } catch (IOException exception) {
                Log.e("LLLL_ERROR", "" + exception.getMessage());
                stickerAdapter.activity.runOnUiThread(() -> Toast.makeText(stickerAdapter.activity, "Sticker could not be loaded", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }
}
