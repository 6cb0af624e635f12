// Stand-in for Zomato photofilters' ThumbnailItem: an image paired with the filter to preview on it.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public Bitmap image;
    public Filter filter;

    public ThumbnailItem() {
    }
}
