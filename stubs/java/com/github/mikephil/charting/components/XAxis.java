// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.XAxis), written from this project's callers:
// the horizontal axis and where its labels go.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP }

    public void setPosition(XAxisPosition pos) {
    }
}
