/*
 * Holds an untouched original bitmap and a working copy that touch strokes erase to transparency
 * through PorterDuff CLEAR paints. Each stroke keeps its start point, path and radius in bitmap
 * coordinates, so rebuild can replay the strokes list onto a fresh copy of the original. Undo and
 * reset depend on that replay, while live touches and redo draw straight onto the working copy.
 * Erasing happens only while mode is 0, and a new touch empties the redo list.
 */
package app.editor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.ixrebex.traditional.couple.photosuit.editor.Erase_Activity;

import java.util.ArrayList;
import java.util.List;

// Eraser view of Erase_Activity: shows the bitmap centred and erases it to transparency under the (offset) touch point, with undo/redo/reset.
public class EraserView extends View {
    /**
     * getRadius adds circleSpace to this value; circleSpace 10 gives radius 25 and a stroke 50
     * pixels wide.
     */
    public static final int BASE_RADIUS = 15;

    public Bitmap originalBitmap;
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    public int bitmapWidth;
    public int bitmapHeight;
    public int viewWidth;
    public int viewHeight;
    /**
     * Computed once from the constructor sizes, so a later resize does not re-centre the bitmap.
     * For example, view width 1080 and bitmap width 800 give left 140; a bitmap wider than the
     * view gives a negative value.
     */
    public float left;
    public float top;

    public int mode = 0;
    public int circleSpace = 0;
    /**
     * Moves the erase point and its indicator up from the finger by this many view pixels.
     */
    public int eraseOffset = 0;

    public Paint erasePaint;
    public Paint dotPaint;
    public Paint indicatorPaint;

    /**
     * strokes holds the strokes applied to the working bitmap, oldest first. The last entry of
     * redoStrokes is the next stroke to restore.
     */
    public List<Stroke> strokes = new ArrayList<>();
    public List<Stroke> redoStrokes = new ArrayList<>();
    public Stroke currentStroke;
    public float lastX;
    public float lastY;
    public boolean touching = false;
    public float touchX;
    public float touchY;

    // One erase stroke in bitmap coordinates with the radius it was made with
    public static class Stroke {
        public Path path = new Path();
        public float startX;
        public float startY;
        public float radius;
    }

    public EraserView(Erase_Activity activity, Bitmap bitmap, int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        super(activity);
        this.originalBitmap = bitmap;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.left = (viewWidth - bitmapWidth) / 2f;
        this.top = (viewHeight - bitmapHeight) / 2f;

        // With CLEAR, pixels under the stroke become fully transparent whatever the paint colour.
        // The round cap and join make the stroke ends and bends match the start dot.
        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Fills a disc at the stroke start, so a tap without movement still erases.
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(3);
        indicatorPaint.setColor(Color.RED);

        // Creates the working bitmap and its canvas, which onDraw and onTouchEvent both need.
        rebuild();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCircleSpace(int circleSpace) {
        this.circleSpace = circleSpace;
        invalidate();
    }

    public void setEraseOffset(int eraseOffset) {
        this.eraseOffset = eraseOffset;
        invalidate();
    }

    public float getRadius() {
        return BASE_RADIUS + circleSpace;
    }

    /**
     * Callers must check these first: undo on an empty list calls remove(-1), and redo on an empty
     * list does the same, both throwing IndexOutOfBoundsException.
     */
    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !redoStrokes.isEmpty();
    }

    public void undo() {
        // Cleared pixels cannot be restored in place, so undo replays every remaining stroke onto
        // a fresh copy of the original.
        redoStrokes.add(strokes.remove(strokes.size() - 1));
        rebuild();
    }

    public void redo() {
        Stroke stroke = redoStrokes.remove(redoStrokes.size() - 1);
        strokes.add(stroke);
        // Applying only this stroke is enough, because it is now the last in strokes and the
        // strokes before it are already on the bitmap.
        applyStroke(stroke);
        invalidate();
    }

    public void reset() {
        strokes.clear();
        redoStrokes.clear();
        currentStroke = null;
        touching = false;
        rebuild();
    }

    public Bitmap getBitmap() {
        // Returns a mutable copy, so later erasing does not change a bitmap already handed out.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    // Fresh copy of the original with all recorded strokes replayed
    public void rebuild() {
        // Each call allocates a new full-size bitmap and drops the previous one.
        bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Marks the copy as having alpha, so cleared pixels draw as transparent even when the
        // original was opaque.
        bitmap.setHasAlpha(true);
        bitmapCanvas = new Canvas(bitmap);
        for (Stroke stroke : strokes) {
            applyStroke(stroke);
        }
        invalidate();
    }

    public void applyStroke(Stroke stroke) {
        dotPaint.setColor(Color.TRANSPARENT);
        bitmapCanvas.drawCircle(stroke.startX, stroke.startY, stroke.radius, dotPaint);
        // The stroke width is the diameter, so the replayed path is as wide as the start dot.
        erasePaint.setStrokeWidth(stroke.radius * 2);
        bitmapCanvas.drawPath(stroke.path, erasePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, left, top, null);
        if (touching) {
            // The indicator is drawn in view coordinates at the raised erase point, with the
            // radius current at draw time.
            canvas.drawCircle(touchX, touchY - eraseOffset, getRadius(), indicatorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are still consumed in other modes, so the gesture stays with this view without
        // erasing anything.
        if (mode != 0) return true;
        touchX = event.getX();
        touchY = event.getY();
        // Converts from view to bitmap coordinates. For example, touch (500, 900) with left 140,
        // top 200 and offset 100 gives (360, 600).
        float x = touchX - left;
        float y = touchY - eraseOffset - top;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Starting a new stroke discards redo history, so undone strokes cannot come back
                // after fresh erasing.
                redoStrokes.clear();
                currentStroke = new Stroke();
                currentStroke.startX = x;
                currentStroke.startY = y;
                currentStroke.radius = getRadius();
                currentStroke.path.moveTo(x, y);
                dotPaint.setColor(Color.TRANSPARENT);
                bitmapCanvas.drawCircle(x, y, currentStroke.radius, dotPaint);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no active stroke, such as one arriving after a mode change
                // mid-gesture, is ignored.
                if (currentStroke == null) break;
                currentStroke.path.lineTo(x, y);
                erasePaint.setStrokeWidth(currentStroke.radius * 2);
                // Only the newest segment is drawn live, while the full path is kept for replay in
                // rebuild.
                bitmapCanvas.drawLine(lastX, lastY, x, y, erasePaint);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (currentStroke == null) break;
                // A last segment is added only if the finger moved after the final move event.
                if (x != lastX || y != lastY) {
                    currentStroke.path.lineTo(x, y);
                    erasePaint.setStrokeWidth(currentStroke.radius * 2);
                    bitmapCanvas.drawLine(lastX, lastY, x, y, erasePaint);
                }
                // A cancelled gesture is recorded just like a finished one, so what was already
                // erased stays undoable.
                strokes.add(currentStroke);
                currentStroke = null;
                break;
        }
        invalidate();
        return true;
    }
}
