/*
 * Draws a ring chart. setParts stores the counts and turns them into sweep angles, and onDraw
 * strokes each segment clockwise from the top, with a one-degree gap after it and a fading alpha.
 * The paints and stroke width exist only after onSizeChanged has run. With no counts, or with
 * counts that are all zero, it draws one full ring at half alpha.
 */
package com.solderia.messenger.seven.wd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieView extends View {
    private float startAngle = -90f;
    private float sweepGap = 1;
    /**
     * Only the color bits count, because applyAlpha replaces the top byte.
     */
    private int baseColor = 0x07566BEE;

    private RectF arcRect;
    private Paint strokePaint;
    private Paint fillPaint;

    private int diameter;
    private int width;
    private int height;
    private int strokeWidth;

    private float[] angles;
    private long[] values;

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int applyAlpha(int color, float alpha) {
        // For alpha 0.5, 255 * 0.5 = 127.5 truncates to 127, which goes into the top byte over the
        // kept RGB bits.
        return color & 0x00FFFFFF | ((int) (255 * alpha) << 24);
    }

    private void initSize() {
        initPaints();
    }

    private void drawGap(Canvas canvas) {
        // The gap in the ring comes from advancing startAngle without stroking; this white fill
        // covers only that span inside arcRect.
        canvas.drawArc(arcRect, startAngle, sweepGap, false, fillPaint);
        startAngle += sweepGap;
    }

    private void drawSegment(Canvas canvas, float angle, int color) {
        strokePaint.setColor(color);
        // Insetting by the full stroke width leaves a margin of half a width, since a stroke is
        // centred on the arc.
        arcRect.set(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        canvas.drawArc(arcRect, startAngle, angle, false, strokePaint);
        startAngle += angle;
    }

    private void initPaints() {
        arcRect = new RectF();
        // A view 400 px on its shorter side gets a 50 px ring.
        strokeWidth = (int) (1f * diameter / 8);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
    }

    private void computeAngles() {
        angles = new float[values.length];
        long sum = 0;
        for (long value : values) {
            sum += value;
        }

        float total = 360 - values.length * sweepGap;

        for (int i = 0; i < angles.length; i++) {
            // Values {1, 1, 2} give a sum of 4 and a total of 357, so the angles are 89.25, 89.25
            // and 178.5.
            angles[i] = 1f * values[i] / sum * total;
        }
    }

    private boolean allZero() {
        for (long value : values) {
            if (value != 0) return false;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values != null && !allZero()) {
            // Reset on each frame because the draw helpers advance startAngle.
            startAngle = -90;
            // Three segments give a step of 0.25, so the alphas are 1, 0.75 and 0.5, and the alpha
            // never reaches 0.
            float step = 1f / (angles.length + 1);
            float alpha = 1;
            for (float angle : angles) {
                drawSegment(canvas, angle, applyAlpha(baseColor, alpha));
                drawGap(canvas);
                alpha -= step;
            }
        } else {
            drawSegment(canvas, 360, applyAlpha(baseColor, 0.5f));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Only the stroke width follows the shorter side. The arc rect uses both sides, so a
        // non-square view draws an oval.
        diameter = Math.min(width, height);
        initSize();
    }

    public void setParts(long[] counts) {
        // An empty array becomes four equal parts.
        this.values = counts.length == 0 ? new long[]{1, 1, 1, 1} : counts;
        computeAngles();
        invalidate();
    }
}
