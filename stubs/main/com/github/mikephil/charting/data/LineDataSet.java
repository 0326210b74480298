// Stand-in for MPAndroidChart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    private final List<Entry> values;

    /**
     * Drops the label, which MPAndroidChart keeps.
     */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public int getEntryCount() {
        return values.size();
    }

    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }
}
