/*
 * At each step, sets the layout width to size times the interpolated time and requests layout. The
 * last step sets WRAP_CONTENT, so the final width comes from measurement rather than from size.
 */
package app.editor.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// Grows a view's width from nothing to its measured size (AppUtils.expandWidth).
public class ExpandWidthAnimation extends Animation {
    public final View v;
    public final int size;

    public ExpandWidthAnimation(View v, int size) {
        this.v = v;
        this.size = size;
    }

    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        // For example, size 300 at t 0.5 gives 150.
        v.getLayoutParams().width = t == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (size * t);
        v.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
