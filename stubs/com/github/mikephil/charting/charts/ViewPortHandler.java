/*
 * Stand-in for MPAndroidChart's ViewPortHandler, written for this project from its callers, which
 * only ask it for the centre of the content. It holds the chart's content area and its zoom and
 * pan: a point u (0..1 across the content) lies at left + u * width * scaleX + transX, and
 * likewise downwards for y.
 */
package com.github.mikephil.charting.charts;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF content = new RectF();
    private float scaleX = 1f, scaleY = 1f;
    private float transX, transY;

    public MPPointF getContentCenter() {
        return new MPPointF(content.centerX(), content.centerY());
    }

    RectF getContentRect() {
        return content;
    }

    void setContentRect(float left, float top, float right, float bottom) {
        content.set(left, top, Math.max(left, right), Math.max(top, bottom));
        limit();
    }

    float getScaleX() {
        return scaleX;
    }

    float getScaleY() {
        return scaleY;
    }

    float getTransX() {
        return transX;
    }

    float getTransY() {
        return transY;
    }

    /**
     * Scales by sx and sy, keeping the content point at pixel (px, py) where it is.
     */
    void zoom(float sx, float sy, float px, float py) {
        float newScaleX = Math.max(1f, scaleX * sx);
        float newScaleY = Math.max(1f, scaleY * sy);
        float ox = px - content.left;
        float oy = py - content.top;
        transX = ox - (ox - transX) * newScaleX / scaleX;
        transY = oy - (oy - transY) * newScaleY / scaleY;
        scaleX = newScaleX;
        scaleY = newScaleY;
        limit();
    }

    void translate(float dx, float dy) {
        transX += dx;
        transY += dy;
        limit();
    }

    void reset() {
        scaleX = scaleY = 1f;
        transX = transY = 0f;
    }

    /** Keeps the zoomed content covering the whole content area. */
    private void limit() {
        transX = Math.min(0f, Math.max(content.width() * (1f - scaleX), transX));
        transY = Math.min(0f, Math.max(content.height() * (1f - scaleY), transY));
    }
}
