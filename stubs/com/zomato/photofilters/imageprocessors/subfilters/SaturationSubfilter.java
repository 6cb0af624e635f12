// Stand-in for Zomato photofilters' SaturationSubfilter: moves each pixel away from (or towards) its
// luminance grey (1.0 = unchanged, 0 = grey, above 1 = more saturated).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubfilter implements SubFilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return Pixels.map(inputImage, (value, grey) -> grey + (value - grey) * level);
    }
}
