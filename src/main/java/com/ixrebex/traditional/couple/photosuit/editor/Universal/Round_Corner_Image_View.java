/*
 * Draws an ImageView's content clipped to a rounded rectangle the size of the view, rebuilding the
 * clip path on each draw.
 */
package com.ixrebex.traditional.couple.photosuit.editor.Universal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class Round_Corner_Image_View extends ImageView {
    public RectF rect;
    /**
     * Corner radius in pixels. At 30, a 200x100 view gets quarter-circle corners of 30 px each.
     */
    public float radius = 30.0f;
    public Path path;

    public Round_Corner_Image_View(Context context) {
        super(context);
        initPath();
    }

    public Round_Corner_Image_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    /**
     * Every constructor calls this because onDraw resets path and would fail if it were null.
     */
    public final void initPath() {
        path = new Path();
    }

    public Round_Corner_Image_View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initPath();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clip the drawing to a rounded rectangle covering the whole view
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        // Without reset, each draw would add another rectangle to the same path.
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw makes the image itself draw inside the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
