/*
 * Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components), written for
 * this project from its callers: the range, grid, labels and limit lines of one chart axis.
 * The public draw and calculate methods are the stand-in chart's own; the project does not call
 * them.
 */
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase {

    private final ArrayList<LimitLine> limitLines = new ArrayList<LimitLine>();
    private DashPathEffect gridDashEffect;
    private boolean customMinimum;
    private boolean customMaximum;
    private float axisMinimum = 0f;
    private float axisMaximum = 1f;
    private IAxisValueFormatter valueFormatter;
    private int textColor = Color.DKGRAY;
    private boolean enabled = true;
    private boolean drawGridLines = true;
    private boolean drawGridLinesBehindData = true;
    private int labelCount = 6;

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    /**
     * The axis' own list: removing from it removes the line from the axis.
     */
    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        drawGridLinesBehindData = enabled;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    /**
     * Takes the range of the data for the ends of the axis that were not set, and widens an empty
     * range so the axis still has a length.
     */
    public void calculate(float dataMin, float dataMax) {
        if (!customMinimum)
            axisMinimum = dataMin;
        if (!customMaximum)
            axisMaximum = dataMax;
        if (axisMaximum <= axisMinimum) {
            if (!customMaximum)
                axisMaximum = axisMinimum + 1f;
            else if (!customMinimum)
                axisMinimum = axisMaximum - 1f;
        }
    }

    /**
     * Draws the grid lines when they belong to this pass: the pass before the data
     * (dataDrawn false) or the one after it.
     */
    public void drawGridLines(Canvas canvas, RectF content, Matrix valueToPixel, boolean dataDrawn) {
        if (!enabled || !drawGridLines || dataDrawn == drawGridLinesBehindData)
            return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(density());
        paint.setPathEffect(gridDashEffect);
        float[] values = labelValues(content, valueToPixel);
        for (float value : values)
            drawGridLine(canvas, content, toPixel(value, valueToPixel), paint);
    }

    public void drawLimitLines(Canvas canvas, RectF content, Matrix valueToPixel) {
        canvas.save();
        canvas.clipRect(content);
        for (LimitLine line : limitLines)
            drawLimitLine(canvas, content, line, toPixel(line.getLimit(), valueToPixel));
        canvas.restore();
    }

    public void drawLabels(Canvas canvas, RectF content, Matrix valueToPixel) {
        if (!enabled)
            return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(10f * density());
        float[] values = labelValues(content, valueToPixel);
        for (int i = 0; i < values.length; i++) {
            if (!drawLabel(i, values.length))
                continue;
            drawLabel(canvas, content, formatLabel(values[i]), toPixel(values[i], valueToPixel), paint);
        }
    }

    /**
     * The values of the labels (and grid lines): labelCount values spread evenly over the part of
     * the axis that is in view.
     */
    private float[] labelValues(RectF content, Matrix valueToPixel) {
        Matrix pixelToValue = new Matrix();
        if (!valueToPixel.invert(pixelToValue))
            return new float[0];
        float[] ends = visibleEnds(content);
        pixelToValue.mapPoints(ends);
        float from = Math.min(axisValue(ends, 0), axisValue(ends, 1));
        float to = Math.max(axisValue(ends, 0), axisValue(ends, 1));
        from = Math.max(from, axisMinimum);
        to = Math.min(to, axisMaximum);
        int count = Math.max(1, labelCount);
        if (to < from)
            return new float[0];
        float[] values = new float[count];
        for (int i = 0; i < count; i++)
            values[i] = count == 1 ? from : from + (to - from) * i / (count - 1);
        return values;
    }

    private String formatLabel(float value) {
        if (valueFormatter != null)
            return valueFormatter.getFormattedValue(value, this);
        if (value == (long) value)
            return Long.toString((long) value);
        return String.format("%.2f", value);
    }

    static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** Whether the label at index (of count) is drawn. */
    boolean drawLabel(int index, int count) {
        return true;
    }

    /** The two content corners, as points, whose values bound the part of the axis in view. */
    abstract float[] visibleEnds(RectF content);

    /** The coordinate of point i (0 or 1) of the points that goes along this axis. */
    abstract float axisValue(float[] points, int i);

    /** The pixel coordinate along this axis of an axis value. */
    abstract float toPixel(float value, Matrix valueToPixel);

    abstract void drawGridLine(Canvas canvas, RectF content, float pixel, Paint paint);

    abstract void drawLimitLine(Canvas canvas, RectF content, LimitLine line, float pixel);

    abstract void drawLabel(Canvas canvas, RectF content, String label, float pixel, Paint paint);
}
