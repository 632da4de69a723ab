/*
 * Stand-in for MPAndroidChart's IFillFormatter (com.github.mikephil.charting.formatter), written
 * for this project from its callers: gives the y value a filled data set is filled down (or up) to.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {

    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
