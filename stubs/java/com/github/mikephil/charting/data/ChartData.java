// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.ChartData), written from this project's callers:
// the data sets a chart shows and their largest x; value texts are accepted and not kept.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected float mXMax = -Float.MAX_VALUE;
    protected final List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        calcMinMax();
    }

    /**
     * Only the largest x is tracked here; the library also tracks the y range.
     */
    protected void calcMinMax() {
        mXMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            calcMinMax(set);
        }
    }

    protected void calcMinMax(T d) {
        if (d.getEntryCount() > 0) {
            mXMax = Math.max(mXMax, d.getXMax());
        }
    }

    public float getXMax() {
        return mXMax;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    public void addDataSet(T d) {
        if (d == null) {
            return;
        }
        calcMinMax(d);
        mDataSets.add(d);
    }

    /**
     * Empty, as is setValueTextSize below; the library passes both settings on to each data set.
     */
    public void setValueFormatter(ValueFormatter f) {
    }

    public void setValueTextSize(float size) {
    }
}
