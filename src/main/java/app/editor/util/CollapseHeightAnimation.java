/*
 * At each animation step, sets the view's layout height to the remaining fraction of size and
 * requests layout. On the final step it hides the view instead.
 */
package app.editor.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// Shrinks a view's height to nothing, then hides it (AppUtils.collapseHeight).
public class CollapseHeightAnimation extends Animation {
    public final View v;
    public final int size;

    public CollapseHeightAnimation(View v, int size) {
        this.v = v;
        this.size = size;
    }

    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        // At t equal to 1 the height keeps its last partial value, while GONE makes the view take
        // no space. Showing it again needs a height set elsewhere.
        if (t == 1) {
            v.setVisibility(View.GONE);
        } else {
            // For example, size 200 at t 0.25 gives 200 - 50 = 150.
            v.getLayoutParams().height = size - (int) (size * t);
        }
        v.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
