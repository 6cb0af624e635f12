/*
 * Keeps the sticker's position, scale and rotation in one Matrix that maps bitmap pixels to view
 * pixels; drawing, hit tests and handle positions all come from it. Placement needs both a bitmap
 * and a non-zero view size, so setBitmap, onSizeChanged, onDraw and onTouchEvent all call
 * placeIfReady, which acts once per bitmap. In edit mode the transformed corners carry three
 * handles: top-left deletes, top-right brings to front, and bottom-right scales and rotates about
 * the centre. Each gesture snapshots the matrix on ACTION_DOWN, and every move rebuilds the matrix
 * from that snapshot.
 */
package app.editor.util.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

// A full-size overlay view holding one sticker bitmap that can be moved, scaled, rotated, deleted and brought to front.
public class StickerView extends View {

    public interface StickerListener {
        void onSelected(StickerView view);

        void onDelete();

        void onBringToFront(StickerView view);
    }

    /**
     * The current gesture: none, dragging the whole sticker, or scaling and rotating with the
     * bottom-right handle.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_HANDLE = 2;

    public Bitmap bitmap;
    public Matrix matrix = new Matrix();
    public boolean inEdit;
    public StickerListener listener;
    /**
     * False until placeIfReady sets the first matrix. setBitmap clears it, so a new bitmap is
     * re-centred and the previous transform is dropped.
     */
    public boolean placed;

    // Drawn radius of the handles, in pixels (12dp)
    public float handleRadius;
    // Touch radius around a handle centre, in pixels (20dp)
    public float touchRadius;

    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Matrix taken at ACTION_DOWN that every move starts from, so offsets never add up across
     * events.
     */
    public Matrix savedMatrix = new Matrix();
    public int mode = MODE_NONE;
    public float downX;
    public float downY;
    /**
     * The bitmap centre in view coordinates, taken when the handle is pressed and fixed until the
     * gesture ends.
     */
    public float centerX;
    public float centerY;
    public float startDistance;
    public float startAngle;

    public StickerView(Context context) {
        super(context);
        // For example, density 3 gives a 36 px drawn handle and a 60 px touch radius.
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12f * density;
        touchRadius = 20f * density;

        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // framePaint outlines both the sticker and each handle circle.
        framePaint.setStrokeWidth(1.5f * density);

        handlePaint.setStyle(Paint.Style.FILL);

        glyphPaint.setStyle(Paint.Style.STROKE);
        glyphPaint.setColor(Color.WHITE);
        glyphPaint.setStrokeWidth(2f * density);
        glyphPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        // Before layout the width is 0, so placement waits for onSizeChanged or onDraw.
        placeIfReady(getWidth(), getHeight());
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    // Corners of the transformed bitmap: top-left, top-right, bottom-right, bottom-left (x, y pairs)
    public float[] getCornerPoints() {
        // Without a bitmap, all four corners map to the image of the origin.
        float w = bitmap == null ? 0 : bitmap.getWidth();
        float h = bitmap == null ? 0 : bitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeIfReady(w, h);
    }

    public void placeIfReady(int w, int h) {
        if (placed || bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        // The longer bitmap side is scaled to half the shorter view side. For example, view
        // 1080x1920 and bitmap 400x200 give scale 540/400 = 1.35, a drawn size of 540x270, and an
        // offset of (270, 825).
        float scale = (Math.min(w, h) / 2f) / Math.max(bw, bh);
        matrix.reset();
        matrix.postScale(scale, scale);
        // Applied after the scale, so the offset is in view pixels.
        matrix.postTranslate((w - bw * scale) / 2f, (h - bh * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        placeIfReady(getWidth(), getHeight());
        if (bitmap == null || !placed) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        // Outside edit mode only the bitmap is drawn, with no frame or handles.
        if (!inEdit) {
            return;
        }
        float[] p = getCornerPoints();
        // Edges join the corners in order, so the frame turns with the sticker.
        canvas.drawLine(p[0], p[1], p[2], p[3], framePaint);
        canvas.drawLine(p[2], p[3], p[4], p[5], framePaint);
        canvas.drawLine(p[4], p[5], p[6], p[7], framePaint);
        canvas.drawLine(p[6], p[7], p[0], p[1], framePaint);

        float r = handleRadius;
        // Each glyph reaches 40% of the handle radius out from the handle centre.
        float g = r * 0.4f;

        // delete: red circle with an X
        drawHandle(canvas, p[0], p[1], Color.rgb(229, 57, 53));
        canvas.drawLine(p[0] - g, p[1] - g, p[0] + g, p[1] + g, glyphPaint);
        canvas.drawLine(p[0] - g, p[1] + g, p[0] + g, p[1] - g, glyphPaint);

        // bring to front: blue circle with an up chevron
        drawHandle(canvas, p[2], p[3], Color.rgb(30, 136, 229));
        canvas.drawLine(p[2] - g, p[3] + g * 0.5f, p[2], p[3] - g * 0.5f, glyphPaint);
        canvas.drawLine(p[2], p[3] - g * 0.5f, p[2] + g, p[3] + g * 0.5f, glyphPaint);

        // scale/rotate: green circle with a diagonal arrow line
        drawHandle(canvas, p[4], p[5], Color.rgb(67, 160, 71));
        canvas.drawLine(p[4] - g, p[5] - g, p[4] + g, p[5] + g, glyphPaint);
        canvas.drawLine(p[4] + g, p[5] + g, p[4] + g, p[5], glyphPaint);
        canvas.drawLine(p[4] + g, p[5] + g, p[4], p[5] + g, glyphPaint);
    }

    public void drawHandle(Canvas canvas, float x, float y, int color) {
        handlePaint.setColor(color);
        canvas.drawCircle(x, y, handleRadius, handlePaint);
        canvas.drawCircle(x, y, handleRadius, framePaint);
    }

    public boolean nearPoint(float x, float y, float px, float py) {
        // A hit counts within touchRadius, which is wider than the drawn handle (20dp against
        // 12dp).
        return Math.hypot(x - px, y - py) <= touchRadius;
    }

    /**
     * Maps the touch back into bitmap pixels with the inverse matrix, so the test also works on
     * rotated stickers. A matrix that cannot be inverted reports a miss.
     */
    public boolean insideBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= bitmap.getWidth() && pt[1] <= bitmap.getHeight();
    }

    public void updateCenter() {
        float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        centerX = c[0];
        centerY = c[1];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        placeIfReady(getWidth(), getHeight());
        // Returning false on ACTION_DOWN means this view receives no further events from that
        // gesture.
        if (bitmap == null || !placed) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mode = MODE_NONE;
                // Handles are tested only in edit mode, in the order delete, front, scale, so on a
                // very small sticker the earlier handle wins. Handles are tested before the body,
                // so pressing one never starts a drag.
                if (inEdit) {
                    float[] p = getCornerPoints();
                    if (nearPoint(x, y, p[0], p[1])) {
                        if (listener != null) {
                            listener.onDelete();
                        }
                        // The view does not remove itself; removal is left to the listener.
                        return true;
                    }
                    if (nearPoint(x, y, p[2], p[3])) {
                        // View.bringToFront moves this view to the top of its parent's child order
                        // before the listener is told.
                        bringToFront();
                        if (listener != null) {
                            listener.onBringToFront(this);
                        }
                        return true;
                    }
                    if (nearPoint(x, y, p[4], p[5])) {
                        savedMatrix.set(matrix);
                        updateCenter();
                        // Distance and angle from the centre to the press point are the reference
                        // that later moves are measured against.
                        startDistance = (float) Math.hypot(x - centerX, y - centerY);
                        startAngle = angle(centerX, centerY, x, y);
                        mode = MODE_HANDLE;
                        return true;
                    }
                }
                if (insideBitmap(x, y)) {
                    if (listener != null) {
                        listener.onSelected(this);
                    }
                    savedMatrix.set(matrix);
                    downX = x;
                    downY = y;
                    mode = MODE_DRAG;
                    return true;
                }
                // A touch outside the bitmap is not consumed, so the parent can offer it to other
                // children.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mode == MODE_DRAG) {
                    // The whole offset from the press point is applied to the snapshot, so the
                    // sticker follows the finger without drift.
                    matrix.set(savedMatrix);
                    matrix.postTranslate(x - downX, y - downY);
                    invalidate();
                } else if (mode == MODE_HANDLE) {
                    float distance = (float) Math.hypot(x - centerX, y - centerY);
                    // For example, startDistance 100, a current distance of 150 and an angle
                    // change from 0 to 30 degrees give scale 1.5 and a 30-degree turn.
                    transformAboutCenter(distance, angle(centerX, centerY, x, y));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    public void transformAboutCenter(float distance, float angle) {
        // A touch exactly on the centre would give a zero scale, and a zero start distance would
        // make the division fail, so either case leaves the matrix unchanged.
        if (startDistance <= 0f || distance <= 0f) {
            return;
        }
        float scale = distance / startDistance;
        matrix.set(savedMatrix);
        // Scale and rotation both pivot on the centre taken at the press, so that point stays
        // where it is.
        matrix.postScale(scale, scale, centerX, centerY);
        matrix.postRotate(angle - startAngle, centerX, centerY);
        invalidate();
    }

    public static float angle(float fromX, float fromY, float toX, float toY) {
        // Degrees in the range -180 to 180, with y growing downward, so positive values turn
        // clockwise on screen; (0,0) to (0,10) gives 90. Crossing the boundary, 170 to -170 yields
        // -340, which is the same turn as 20.
        return (float) Math.toDegrees(Math.atan2(toY - fromY, toX - fromX));
    }
}
