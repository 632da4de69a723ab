/*
 * Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components), written for
 * this project from its callers, which only set the form drawn next to each label to none. The
 * stand-in chart draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendForm {
        NONE
    }

    private LegendForm form;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
