/*
 * Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting.data), written for this
 * project from its callers: the data sets a line chart shows. The public getXMin/getXMax/getYMin/
 * getYMax are the stand-in chart's own; the project does not call them.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets;
    private float xMin, xMax, yMin, yMax;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<ILineDataSet>() : new ArrayList<ILineDataSet>(dataSets);
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public boolean removeDataSet(int index) {
        if (index < 0 || index >= dataSets.size())
            return false;
        dataSets.remove(index);
        notifyDataChanged();
        return true;
    }

    /**
     * Takes the range of all entries again, after data sets or their entries were changed.
     */
    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            if (!(set instanceof LineDataSet) || set.getEntryCount() == 0)
                continue;
            LineDataSet lineSet = (LineDataSet) set;
            xMin = Math.min(xMin, lineSet.getXMin());
            xMax = Math.max(xMax, lineSet.getXMax());
            yMin = Math.min(yMin, lineSet.getYMin());
            yMax = Math.max(yMax, lineSet.getYMax());
        }
        if (xMin > xMax) {
            xMin = xMax = 0f;
            yMin = yMax = 0f;
        }
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
