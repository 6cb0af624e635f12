// Stand-in for the QuadFlask colour picker's ColorPickerView (obfuscated as d.e.a.e_2): a wheel of
// colour dots (hue by angle, saturation by radius, full brightness) that selects the dot nearest a touch.
package d.e.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class e_2 extends View {

    /** Wheel type: FLOWER dots grow towards the rim. */
    public enum a_2 {
        FLOWER
    }

    private static class Dot {
        final float x;
        final float y;
        final float radius;
        final int color;

        Dot(float x, float y, float radius, int color) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
        }
    }

    private final List<g> listeners = new ArrayList<>();
    private final List<Dot> dots = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private float selectedX;
    private float selectedY;

    public e_2(Context context) {
        super(context);
        dotPaint.setStyle(Paint.Style.FILL);
        markerPaint.setStyle(Paint.Style.STROKE);
    }

    public void setDensity(int density) {
        this.density = Math.max(1, density);
        buildDots();
        invalidate();
    }

    /** Adds an on-colour-changed listener. */
    public void a(g listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Selects the given colour; the marker goes where its hue and saturation lie on the wheel. */
    public void setSelectedColor(int color) {
        selectedColor = color;
        placeMarkerForColor();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (280 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildDots();
        placeMarkerForColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Dot dot : dots) {
            dotPaint.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, dot.radius, dotPaint);
        }
        if (dots.isEmpty()) {
            return;
        }
        float markerRadius = ringStep() * 0.5f;
        dotPaint.setColor(selectedColor);
        canvas.drawCircle(selectedX, selectedY, markerRadius, dotPaint);
        markerPaint.setStrokeWidth(markerRadius * 0.3f);
        markerPaint.setColor(Color.WHITE);
        canvas.drawCircle(selectedX, selectedY, markerRadius, markerPaint);
        markerPaint.setStrokeWidth(markerRadius * 0.1f);
        markerPaint.setColor(Color.BLACK);
        canvas.drawCircle(selectedX, selectedY, markerRadius * 1.15f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        Dot nearest = null;
        float best = Float.MAX_VALUE;
        for (Dot dot : dots) {
            float dx = dot.x - event.getX();
            float dy = dot.y - event.getY();
            float d = dx * dx + dy * dy;
            if (d < best) {
                best = d;
                nearest = dot;
            }
        }
        if (nearest == null) {
            return true;
        }
        selectedColor = nearest.color;
        selectedX = nearest.x;
        selectedY = nearest.y;
        invalidate();
        for (g listener : listeners) {
            listener.a(selectedColor);
        }
        return true;
    }

    /** Distance between rings; the outer dots keep half a step free to the edge. */
    private float ringStep() {
        return Math.min(getWidth(), getHeight()) / 2f / (density - 0.5f);
    }

    private void buildDots() {
        dots.clear();
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float step = ringStep();
        for (int ring = 0; ring < density; ring++) {
            float radius = ring * step;
            float saturation = density > 1 ? ring / (float) (density - 1) : 0f;
            float dotRadius = step * (0.25f + 0.25f * saturation);
            int count = ring == 0 ? 1 : Math.max(1, Math.round((float) (2 * Math.PI * radius / step)));
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                float hue = (float) Math.toDegrees(angle);
                int color = Color.HSVToColor(new float[] {hue, saturation, 1f});
                dots.add(new Dot(cx + (float) (radius * Math.cos(angle)),
                        cy + (float) (radius * Math.sin(angle)), dotRadius, color));
            }
        }
    }

    private void placeMarkerForColor() {
        float[] hsv = new float[3];
        Color.colorToHSV(selectedColor, hsv);
        double angle = Math.toRadians(hsv[0]);
        float radius = hsv[1] * ringStep() * (density - 1);
        selectedX = getWidth() / 2f + (float) (radius * Math.cos(angle));
        selectedY = getHeight() / 2f + (float) (radius * Math.sin(angle));
    }
}
