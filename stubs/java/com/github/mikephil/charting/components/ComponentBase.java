// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.ComponentBase), written from this project's
// callers: what every chart component (axis, legend, description) keeps.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {

    // Protected in the real library; the project's code sets these two by name.
    public boolean mEnabled = true;
    public int mTextColor = Color.BLACK;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setTextSize(float size) {
    }
}
