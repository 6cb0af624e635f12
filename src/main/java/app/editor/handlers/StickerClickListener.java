/*
 * Handles a tap on a sticker thumbnail by marking it selected and adding it to the editor. The
 * image comes from the decoded encodedImage when that is non-empty, otherwise from downloading
 * imageSource.
 */
package app.editor.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.editor.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class StickerClickListener implements View.OnClickListener {
    private final StickerAdapter adapter;
    private final int position;

    public StickerClickListener(StickerAdapter adapter, int itemIndex) {
        this.adapter = adapter;
        this.position = itemIndex;
    }

    public void onClick(View v) {
        AppUtils.selectedStickerPosition = this.position;
        if (!adapter.activity.stickerItems.get(AppUtils.selectedStickerPosition).encodedImage.equals("")) {
            adapter.activity.addSticker(AppUtils.decodeBase64(adapter.activity.stickerItems.get(AppUtils.selectedStickerPosition).encodedImage));
            return;
        }
        // No local copy: the sticker is downloaded off the UI thread, then added on it
        new Thread(() -> {
            // imageSource is opened as a URL and its content is cast to InputStream. The try block
            // closes the stream.
            try (InputStream in = (InputStream) new URL(adapter.activity.stickerItems.get(position).imageSource).getContent()) {
                Bitmap sticker = BitmapFactory.decodeStream(in);
                // addSticker touches views, so it is posted back to the UI thread.
                adapter.activity.runOnUiThread(() -> adapter.activity.addSticker(sticker));
            } catch (IOException e) {
                // On a read error the message is logged and a short toast is shown, again from the
                // UI thread.
                Log.e("LLLL_ERROR", "" + e.getMessage());
                adapter.activity.runOnUiThread(() -> Toast.makeText(adapter.activity, "Sticker could not be loaded", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }
}
