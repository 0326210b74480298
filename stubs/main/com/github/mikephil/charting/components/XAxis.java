// Stand-in for MPAndroidChart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
