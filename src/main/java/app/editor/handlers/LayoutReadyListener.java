/*
 * Runs once the erase screen's main layout has been measured. It stores the layout's height, loads
 * the image to edit into the activity, then calls initDensity. The image is profile.png from the
 * folder named by the cropfile extra when that extra is present, otherwise from the app's private
 * imageDir folder.
 */
package app.editor.handlers;

import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.ixrebex.traditional.couple.photosuit.editor.Erase_Activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Erase_Activity activity;

    public LayoutReadyListener(Erase_Activity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Removing itself first keeps later layout passes from loading the image again.
        activity.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Measured height is known only after layout has run, which is why this work waits for
        // this callback.
        activity.offsetStep = activity.mainLayout.getMeasuredHeight();
        Log.e("TAG", "relative height view tree:==>" + activity.offsetStep);
        Log.e("TAG", "isAlive baaar");
        if (activity.getIntent().hasExtra("cropfile")) {
            try (FileInputStream in = new FileInputStream(new File(activity.getIntent().getStringExtra("cropfile"), "profile.png"))) {
                activity.bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("TAG", "bitmap height:===>" + activity.bitmap.getHeight());
            Log.e("TAG", "bitmap width:===>" + activity.bitmap.getWidth());
        } else {
            try (FileInputStream in = new FileInputStream(new File(new ContextWrapper(activity.getApplicationContext()).getDir("imageDir", 0), "profile.png"))) {
                activity.bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        Erase_Activity.initDensity(activity);
    }
}
