/*
 * Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components), written for this
 * project from its callers: a vertical axis, labelled on its side of the content. The constructor
 * is the stand-in chart's own.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class YAxis extends AxisBase {

    private final boolean rightSide;
    private boolean drawTopYLabelEntry = true;

    /**
     * @param rightSide true for the axis labelled on the right of the content
     */
    public YAxis(boolean rightSide) {
        this.rightSide = rightSide;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }

    @Override
    boolean drawLabel(int index, int count) {
        return drawTopYLabelEntry || index < count - 1;
    }

    @Override
    float[] visibleEnds(RectF content) {
        return new float[]{content.left, content.bottom, content.left, content.top};
    }

    @Override
    float axisValue(float[] points, int i) {
        return points[2 * i + 1];
    }

    @Override
    float toPixel(float value, Matrix valueToPixel) {
        float[] point = {0f, value};
        valueToPixel.mapPoints(point);
        return point[1];
    }

    @Override
    void drawGridLine(Canvas canvas, RectF content, float pixel, Paint paint) {
        canvas.drawLine(content.left, pixel, content.right, pixel, paint);
    }

    @Override
    void drawLimitLine(Canvas canvas, RectF content, LimitLine line, float pixel) {
        line.drawHorizontal(canvas, content, pixel);
    }

    @Override
    void drawLabel(Canvas canvas, RectF content, String label, float pixel, Paint paint) {
        float gap = 4f * density();
        float y = pixel + paint.getTextSize() / 3f;
        if (rightSide) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, content.right + gap, y, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(label, content.left - gap, y, paint);
        }
    }
}
