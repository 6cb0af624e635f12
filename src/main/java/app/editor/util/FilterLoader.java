/*
 * Each call returns a fresh list of six Filter objects built from the photofilters brightness,
 * contrast and saturation sub-filters. Index 0 has no sub-filters and so leaves an image
 * unchanged. Brightness takes an integer offset, while contrast and saturation take float factors
 * where 1 means no change.
 */
package app.editor.util;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.util.ArrayList;
import java.util.List;

// Builds the preset photo filters for the thumbnail strip: the unfiltered original first, then the presets.
public final class FilterLoader {

    public static List<Filter> loadFilters(Context context) {
        List<Filter> filters = new ArrayList<>();

        filters.add(new Filter()); // original, no sub-filters

        Filter bright = new Filter();
        // A positive offset lightens the image; 20 in the faded filter lightens it less.
        bright.addSubFilter(new BrightnessSubFilter(40));
        filters.add(bright);

        Filter highContrast = new Filter();
        highContrast.addSubFilter(new ContrastSubFilter(1.6f));
        filters.add(highContrast);

        Filter vivid = new Filter();
        vivid.addSubFilter(new SaturationSubfilter(1.8f));
        vivid.addSubFilter(new ContrastSubFilter(1.15f));
        filters.add(vivid);

        Filter greyscale = new Filter();
        // Saturation 0 removes all colour; 0.5 in the faded filter halves it and 1.8 in vivid
        // strengthens it.
        greyscale.addSubFilter(new SaturationSubfilter(0f));
        filters.add(greyscale);

        Filter faded = new Filter();
        faded.addSubFilter(new SaturationSubfilter(0.5f));
        faded.addSubFilter(new ContrastSubFilter(0.7f));
        faded.addSubFilter(new BrightnessSubFilter(20));
        filters.add(faded);

        return filters;
    }
}
