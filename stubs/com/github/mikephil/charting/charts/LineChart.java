/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts), written for this
 * project from its callers. A plain view: it holds the data, axes and limit lines it is given and
 * draws them simply (grid, a filled area and a polyline with circles per data set, limit lines,
 * axis labels). A tap selects the nearest entry and tells the listener, a drag pans and a pinch
 * zooms when enabled. animateX draws at once, with no animation; drags stop when the finger
 * lifts, so the friction coefficient is only held.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Imitates the library's line chart as a plain view. setData and notifyDataSetChanged recompute
 * the axis ranges. onDraw maps values to pixels through one matrix built from the axes and the
 * viewport's zoom and pan, then draws the grid, data sets, highlight, limit lines and labels in
 * that order. Touch events pan, pinch-zoom or double-tap zoom, and a single tap selects the
 * nearest entry and reports it to the listener.
 */
public class LineChart extends View implements LineDataProvider {

    private static final float ZOOM_STEP = 1.4f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(false);
    private final YAxis axisRight = new YAxis(true);
    private final Description description = new Description();
    /**
     * The legend and description are only held here: onDraw draws neither, whereas the library
     * draws both around the chart.
     */
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();

    private LineData data;
    private OnChartValueSelectedListener selectionListener;
    private Entry selectedEntry;
    private LineDataSet selectedSet;

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    /**
     * Only stored: a drag in this stub stops as soon as the finger lifts, while the library uses
     * this coefficient to slow the fling that follows a drag.
     */
    private float dragDecelerationFrictionCoef = 0.9f;

    // Touch state of the gesture in progress.
    private float downX, downY, lastX, lastY;
    private float spanX, spanY, span;
    private boolean moved, pinching;
    private long lastTapTime;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        selectedEntry = null;
        selectedSet = null;
        notifyDataSetChanged();
    }

    /**
     * Takes the axis ranges again from the data, after it was changed.
     */
    public void notifyDataSetChanged() {
        calculateAxes();
        invalidate();
    }

    /**
     * Drops the data and the selection.
     */
    public void clear() {
        data = null;
        selectedEntry = null;
        selectedSet = null;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * Draws the data; this stand-in shows it at once rather than animating it in.
     */
    public void animateX(int durationMillis) {
        // durationMillis is ignored here, while the library spends that time revealing the lines
        // along the x axis.
        invalidate();
    }

    /**
     * Scales the content by scaleX and scaleY around the pixel (x, y).
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        viewPortHandler.zoom(scaleX, scaleY, x, y);
        invalidate();
    }

    /**
     * Zooms out one step around the centre of the content.
     */
    public void zoomOut() {
        RectF content = viewPortHandler.getContentRect();
        zoom(1f / ZOOM_STEP, 1f / ZOOM_STEP, content.centerX(), content.centerY());
    }

    /**
     * Undoes all zoom and pan.
     */
    public void fitScreen() {
        viewPortHandler.reset();
        invalidate();
    }

    private void calculateAxes() {
        float xMin = 0f, xMax = 0f, yMin = 0f, yMax = 0f;
        if (data != null) {
            xMin = data.getXMin();
            xMax = data.getXMax();
            yMin = data.getYMin();
            yMax = data.getYMax();
        }
        xAxis.calculate(xMin, xMax);
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float density = Resources.getSystem().getDisplayMetrics().density;
        viewPortHandler.setContentRect(getPaddingLeft() + 48f * density, getPaddingTop() + 12f * density,
                w - getPaddingRight() - 16f * density, h - getPaddingBottom() - 48f * density);
    }

    /**
     * The mapping from values (x on the x axis, y on the left axis) to pixels, with the zoom and
     * pan applied.
     */
    private Matrix valueToPixel() {
        RectF content = viewPortHandler.getContentRect();
        float xRange = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        float yRange = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        if (xRange <= 0f)
            xRange = 1f;
        if (yRange <= 0f)
            yRange = 1f;
        float width = content.width() * viewPortHandler.getScaleX();
        float height = content.height() * viewPortHandler.getScaleY();
        float a = width / xRange;
        float b = -height / yRange;
        Matrix matrix = new Matrix();
        matrix.setValues(new float[]{
                a, 0f, content.left + viewPortHandler.getTransX() - xAxis.getAxisMinimum() * a,
                0f, b, content.top + viewPortHandler.getTransY() + height - axisLeft.getAxisMinimum() * b,
                0f, 0f, 1f});
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        calculateAxes();
        RectF content = viewPortHandler.getContentRect();
        if (content.width() <= 0f || content.height() <= 0f)
            return;
        Matrix toPixel = valueToPixel();

        xAxis.drawGridLines(canvas, content, toPixel, false);
        axisLeft.drawGridLines(canvas, content, toPixel, false);
        axisRight.drawGridLines(canvas, content, toPixel, false);

        canvas.save();
        canvas.clipRect(content);
        if (data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                ILineDataSet set = data.getDataSetByIndex(i);
                if (set instanceof LineDataSet)
                    ((LineDataSet) set).draw(canvas, toPixel, this);
            }
        }
        if (selectedEntry != null && selectedSet != null)
            selectedSet.drawHighlight(canvas, content, toPixel, selectedEntry);
        canvas.restore();

        xAxis.drawGridLines(canvas, content, toPixel, true);
        axisLeft.drawGridLines(canvas, content, toPixel, true);
        axisRight.drawGridLines(canvas, content, toPixel, true);

        xAxis.drawLimitLines(canvas, content, toPixel);
        axisLeft.drawLimitLines(canvas, content, toPixel);
        axisRight.drawLimitLines(canvas, content, toPixel);

        xAxis.drawLabels(canvas, content, toPixel);
        axisLeft.drawLabels(canvas, content, toPixel);
        axisRight.drawLabels(canvas, content, toPixel);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled)
            return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                pinching = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (scaleEnabled && event.getPointerCount() == 2) {
                    pinching = true;
                    moved = true;
                    measureSpans(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pinching && event.getPointerCount() >= 2) {
                    float oldSpanX = spanX, oldSpanY = spanY, oldSpan = span;
                    measureSpans(event);
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    if (pinchZoom)
                        zoom(span / oldSpan, span / oldSpan, midX, midY);
                    else
                        zoom(spanX / oldSpanX, spanY / oldSpanY, midX, midY);
                } else if (!pinching) {
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (!moved && Math.hypot(x - downX, y - downY) > slop)
                        moved = true;
                    if (moved && dragEnabled) {
                        viewPortHandler.translate(x - lastX, y - lastY);
                        invalidate();
                    }
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                pinching = false;
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved)
                    onTap(x, y, event.getEventTime());
                return true;
            default:
                return true;
        }
    }

    private void measureSpans(MotionEvent event) {
        float minSpan = 10f;
        spanX = Math.max(minSpan, Math.abs(event.getX(0) - event.getX(1)));
        spanY = Math.max(minSpan, Math.abs(event.getY(0) - event.getY(1)));
        span = Math.max(minSpan, (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)));
    }

    /**
     * A second tap soon after the first zooms in there when double-tap zoom is on; a tap selects
     * the entry nearest to it, or clears the selection when it is already selected or there is
     * none.
     */
    private void onTap(float x, float y, long time) {
        if (doubleTapToZoom && time - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastTapTime = 0;
            zoom(ZOOM_STEP, ZOOM_STEP, x, y);
            return;
        }
        lastTapTime = time;

        Entry nearest = null;
        LineDataSet nearestSet = null;
        if (data != null && viewPortHandler.getContentRect().contains(x, y)) {
            Matrix toPixel = valueToPixel();
            double best = Double.MAX_VALUE;
            float[] point = new float[2];
            for (int i = 0; i < data.getDataSetCount(); i++) {
                ILineDataSet set = data.getDataSetByIndex(i);
                if (!(set instanceof LineDataSet))
                    continue;
                for (Entry e : ((LineDataSet) set).getValues()) {
                    point[0] = e.getX();
                    point[1] = e.getY();
                    toPixel.mapPoints(point);
                    double distance = Math.hypot(point[0] - x, point[1] - y);
                    if (distance < best) {
                        best = distance;
                        nearest = e;
                        nearestSet = (LineDataSet) set;
                    }
                }
            }
        }
        if (nearest == null || nearest == selectedEntry) {
            selectedEntry = null;
            selectedSet = null;
            if (selectionListener != null)
                selectionListener.onNothingSelected();
        } else {
            selectedEntry = nearest;
            selectedSet = nearestSet;
            if (selectionListener != null)
                selectionListener.onValueSelected(nearest, new Highlight());
        }
        invalidate();
    }
}
