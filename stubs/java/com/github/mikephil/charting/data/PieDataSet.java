// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.PieDataSet), written from this project's callers:
// the slices of a pie; the space between them is accepted and not kept.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setSliceSpace(float spaceDp) {
    }
}
