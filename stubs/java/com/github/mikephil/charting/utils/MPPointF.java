// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.utils.MPPointF), written from this project's callers:
// a point in pixels, used as a marker's offset.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
