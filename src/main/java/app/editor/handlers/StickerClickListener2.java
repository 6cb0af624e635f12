package app.editor.handlers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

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
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        AppUtils.height = position;
        if (!stickerAdapter.activity.stickerItems.get(AppUtils.height).encodedImage.equals("")) {
            stickerAdapter.activity.addSticker(AppUtils.decodeBase64(stickerAdapter.activity.stickerItems.get(position).encodedImage));
            return;
        }
        try {
            Bitmap stickerBitmap = BitmapFactory.decodeStream((InputStream) new URL(stickerAdapter.activity.stickerItems.get(position).imageSource).getContent());
            stickerAdapter.activity.addSticker(stickerBitmap);
        } catch (IOException exception) {
            Log.e("LLLL_ERROR", exception.getMessage());
        }
    }
}
