// Stand-in for MPAndroidChart.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    // a real chart draws the axis' labels with the formatter
    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
    }
}
