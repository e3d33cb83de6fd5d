// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.formatter.PercentFormatter), written from this project's
// callers: the formatter the pies' values are given (values are not drawn, so nothing formats them).
package com.github.mikephil.charting.formatter;

public class PercentFormatter extends ValueFormatter {
}
