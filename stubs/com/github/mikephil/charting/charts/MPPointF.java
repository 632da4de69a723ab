/*
 * Stand-in for MPAndroidChart's MPPointF, written for this project from its callers, which only
 * read x of the point the viewport handler gives as the centre of the content.
 */
package com.github.mikephil.charting.charts;

public class MPPointF {

    public final float x;
    public final float y;

    MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
