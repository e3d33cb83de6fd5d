// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.ComponentBase), written from this project's
// callers: what every chart component (axis, legend, description) keeps.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {

    // Protected in the real library; the project's code sets these two by name.
    public boolean mEnabled = true;
    public int mTextColor = Color.BLACK;

    protected float mXOffset = 5f;
    protected float mYOffset = 5f;
    protected float mTextSize = 10f;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** Text size in dp, kept between 6 and 24 as the real library does. */
    public void setTextSize(float size) {
        mTextSize = Math.max(6f, Math.min(24f, size));
    }

}
