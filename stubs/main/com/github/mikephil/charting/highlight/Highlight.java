// Stand-in for MPAndroidChart.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
