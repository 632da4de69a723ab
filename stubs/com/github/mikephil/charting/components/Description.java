/*
 * Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components), written
 * for this project from its callers. The callers only switch it off; the stand-in chart draws no
 * description text.
 */
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
