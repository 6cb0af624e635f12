package app.editor.handlers;

import com.ixrebex.traditional.couple.photosuit.editor.All_Adapters.Thumbnail_Adapter;
import com.ixrebex.traditional.couple.photosuit.editor.Portrait_Image_Edit_Activity;

import app.editor.util.AppUtils;
import app.editor.util.FilterLoader;

import java.util.List;

public class LoadFiltersRunnable implements Runnable {
    public final Portrait_Image_Edit_Activity activity;

    public LoadFiltersRunnable(Portrait_Image_Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Rebuild the filter thumbnails from the original bitmap
        d.m.a.c.c_2.a();
        for (d.m.a.b.a_2 ft : FilterLoader.loadFilterTypes(activity.getApplicationContext())) {
            d.m.a.c.b_2 fl = new d.m.a.c.b_2();
            fl.a = Portrait_Image_Edit_Activity.getOriginalBitmap(activity);
            fl.b = ft;
            d.m.a.c.c_2.a.add(fl);
        }
        List<d.m.a.c.b_2> lstItems = d.m.a.c.c_2.a(Portrait_Image_Edit_Activity.getActivity(activity));
        Thumbnail_Adapter adapter = new Thumbnail_Adapter(Portrait_Image_Edit_Activity.getActivity(activity), lstItems, (d.m.a.c.a_2) Portrait_Image_Edit_Activity.getActivity(activity));
        activity.recyler_filter.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        AppUtils.expandHeight(activity.relative_filter_container);
    }
}
