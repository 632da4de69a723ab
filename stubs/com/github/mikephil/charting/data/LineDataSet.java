/*
 * Stand-in for MPAndroidChart's LineDataSet (com.github.mikephil.charting.data), written for this
 * project from its callers: the entries of one line and how it is drawn. The public getValues,
 * draw and drawHighlight are the stand-in chart's own; the project does not call them. The
 * legend-form and icon settings are only held, as the stand-in chart draws neither.
 */
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    private final String label;
    private List<Entry> values;
    private float xMin, xMax, yMin, yMax;

    private int color = Color.rgb(64, 128, 192);
    private float lineWidth = 1f;
    private DashPathEffect lineDashEffect;
    private int circleColor = Color.rgb(64, 128, 192);
    private float circleRadius = 4f;
    private boolean drawCircleHole = true;
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;
    private int highLightColor = Color.rgb(255, 160, 64);
    private DashPathEffect highlightDashEffect;
    private boolean drawFilled;
    private int fillColor = Color.rgb(64, 128, 192);
    private int fillAlpha = 85;
    private IFillFormatter fillFormatter;
    private boolean drawIcons = true;
    private float formLineWidth = 1f;
    private DashPathEffect formLineDashEffect;
    private float formSize = 8f;

    public LineDataSet(List<Entry> values, String label) {
        this.label = label;
        setValues(values);
    }

    public void setValues(List<Entry> values) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        notifyDataSetChanged();
    }

    /**
     * Takes the range of the entries again, after they were changed.
     */
    public void notifyDataSetChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Entry e : values) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    public List<Entry> getValues() {
        return values;
    }

    float getXMin() {
        return xMin;
    }

    float getXMax() {
        return xMax;
    }

    float getYMin() {
        return yMin;
    }

    float getYMax() {
        return yMax;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        lineDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /**
     * Any width is kept here; the library clamps it to the range 0 to 10 before converting it to
     * pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /**
     * Any radius is kept here; the library ignores a radius below 1 and logs an error.
     */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) {
        formLineDashEffect = dashPathEffect;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        fillFormatter = formatter;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    /**
     * Draws the fill, the line through the entries, their circles and, when asked, their values.
     */
    public void draw(Canvas canvas, Matrix valueToPixel, LineDataProvider provider) {
        int count = values.size();
        if (count == 0)
            return;
        float density = Resources.getSystem().getDisplayMetrics().density;
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            points[2 * i] = values.get(i).getX();
            points[2 * i + 1] = values.get(i).getY();
        }
        valueToPixel.mapPoints(points);

        Path line = new Path();
        line.moveTo(points[0], points[1]);
        for (int i = 1; i < count; i++)
            line.lineTo(points[2 * i], points[2 * i + 1]);

        if (drawFilled) {
            // With no fill formatter the area runs down or up to y = 0; the library's default
            // formatter picks 0 or an axis end from the data range.
            float fillValue = fillFormatter != null ? fillFormatter.getFillLinePosition(this, provider) : 0f;
            float[] base = {0f, fillValue};
            valueToPixel.mapPoints(base);
            Path fill = new Path(line);
            fill.lineTo(points[2 * count - 2], base[1]);
            fill.lineTo(points[0], base[1]);
            fill.close();
            Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(fillColor);
            fillPaint.setAlpha(fillAlpha);
            canvas.drawPath(fill, fillPaint);
        }

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(lineWidth * density);
        linePaint.setPathEffect(lineDashEffect);
        canvas.drawPath(line, linePaint);

        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
        // A hole here is an open ring drawn with a stroke; the library draws a filled circle and
        // paints the hole in a separate hole color.
        if (drawCircleHole) {
            // A hole leaves the middle of each circle open.
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(circleRadius * density / 2f);
        }
        for (int i = 0; i < count; i++)
            canvas.drawCircle(points[2 * i], points[2 * i + 1], circleRadius * density, circlePaint);

        if (drawValues) {
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(valueTextColor);
            textPaint.setTextSize(valueTextSize * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Values always show two decimals in the default locale, so 2.5 shows as 2.50; the
            // library's default formatter picks its digits from the data.
            for (int i = 0; i < count; i++)
                canvas.drawText(String.format("%.2f", values.get(i).getY()), points[2 * i],
                        points[2 * i + 1] - circleRadius * density - 2f * density, textPaint);
        }
    }

    /**
     * Draws the lines that mark a selected entry of this data set across the content.
     */
    public void drawHighlight(Canvas canvas, RectF content, Matrix valueToPixel, Entry entry) {
        float[] point = {entry.getX(), entry.getY()};
        valueToPixel.mapPoints(point);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(highLightColor);
        // The highlight is 1 dp wide here; the library's default highlight line width is 0.5 dp.
        paint.setStrokeWidth(Resources.getSystem().getDisplayMetrics().density);
        paint.setPathEffect(highlightDashEffect);
        canvas.drawLine(point[0], content.top, point[0], content.bottom, paint);
        canvas.drawLine(content.left, point[1], content.right, point[1], paint);
    }
}
