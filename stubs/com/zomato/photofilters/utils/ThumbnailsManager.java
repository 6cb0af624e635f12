// Stand-in for Zomato photofilters' ThumbnailsManager: queues thumbnail items, then scales each image
// to a small thumbnail and applies its filter.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailsManager {
    private static final int THUMB_SIZE = 100;
    private static final List<ThumbnailItem> queue = new ArrayList<>();

    public static void clearThumbs() {
        queue.clear();
    }

    public static void addThumb(ThumbnailItem item) {
        queue.add(item);
    }

    /**
     * The context is unused here: the library scales each thumbnail to a square size from its
     * resources, while this stub fits the longer side to 100 pixels.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> processed = new ArrayList<>(queue);
        queue.clear();
        for (ThumbnailItem item : processed) {
            int width = item.image.getWidth();
            int height = item.image.getHeight();
            float scale = (float) THUMB_SIZE / Math.max(width, height);
            int thumbWidth = Math.max(1, Math.round(width * scale));
            int thumbHeight = Math.max(1, Math.round(height * scale));
            Bitmap thumb = Bitmap.createScaledBitmap(item.image, thumbWidth, thumbHeight, true);
            item.image = item.filter.processFilter(thumb);
        }
        return processed;
    }
}
