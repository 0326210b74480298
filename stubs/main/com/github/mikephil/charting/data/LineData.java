// Stand-in for MPAndroidChart.
package com.github.mikephil.charting.data;

public class LineData {
    private final LineDataSet dataSet;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * Ignores the index, unlike MPAndroidChart.
     */
    public LineDataSet getDataSetByIndex(int index) {
        return dataSet;
    }
}
