// Part of the photofilters stand-in: runs a sub-filter's colour change over every pixel of a bitmap
// (in place when it is mutable, else on an ARGB_8888 copy), keeping alpha and clamping to 0..255.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

final class Pixels {

    // the new value of one colour channel, given its value and the pixel's luminance grey
    interface Channel {
        float adjust(int value, float grey);
    }

    private Pixels() {
    }

    static Bitmap map(Bitmap inputImage, Channel channel) {
        Bitmap bitmap = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = (p & 0xff000000) | (clamp(channel.adjust(r, grey)) << 16)
                    | (clamp(channel.adjust(g, grey)) << 8) | clamp(channel.adjust(b, grey));
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
