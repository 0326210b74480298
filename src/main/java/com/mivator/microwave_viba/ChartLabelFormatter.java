/*
 * Maps a numeric axis value to a text label from a fixed array.
 */
package com.mivator.microwave_viba;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class ChartLabelFormatter implements IAxisValueFormatter
{
    private String [] labels;

    public ChartLabelFormatter(String[] labels)
    {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis)
    {
        // Truncates toward zero, so 2.7 gives labels[2]; values must be valid array indices.
        return labels[(int) value];
    }
}
