// Stand-in for Zomato photofilters' ContrastSubFilter: scales R, G and B around mid-grey 128 (1.0 = unchanged).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return Pixels.map(inputImage, (value, grey) -> (value - 128) * contrast + 128);
    }
}
