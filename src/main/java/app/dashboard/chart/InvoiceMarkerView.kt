package app.dashboard.chart

import android.content.Context
import android.view.View
import android.widget.TextView
import app.business.listeners.CurrencyUtils
import app.business.listeners.UiHelper
import h.c.a.a.d.h_2
import h.c.a.a.e.c
import h.c.a.a.e.m
import h.c.a.a.e.s
import h.c.a.a.g.d
import h.c.a.a.l.d as OffsetPoint
import org.gardeto.smb.invoice.R

class InvoiceMarkerView(context: Context?, layout: Int, val labels: List<String>?) : h_2(context, layout)
{
    private val yValueView : TextView = findViewById(R.id.yValue)
    private val xValueView : TextView = findViewById(R.id.xValue)
    private val labelView  : TextView = findViewById(R.id.label)
    /**
     * Throws if context is null, even though the parameter type allows null.
     */
    val currency = UiHelper(context!!).systemCurrency
    var moneyMode = true

    override fun a(e: m, highlight: d)
    {

        if(e is s)
        {
            yValueView.text = "${(e.e).toInt()}"
            xValueView.text = e.h
            labelView.visibility = View.GONE;
        }
        else if(e is c)
        {
            labelView.text = "Average Invoice Value"
            yValueView.text = CurrencyUtils.formatter.formatCurrency(e.e.toDouble(), currency)
            // With no labels the raw number is shown; an index outside the list throws instead of
            // falling back.
            xValueView.text = labels?.get(e.g.toInt()) ?: e.g.toString()
        }
        else
        {
            // Outside money mode the value is truncated, not rounded: 12.9 shows as "12".
            yValueView.text = when(moneyMode)
            {
                true -> CurrencyUtils.formatter.formatCurrency(e.a().toDouble(), currency)
                else -> "${e.a().toInt()}"
            }
            xValueView.text = labels?.get(e.c().toInt()) ?: e.c().toString()
            // Only 0 shows "Total Invoices"; every other value shows "Total Payments".
            labelView.text = when(highlight.f) { 0 -> "Total Invoices" else -> "Total Payments" }
        }

        super.a(e, highlight);
    }

    override fun getOffset(): OffsetPoint
    {
        // Centres the marker horizontally and places it fully above the point, e.g. width 200,
        // height 80 gives (-100, -80).
        return OffsetPoint(-(width / 2).toFloat(), -height.toFloat())
    }
}
