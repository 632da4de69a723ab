/*
 * Stand-in for MPAndroidChart's LineDataProvider (com.github.mikephil.charting.interfaces.
 * dataprovider), written for this project from its callers, which only name the type: the chart
 * that a fill formatter is asked on behalf of.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
