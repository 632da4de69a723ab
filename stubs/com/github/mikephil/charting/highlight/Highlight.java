/*
 * Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight), written for
 * this project from its callers, which only name the type: the stand-in chart passes one along
 * with the selected entry.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
