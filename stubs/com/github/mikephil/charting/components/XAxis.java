/*
 * Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), written for this
 * project from its callers: the horizontal axis, labelled below the content.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class XAxis extends AxisBase {

    /**
     * Only BOTTOM exists here; the library also offers TOP, BOTH_SIDED, TOP_INSIDE and
     * BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private float labelRotationAngle;

    /**
     * The position is only stored; drawLabel always places labels below the content, whatever is
     * set.
     */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    @Override
    float[] visibleEnds(RectF content) {
        return new float[]{content.left, content.top, content.right, content.top};
    }

    @Override
    float axisValue(float[] points, int i) {
        return points[2 * i];
    }

    @Override
    float toPixel(float value, Matrix valueToPixel) {
        float[] point = {value, 0f};
        valueToPixel.mapPoints(point);
        return point[0];
    }

    @Override
    void drawGridLine(Canvas canvas, RectF content, float pixel, Paint paint) {
        canvas.drawLine(pixel, content.top, pixel, content.bottom, paint);
    }

    @Override
    void drawLimitLine(Canvas canvas, RectF content, LimitLine line, float pixel) {
        line.drawVertical(canvas, content, pixel);
    }

    @Override
    void drawLabel(Canvas canvas, RectF content, String label, float pixel, Paint paint) {
        float y = content.bottom + 4f * density() + paint.getTextSize();
        if (labelRotationAngle < 0)
            paint.setTextAlign(Paint.Align.RIGHT);
        else if (labelRotationAngle > 0)
            paint.setTextAlign(Paint.Align.LEFT);
        else
            paint.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        canvas.rotate(labelRotationAngle, pixel, y);
        canvas.drawText(label, pixel, y, paint);
        canvas.restore();
    }
}
