/*
 * Stand-in for MPAndroidChart's ILineDataSet (com.github.mikephil.charting.interfaces.datasets),
 * written for this project from its callers: the members they call on a line data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {

    void setValueTextColor(int color);

    int getEntryCount();
}
