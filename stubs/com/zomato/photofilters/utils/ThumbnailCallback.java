// Stand-in for Zomato photofilters' ThumbnailCallback: told which filter thumbnail was picked.
package com.zomato.photofilters.utils;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {
    void onFilterSelected(Filter filter);
}
