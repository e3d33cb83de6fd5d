// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.BarData), written from this project's callers:
// the bar data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarData extends ChartData<IBarDataSet> {

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }
}
