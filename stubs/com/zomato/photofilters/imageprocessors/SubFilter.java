// Stand-in for Zomato photofilters' SubFilter: one image operation applied to a bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    Bitmap process(Bitmap inputImage);
}
