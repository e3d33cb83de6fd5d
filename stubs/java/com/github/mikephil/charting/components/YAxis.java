// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.YAxis), written from this project's callers:
// a vertical axis, on the left or the right of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** The axis a data set is plotted against. */
    public enum AxisDependency { LEFT }
}
