// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.ComponentBase), written from this project's
// callers: what every chart component (axis, legend, description) accepts.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
