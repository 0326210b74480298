/*
 * Chart popup that shows the elevation and x-position label of the touched entry. The chart calls
 * refreshContent with the selected entry, which fills the single text view using the formatter
 * given to the constructor. It then calls getOffset to place the popup above that point.
 */
package com.mivator.microwave_viba;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class ElevationMarkerView extends MarkerView {

   /************************************************************************************************************
     *
     * Variables
     ************************************************************************************************************/
    private IAxisValueFormatter valueFormatter;

    private TextView elevationText;

    //使用十进制格式的数值高度
    private DecimalFormat decimalFormat;


   /************************************************************************************************************
     *  ElevationMarkerView
     *
     * Desc.Constructor
     *
     * Param. context — the context
     *        valueFormatter — formatter for the x value of an entry
     *
     ************************************************************************************************************/
    public ElevationMarkerView(Context context, IAxisValueFormatter valueFormatter) {
        super(context, R.layout.custom_marker_view);

        this.valueFormatter = valueFormatter;
        elevationText = findViewById(R.id.tvContent);
        // Two decimals are always shown but the integer part is optional, so 152.5 gives "152.50"
        // and 0.5 gives ".50".
        decimalFormat = new DecimalFormat("###.00");
    }


   /************************************************************************************************************
     *  refreshContent
     *
     * Desc. Shows the elevation and position of the selected entry
     *
     * Param. e — the selected entry
     *        highlight — the highlight of the entry
     *
     ************************************************************************************************************/
    @Override
    public void refreshContent(Entry e, Highlight highlight)
    {
        String at = getResources().getString(R.string.at);

        // The text reads the elevation label, ": ", the formatted y value, the "at" string, then
        // the formatted x label.
        elevationText.setText(getResources().getString(R.string.ele) + ": " + decimalFormat.format(e.getY()) + at + valueFormatter.getFormattedValue(e.getX(), null));

        // Called after the text is set so the base class measures and lays out the view with the
        // new content.
        super.refreshContent(e, highlight);
    }


   /************************************************************************************************************
     *  getOffset
     *
     * Desc. Centers the marker horizontally above the point
     *
     * Return - offset
     ************************************************************************************************************/
    @Override
    public MPPointF getOffset() {

        // Shifts left by half the width and up by the full height so the popup's bottom centre
        // sits on the point; integer division makes a width of 101 give -50.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


}
