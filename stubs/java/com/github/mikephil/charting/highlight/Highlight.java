// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.highlight.Highlight), written from this project's callers:
// a highlighted value; the marker reads which data set it belongs to.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mDataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
