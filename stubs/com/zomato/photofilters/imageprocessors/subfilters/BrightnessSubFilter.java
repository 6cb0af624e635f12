// Stand-in for Zomato photofilters' BrightnessSubFilter: adds a fixed amount to R, G and B (clamped 0..255).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return Pixels.map(inputImage, (value, grey) -> value + brightness);
    }
}
