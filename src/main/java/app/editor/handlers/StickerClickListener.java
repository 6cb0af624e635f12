package app.editor.handlers;

import android.graphics.BitmapFactory;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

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
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        AppUtils.height = this.position;
        if (!adapter.activity.stickerItems.get(AppUtils.height).encodedImage.equals("")) {
            adapter.activity.addSticker(AppUtils.decodeBase64(adapter.activity.stickerItems.get(AppUtils.height).encodedImage));
            return;
        }
        // No local copy: the sticker is downloaded on the calling thread
        try {
            adapter.activity.addSticker(BitmapFactory.decodeStream((InputStream) new URL(adapter.activity.stickerItems.get(AppUtils.height).imageSource).getContent()));
        } catch (IOException e) {
            Log.e("LLLL_ERROR", e.getMessage());
        }
    }
}
