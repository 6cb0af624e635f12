/*
 * Lets the user trace a free-form outline over a bitmap with one finger, while pinch and drag
 * gestures zoom and pan the image. It also copies the area around the touch into a preview image.
 * A single touch listener passes every event to the scale detector and records outline points into
 * the shared static points list until the trace closes near its start. The same listener converts
 * each touch into bitmap coordinates through the cached matrix values. onMeasure fits the drawable
 * once, and onDraw paints the stored bitmap and the dashed outline. initDrawing has to run before
 * layout and touches, because updateBrushScale and the touch handling use the paints and paths it
 * creates.
 */
package app.editor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.ixrebex.traditional.couple.photosuit.editor.Free_Crop_Activity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"AppCompatCustomView"})
public class CropDrawView extends ImageView {
    // Ratio from source-bitmap pixels to screen pixels, multiplied by zoom. It is static, so every
    // instance shares the value last set by updateBrushScale.
    public static float strokeScale;
    public Paint brushPaint;
    public Bitmap bitmap;
    public BitmapShader brushShader;
    public Bitmap cropBitmap;
    public Canvas cropCanvas;
    public Rect cropRect;
    public Paint dashPaint;
    public Point endPoint;
    // Compared with the measured width and height in onMeasure, then overwritten with the height.
    public int lastHeight;
    public Bitmap sourceBitmap;
    // The current stroke in view coordinates; imagePath records the same stroke in bitmap
    // coordinates.
    public Path tracePath;
    public Paint outlinePaint;
    // A brush-sized circle at the current touch point, rebuilt on each down and move while
    // painting.
    public Path circlePath;
    public Path imagePath;
    public Paint fillPaint;
    // Displayed size of the image after the fit in onMeasure, before any zoom.
    public float imageHeight;
    public float imageWidth;
    // The touch point mapped into bitmap coordinates by undoing the matrix translation and scale.
    public float imageX;
    public float imageY;
    public Paint maskPaint;
    public int viewHeight;
    public int viewWidth;

    // Outline vertices in raw view coordinates. The list is static, so all instances share it, and
    // each constructor clears it.
    public static List<Point> points;

    // Previous touch point, used as the origin of each pan delta.
    public PointF lastTouch = new PointF();
    // Touch position moved 30 px above the fingertip, so the working point is not hidden under the
    // finger.
    public PointF touchPoint = new PointF();
    public boolean drawing = false;
    // onScale keeps zoom between minZoom and maxZoom.
    public float maxZoom = 5;
    public float minZoom = 1;
    // Gesture state: a pinch sets 2, or 3 if the value was 1 or 3. A pointer-up in state 2 resets
    // it to 0. While it is 1 or 3, touches pan instead of paint.
    public int mode = 0;
    public float zoom;
    public boolean sized;
    public boolean withinBounds;
    // Holds the first point of the outline, which the later points are tested against to close the
    // shape.
    public Point lastPoint;
    // Pointer count of the previous event. A pan applies only when this and the current count are
    // both 1.
    public int prevPointerCount;
    public int pointerCount;
    public boolean hasLastPoint;
    // True until the outline closes; once false, touches no longer add points or paint.
    public boolean collecting;
    // Brush size in bitmap units; multiplied by strokeScale to get the on-screen width.
    public float brushWidth;
    // Where the current touch went down, used for tap detection on release.
    public PointF downPoint;

    public ScaleGestureDetector scaleDetector;
    public Matrix imageMatrix;
    // Cached matrix entries in the standard layout: 0 scale x, 2 translate x, 4 scale y, 5
    // translate y.
    public float[] matrixValues;

    // Constructor
    public CropDrawView(Context context, Bitmap bitmap) {
        super(context);
        this.sized = false;
        this.brushWidth = 100.0f;
        this.zoom = 1.0f;
        this.prevPointerCount = -1;
        this.pointerCount = -1;
        this.downPoint = new PointF();
        this.lastPoint = null;
        this.hasLastPoint = false;
        this.collecting = true;
        this.endPoint = null;
        this.bitmap = bitmap;
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Anti-aliased dashed stroke, 10 px on and 20 px off at 5 px width, used for the outline
        // in onDraw.
        this.dashPaint = new Paint(1);
        this.dashPaint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 20.0f}, 0.0f));
        this.dashPaint.setStrokeWidth(5.0f);
        this.dashPaint.setColor(-1);
        points = new ArrayList<>();
        this.hasLastPoint = false;
        super.setClickable(true);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.imageMatrix = new Matrix();
        this.matrixValues = new float[9];
        setImageMatrix(this.imageMatrix);
        // MATRIX scale type makes imageMatrix alone decide where the drawable is placed.
        setScaleType(ImageView.ScaleType.MATRIX);
        setOnTouchListener(new TouchListener());
        this.withinBounds = true;
        // The drawing cache supplies the snapshot that drawStrokeToCrop copies into the preview.
        setDrawingCacheEnabled(true);
    }

    // Fits the drawable once. On the first measure with non-zero width and height, it records
    // lastHeight. If zoom is still 1 and the drawable has a size, it scales the drawable uniformly
    // to fit and centres it. sized then stays true, so later measures change nothing, even if no
    // drawable was present.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!this.sized) {
            this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            int previousHeight = this.lastHeight;
            int width = this.viewWidth;
            if ((previousHeight != width || previousHeight != this.viewHeight) && width != 0) {
                int height = this.viewHeight;
                if (height != 0) {
                    this.lastHeight = height;
                    if (this.zoom == 1.0f) {
                        Drawable drawable = getDrawable();
                        if (!(drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)) {
                            int drawableWidth = drawable.getIntrinsicWidth();
                            int drawableHeight = drawable.getIntrinsicHeight();
                            float scaleX = ((float) this.viewWidth) / ((float) drawableWidth);
                            float scaleY = ((float) this.viewHeight) / ((float) drawableHeight);
                            // Example: a 1080x1920 view and a 2000x1000 drawable give scaleX 0.54
                            // and scaleY 1.92. The smaller value, 0.54, shows the image at
                            // 1080x540, leaving 1380 px spare vertically, so the image moves down
                            // 690.
                            float scale = Math.min(scaleX, scaleY);
                            this.imageMatrix.setScale(scale, scale);
                            float redundantXSpace = ((float) this.viewWidth) - (((float) drawableWidth) * scale);
                            float redundantYSpace = ((float) this.viewHeight) - (((float) drawableHeight) * scale);
                            float redundantXSpace2 = redundantXSpace / 2.0f;
                            float redundantYSpace2 = redundantYSpace / 2.0f;
                            this.imageMatrix.postTranslate(redundantXSpace2, redundantYSpace2);
                            this.imageHeight = ((float) this.viewHeight) - (redundantYSpace2 * 2.0f);
                            this.imageWidth = ((float) this.viewWidth) - (redundantXSpace2 * 2.0f);
                            setImageMatrix(this.imageMatrix);
                            this.imageMatrix.getValues(this.matrixValues);
                            this.imageMatrix.getValues(this.matrixValues);
                            float[] values = this.matrixValues;
                            float transX = values[2];
                            float transY = values[5];
                            // With the example numbers, transX 0 lies in [0, 0] and transY 690
                            // lies in [0, 1380], so both deltas are zero. A shift happens only
                            // when an offset falls outside its range.
                            float deltaX = clampOffset(transX, (float) this.viewWidth, this.imageWidth * this.zoom);
                            float deltaY = clampOffset(transY, (float) this.viewHeight, this.imageHeight * this.zoom);
                            if (!(deltaX == 0.0f && deltaY == 0.0f)) {
                                this.imageMatrix.postTranslate(deltaX, deltaY);
                            }
                            // Refreshed so touch conversion uses the final matrix.
                            // updateBrushScale reads the imageHeight just set.
                            this.imageMatrix.getValues(this.matrixValues);
                            updateBrushScale();
                        }
                    }
                    this.sized = true;
                }
            }
        }
    }

    // True when point1 lies within 3 px of point2 and enough points have been collected
    public final boolean isStartNear(Point point1, Point point2) {
        return (point2.y - 3) < point1.y && point1.y < (point2.y + 3) && (point2.x - 3) < point1.x && point1.x < (point2.x + 3) && points.size() >= 10;
    }

    // Pinch zoom: keeps zoom inside its limits and scales imageMatrix by the factor actually
    // applied.
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {


        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float prevZoom = CropDrawView.this.zoom;
            CropDrawView.this.zoom *= scaleFactor;
            // Example: zoom 4 and factor 1.5 give 6, which is above 5. zoom becomes 5 and the
            // factor becomes 5/4 = 1.25, so the matrix scales only as far as the clamp allows.
            if (CropDrawView.this.zoom > CropDrawView.this.maxZoom) {
                CropDrawView.this.zoom = CropDrawView.this.maxZoom;
                scaleFactor = CropDrawView.this.maxZoom / prevZoom;
            } else if (CropDrawView.this.zoom < CropDrawView.this.minZoom) {
                CropDrawView.this.zoom = CropDrawView.this.minZoom;
                scaleFactor = CropDrawView.this.minZoom / prevZoom;
            }
            // While the scaled image does not exceed the view in width or height, it scales about
            // the view centre; otherwise it scales about the pinch focus.
            if (CropDrawView.this.imageWidth * CropDrawView.this.zoom <= ((float) CropDrawView.this.viewWidth) || CropDrawView.this.imageHeight * CropDrawView.this.zoom <= ((float) CropDrawView.this.viewHeight)) {
                CropDrawView.this.imageMatrix.postScale(scaleFactor, scaleFactor, (float) (CropDrawView.this.viewWidth / 2), (float) (CropDrawView.this.viewHeight / 2));
            } else {
                CropDrawView.this.imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            }
            // The matrix reaches the view through setImageMatrix at the end of onTouch, which is
            // where this detector is driven.
            CropDrawView.this.imageMatrix.getValues(CropDrawView.this.matrixValues);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            Free_Crop_Activity.previewImage.setVisibility(View.INVISIBLE);
            if (CropDrawView.this.mode == 1 || CropDrawView.this.mode == 3) {
                CropDrawView.this.mode = 3;
            } else {
                CropDrawView.this.mode = 2;
            }
            CropDrawView.this.drawing = false;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            CropDrawView.this.brushWidth = 51.0f / CropDrawView.this.zoom;
            CropDrawView.this.updateBrushScale();
        }
    }

    class TouchListener implements View.OnTouchListener {

        public TouchListener() {
        }

        /**
         * Handles every touch event: outline collection first, then the scale detector, then
         * painting or panning by action, and finally applying the matrix.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Point point = new Point();
            point.x = (int) event.getX();
            point.y = (int) event.getY();
            // Each event adds its point until one lands near the start after at least 10 points.
            // Then the start is appended to close the shape and collection stops.
            if (CropDrawView.this.collecting) {
                if (!CropDrawView.this.hasLastPoint || !CropDrawView.isNearStartOf(CropDrawView.this, CropDrawView.this.lastPoint, point)) {
                    CropDrawView.points.add(point);
                } else {
                    CropDrawView.points.add(CropDrawView.this.lastPoint);
                    CropDrawView.this.collecting = false;
                }
                if (!CropDrawView.this.hasLastPoint) {
                    CropDrawView.this.lastPoint = point;
                    CropDrawView.this.hasLastPoint = true;
                }
            }
            CropDrawView.this.invalidate();
            // The detector runs before the action switch, so a pinch that begins on this event has
            // already set mode and cleared drawing.
            CropDrawView.this.scaleDetector.onTouchEvent(event);
            CropDrawView.this.pointerCount = event.getPointerCount();
            CropDrawView.this.touchPoint = new PointF(event.getX(), event.getY() - 30.0f);
            // Example: scale 0.54, translate y 690 and touchPoint.y 960 give (960 - 690) / 0.54 =
            // 500 bitmap pixels.
            CropDrawView.this.imageY = (CropDrawView.this.touchPoint.y - CropDrawView.this.matrixValues[5]) / CropDrawView.this.matrixValues[4];
            CropDrawView.this.imageX = (CropDrawView.this.touchPoint.x - CropDrawView.this.matrixValues[2]) / CropDrawView.this.matrixValues[0];
            // Action codes follow MotionEvent: 0 down, 2 move, 1 up, 6 pointer up.
            int action = event.getAction();
            if (action == 0) {
                if (CropDrawView.this.collecting) {
                    // Sets the stroke and blur to screen scale, and aligns the shader with
                    // imageMatrix so it samples the source pixels that are displayed under the
                    // touch.
                    CropDrawView.this.brushPaint.setStrokeWidth(CropDrawView.this.brushWidth * CropDrawView.strokeScale);
                    CropDrawView.this.brushPaint.setMaskFilter(new BlurMaskFilter(30.0f * CropDrawView.strokeScale, BlurMaskFilter.Blur.NORMAL));
                    CropDrawView.this.brushPaint.getShader().setLocalMatrix(CropDrawView.this.imageMatrix);
                    CropDrawView.this.lastTouch.set(CropDrawView.this.touchPoint);
                    CropDrawView.this.downPoint.set(CropDrawView.this.lastTouch);
                    if (!(CropDrawView.this.mode == 1 || CropDrawView.this.mode == 3)) {
                        CropDrawView.this.drawing = true;
                        Free_Crop_Activity.previewImage.setVisibility(View.VISIBLE);
                    }
                    CropDrawView.this.circlePath.reset();
                    CropDrawView.this.circlePath.moveTo(CropDrawView.this.touchPoint.x, CropDrawView.this.touchPoint.y);
                    // Example: brushWidth 100 and strokeScale 0.54 give a circle of radius 27 px.
                    CropDrawView.this.circlePath.addCircle(CropDrawView.this.touchPoint.x, CropDrawView.this.touchPoint.y, (CropDrawView.this.brushWidth * CropDrawView.strokeScale) / 2.0f, Path.Direction.CW);
                    CropDrawView.this.imagePath.moveTo(CropDrawView.this.imageX, CropDrawView.this.imageY);
                    CropDrawView.this.tracePath.moveTo(CropDrawView.this.touchPoint.x, CropDrawView.this.touchPoint.y);
                    CropDrawView.this.drawStrokeToCrop();
                }
            } else if (action == 2) {
                if (CropDrawView.this.collecting) {
                    // Painting runs only when a down started it and no pinch mode is active;
                    // otherwise the move pans.
                    if (!(CropDrawView.this.mode == 1 || CropDrawView.this.mode == 3) && CropDrawView.this.drawing) {
                        CropDrawView.this.circlePath.reset();
                        CropDrawView.this.circlePath.moveTo(CropDrawView.this.touchPoint.x, CropDrawView.this.touchPoint.y);
                        CropDrawView.this.circlePath.addCircle(CropDrawView.this.touchPoint.x, CropDrawView.this.touchPoint.y, (CropDrawView.this.brushWidth * CropDrawView.strokeScale) / 2.0f, Path.Direction.CW);
                        CropDrawView.this.imagePath.lineTo(CropDrawView.this.imageX, CropDrawView.this.imageY);
                        CropDrawView.this.tracePath.lineTo(CropDrawView.this.touchPoint.x, CropDrawView.this.touchPoint.y);
                        CropDrawView.this.drawStrokeToCrop();
                        // Example: a preview 200 px wide gives a threshold of 260 px.
                        int previewThreshold = (int) (((double) Free_Crop_Activity.previewImage.getWidth()) * 1.3d);
                        if (CropDrawView.this.touchPoint.x > ((float) previewThreshold) || CropDrawView.this.touchPoint.y > ((float) previewThreshold) || !CropDrawView.this.withinBounds) {
                            if (!(CropDrawView.this.touchPoint.x <= ((float) previewThreshold)) || !(CropDrawView.this.touchPoint.y >= ((float) (CropDrawView.this.viewHeight - previewThreshold))) || CropDrawView.this.withinBounds) {
                                CropDrawView.this.withinBounds = false;
                            }
                        } else {
                            CropDrawView.this.withinBounds = false;
                        }
                    } else {
                        // Both counts must be 1, so the first single-finger move after a pinch
                        // only resets lastTouch instead of jumping by the distance the finger
                        // moved.
                        if (CropDrawView.this.prevPointerCount == 1 && CropDrawView.this.pointerCount == 1) {
                            CropDrawView.this.imageMatrix.postTranslate(CropDrawView.this.touchPoint.x - CropDrawView.this.lastTouch.x, CropDrawView.this.touchPoint.y - CropDrawView.this.lastTouch.y);
                        }
                        CropDrawView.this.lastTouch.set(CropDrawView.this.touchPoint.x, CropDrawView.this.touchPoint.y);
                    }
                }
            } else if (action == 1) {
                if (CropDrawView.this.mode == 1) {
                    CropDrawView.this.imageMatrix.getValues(CropDrawView.this.matrixValues);
                }
                // A release within 3 px of the down point on both axes counts as a tap.
                if (((int) Math.abs(CropDrawView.this.touchPoint.y - CropDrawView.this.downPoint.y)) < 3 && ((int) Math.abs(CropDrawView.this.touchPoint.x - CropDrawView.this.downPoint.x)) < 3) {
                    CropDrawView.this.performClick();
                }
                // Restores the unscaled width and blur and an identity shader matrix after a
                // painted stroke.
                if (CropDrawView.this.drawing) {
                    CropDrawView.this.brushPaint.setStrokeWidth(CropDrawView.this.brushWidth);
                    CropDrawView.this.brushPaint.setMaskFilter(new BlurMaskFilter(30.0f, BlurMaskFilter.Blur.NORMAL));
                    CropDrawView.this.brushPaint.getShader().setLocalMatrix(new Matrix());
                }
                CropDrawView.this.endPoint = point;
                // With more than 12 points and a release away from the start, the start is
                // appended to close the outline. With 12 or fewer points, collection continues
                // into the next touch.
                if (CropDrawView.this.collecting && CropDrawView.points.size() > 12 && !CropDrawView.isNearStartOf(CropDrawView.this, CropDrawView.this.lastPoint, CropDrawView.this.endPoint)) {
                    CropDrawView.this.collecting = false;
                    CropDrawView.points.add(CropDrawView.this.lastPoint);
                }
                // Each release hides the preview and clears the stroke paths, so the next down
                // starts new paths.
                Free_Crop_Activity.previewImage.setVisibility(View.INVISIBLE);
                CropDrawView.this.circlePath.reset();
                CropDrawView.this.imagePath.reset();
                CropDrawView.this.tracePath.reset();
                CropDrawView.this.drawing = false;
            } else if (action == 6 && CropDrawView.this.collecting && CropDrawView.this.mode == 2) {
                CropDrawView.this.mode = 0;
            }
            CropDrawView.this.prevPointerCount = CropDrawView.this.pointerCount;
            // Applies any pan or pinch changes made to imageMatrix during this event.
            CropDrawView.this.setImageMatrix(CropDrawView.this.imageMatrix);
            CropDrawView.this.invalidate();
            return true;
        }
    }

    // Returns the translation needed to keep the image offset inside the view
    public float clampOffset(float offset, float viewSize, float imageSize) {
        // The allowed range is [0, view - image] when the image fits and [view - image, 0] when it
        // is larger. The result moves the offset to the nearest end. Example: view 1000 and image
        // 1500 give [-500, 0], so offset 100 returns -100 and offset -700 returns 200.
        float min;
        float max;
        if (imageSize <= viewSize) {
            min = 0.0f;
            max = viewSize - imageSize;
        } else {
            min = viewSize - imageSize;
            max = 0.0f;
        }
        if (offset < min) {
            return (-offset) + min;
        }
        if (offset > max) {
            return (-offset) + max;
        }
        return 0.0f;
    }


    // Creates the paints, paths and preview buffer used by touch handling. It copies currentBitmap
    // into a mutable ARGB_8888 bitmap for the brush shader to sample.
    public void initDrawing() {
        this.sourceBitmap = Free_Crop_Activity.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.tracePath = new Path();
        this.circlePath = new Path();
        this.outlinePaint = new Paint(1);
        this.imagePath = new Path();
        this.outlinePaint.setColor(-65536);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(5.0f);
        this.brushPaint = new Paint(1);
        this.brushPaint.setStyle(Paint.Style.STROKE);
        this.brushPaint.setStrokeWidth(this.brushWidth);
        this.brushPaint.setStrokeCap(Paint.Cap.ROUND);
        this.brushPaint.setStrokeJoin(Paint.Join.ROUND);

        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(-1);

        // Type 1 is a software layer.
        setLayerType(1, (Paint) null);
        this.maskPaint = new Paint();
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A 100x100 buffer, reused for every preview update.
        this.cropBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        this.cropCanvas = new Canvas(this.cropBitmap);
        this.cropRect = new Rect(0, 0, 100, 100);
        // CLAMP extends the edge pixels when the shader samples outside the bitmap.
        this.brushShader = new BitmapShader(this.sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.brushPaint.setShader(this.brushShader);
        new Paint(this.brushPaint);
    }

    // Copies the area around the touch point into the preview image
    public void drawStrokeToCrop() {
        // Snapshots the view and scales the 200x200 square centred on touchPoint into the 100x100
        // buffer, which halves it. The result is handed to the preview image.
        buildDrawingCache();
        Bitmap viewBitmap = Bitmap.createBitmap(getDrawingCache());
        this.cropCanvas.drawRect(this.cropRect, this.fillPaint);
        this.cropCanvas.drawBitmap(viewBitmap, new Rect(((int) this.touchPoint.x) - 100, ((int) this.touchPoint.y) - 100, ((int) this.touchPoint.x) + 100, ((int) this.touchPoint.y) + 100), this.cropRect, this.maskPaint);
        Free_Crop_Activity.previewImage.setImageBitmap(this.cropBitmap);
        // Releasing the cache after each copy makes the next call build a new snapshot.
        destroyDrawingCache();
    }

    // Reapplies the scaled stroke width. Any exception, such as when brushPaint does not exist
    // yet, is ignored.
    public void updateStrokeWidth() {
        try {
            this.brushPaint.setStrokeWidth(this.brushWidth * strokeScale);
        } catch (Exception e) {
        }
    }

    // Example: a 2000x1000 bitmap on a screenWidth of 1080 gives a ratio of 0.54. At zoom 2,
    // strokeScale is 1.08, brushWidth 100 becomes 108 px and the blur radius becomes 32.4. Bitmaps
    // that are not wider than tall use imageHeight instead.
    public void updateBrushScale() {
        float previewScale;
        if (Free_Crop_Activity.currentBitmap.getWidth() > Free_Crop_Activity.currentBitmap.getHeight()) {
            previewScale = Free_Crop_Activity.screenWidth / ((float) Free_Crop_Activity.currentBitmap.getWidth());
        } else {
            previewScale = this.imageHeight / ((float) Free_Crop_Activity.currentBitmap.getHeight());
        }
        strokeScale = previewScale;
        strokeScale *= this.zoom;
        this.brushPaint.setStrokeWidth(this.brushWidth * strokeScale);
        this.brushPaint.setMaskFilter(new BlurMaskFilter(strokeScale * 30.0f, BlurMaskFilter.Blur.NORMAL));
    }

    // Draws the constructor bitmap at the origin without the image matrix, then the outline. It
    // steps through points two at a time. For five points it moves to p0, draws a quad with
    // control p2 ending at p3, and draws a line to p4, which also becomes endPoint.
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, (Paint) null);
        Path path = new Path();
        boolean flag = true;
        for (int i = 0; i < points.size(); i += 2) {
            Point point = points.get(i);
            if (flag) {
                path.moveTo((float) point.x, (float) point.y);
                flag = false;
            } else if (i < points.size() - 1) {
                Point next = points.get(i + 1);
                path.quadTo((float) point.x, (float) point.y, (float) next.x, (float) next.y);
            } else {
                this.endPoint = points.get(i);
                path.lineTo((float) point.x, (float) point.y);
            }
        }
        canvas.drawPath(path, this.dashPaint);
    }

    // Static forwarder to isStartNear, which the touch listener uses.
    public static boolean isNearStartOf(CropDrawView view, Point point1, Point point2) {
        return view.isStartNear(point1, point2);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBrushScale();
    }
}
