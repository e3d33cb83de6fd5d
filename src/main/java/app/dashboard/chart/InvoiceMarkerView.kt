/*
 * Shows a popup over the highlighted chart point. The chart calls refreshContent with the touched
 * entry, and the entry's kind picks what the three text views show. The super call then
 * re-measures the marker, and getOffset places it above the point. The labels list and the
 * moneyMode flag shape the text for bar and line entries.
 */
package app.dashboard.chart

import android.content.Context
import android.view.View
import android.widget.TextView
import app.business.listeners.CurrencyUtils
import app.business.listeners.UiHelper
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF as OffsetPoint
import org.gardeto.smb.invoice.R

class InvoiceMarkerView(context: Context?, layout: Int, val labels: List<String>?) : MarkerView(context, layout)
{
    private val yValueView : TextView = findViewById(R.id.yValue)
    private val xValueView : TextView = findViewById(R.id.xValue)
    private val labelView  : TextView = findViewById(R.id.label)
    val currency = UiHelper(context!!).systemCurrency
    var moneyMode = true

    override fun refreshContent(e: Entry, highlight: Highlight)
    {

        if(e is PieEntry)
        {
            // Pie values are truncated to whole numbers, so 3.9 shows as 3.
            yValueView.text = "${(e.y).toInt()}"
            xValueView.text = e.label
            labelView.visibility = View.GONE;
        }
        else if(e is BarEntry)
        {
            labelView.text = "Average Invoice Value"
            yValueView.text = CurrencyUtils.formatter.formatCurrency(e.y.toDouble(), currency)
            // The x value is used as an index into labels, so x = 2.0 shows labels[2]. With no
            // labels list, the raw x such as "2.0" is shown.
            xValueView.text = labels?.get(e.x.toInt()) ?: e.x.toString()
        }
        else
        {
            yValueView.text = when(moneyMode)
            {
                // Like the bar branch, money mode formats the value in the system currency;
                // otherwise the value is truncated to a whole count.
                true -> CurrencyUtils.formatter.formatCurrency(e.y.toDouble(), currency)
                else -> "${e.y.toInt()}"
            }
            xValueView.text = labels?.get(e.x.toInt()) ?: e.x.toString()
            // Data set 0 is treated as invoices and every other index as payments.
            labelView.text = when(highlight.dataSetIndex) { 0 -> "Total Invoices" else -> "Total Payments" }
        }

        // MarkerView's refreshContent measures and lays out the view, so it must run after the
        // texts change or the popup keeps its old size.
        super.refreshContent(e, highlight);
    }

    override fun getOffset(): OffsetPoint
    {
        // The offset centres the marker horizontally and lifts it by its full height. For example,
        // width 200 and height 80 give (-100, -80), so the marker's bottom centre sits on the
        // point.
        return OffsetPoint(-(width / 2).toFloat(), -height.toFloat())
    }
}
