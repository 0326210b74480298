// Stand-in for MPAndroidChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private LineData data;
    private MarkerView marker;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    // as a tap on entry x does
    public void highlightValue(float x, int dataSetIndex) {
        // Refreshes the marker at once, whereas MPAndroidChart only records the highlight and
        // refreshes the marker while drawing.
        LineDataSet set = data.getDataSetByIndex(dataSetIndex);
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == x) {
                marker.refreshContent(set.getEntryForIndex(i), new Highlight());
            }
        }
    }
}
