/*
 * Stand-in for MPAndroidChart's LimitLine (com.github.mikephil.charting.components), written for
 * this project from its callers: a line at one value of an axis, with a label. Its axis draws it.
 */
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

public class LimitLine {

    /**
     * The library's enum also has RIGHT_TOP, which this stub does not offer.
     */
    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
    }

    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    /**
     * Plain red is the default here; the library's default limit line color is rgb(237, 91, 91).
     */
    private int lineColor = Color.RED;
    private int textColor = Color.BLACK;
    private float textSize = 10f;
    private DashPathEffect dashEffect;
    /**
     * RIGHT_BOTTOM is the default here, whereas the library's limit line defaults to RIGHT_TOP.
     */
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_BOTTOM;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /**
     * Any width is kept here; the library clamps it to the range 0.2 to 12 before converting it to
     * pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }

    float getLimit() {
        return limit;
    }

    /**
     * Draws the line across the content at pixel x (a limit of the x axis), label beside it.
     */
    void drawVertical(Canvas canvas, RectF content, float px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        Paint paint = linePaint(density);
        canvas.drawLine(px, content.top, px, content.bottom, paint);
        if (label == null || label.isEmpty())
            return;
        Paint text = textPaint(density);
        float gap = 4f * density;
        switch (labelPosition) {
            case LEFT_TOP:
                text.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, px - gap, content.top + text.getTextSize() + gap, text);
                break;
            case LEFT_BOTTOM:
                text.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, px - gap, content.bottom - gap, text);
                break;
            default:
                text.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, px + gap, content.bottom - gap, text);
                break;
        }
    }

    /**
     * Draws the line across the content at pixel y (a limit of the y axis), label above or below.
     */
    void drawHorizontal(Canvas canvas, RectF content, float py) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        Paint paint = linePaint(density);
        canvas.drawLine(content.left, py, content.right, py, paint);
        if (label == null || label.isEmpty())
            return;
        Paint text = textPaint(density);
        float gap = 4f * density;
        switch (labelPosition) {
            case LEFT_TOP:
                text.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, content.left + gap, py - gap, text);
                break;
            case LEFT_BOTTOM:
                text.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, content.left + gap, py + text.getTextSize() + gap, text);
                break;
            default:
                text.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, content.right - gap, py + text.getTextSize() + gap, text);
                break;
        }
    }

    private Paint linePaint(float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth * density);
        paint.setPathEffect(dashEffect);
        return paint;
    }

    private Paint textPaint(float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize * density);
        return paint;
    }
}
