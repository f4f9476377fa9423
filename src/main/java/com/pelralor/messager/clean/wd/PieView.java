package com.pelralor.messager.clean.wd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieView extends View {

    private float gap = 1f, startAngle;
    private int baseColor = 123104238, size, width, height;
    private int strokeWidth;
    private Paint strokePaint, basePaint;
    private float[] sweepAngles;
    private long[] values;

    private RectF bounds;

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int withAlpha(int color, float alpha) {
        return color & 0x00FFFFFF
                | (((int) (alpha * 255.0f)) << 24);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startAngle = -90;
    }

    private void initGeometry() {
        initPaints();
    }

    private void drawBaseArc(Canvas canvas) {
        canvas.drawArc(bounds, startAngle, gap, false, basePaint);
        startAngle += gap;
    }

    private void drawSlice(Canvas canvas, float sweep, int color) {
        strokePaint.setColor(color);
        bounds.set(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        canvas.drawArc(bounds, startAngle, sweep, false, strokePaint);
        startAngle += sweep;
    }

    private void initPaints() {
        bounds = new RectF();
        strokeWidth = (int) (size * (1.0f / 8));
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setColor(Color.WHITE);
    }

    // Each part gets its share of the circle minus one gap per part
    private void computeAngles() {
        sweepAngles = new float[values.length];
        long sum = 0;
        for (long v : values) sum += v;
        float total = 360f - values.length * gap;
        for (int i = 0; i < sweepAngles.length; i++) {
            sweepAngles[i] = 1.0f * values[i] / sum * total;
        }
    }

    private boolean allZero() {
        for (long v : values) if (v != 0) return false;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == values || allZero()) {
            drawSlice(canvas, 360f, withAlpha(baseColor, 0.5f));
            return;
        }
        startAngle = -90;
        float alpha = 1.0f;
        float step = 1.0f / (sweepAngles.length + 1);

        for (float sweep : sweepAngles) {
            drawSlice(canvas, sweep, withAlpha(baseColor, alpha));
            drawBaseArc(canvas);
            alpha -= step;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        size = Math.min(width, height);
        initGeometry();
    }

    public void setParts(long[] parts) {
        values = 0 == parts.length ? new long[]{1L, 1L, 1L, 1L} : parts;
        computeAngles();
        invalidate();
    }

}
