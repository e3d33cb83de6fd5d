/*
 * Marks the calendar days on which unpaid invoices fall due, each time the observed invoice list
 * changes. The decorators it adds are kept in a list, so the next emission removes exactly those
 * before adding new ones and marks never pile up.
 */
package app.notifications.ui

import app.invoice.dao.InvoiceListItem
import com.prolificinteractive.materialcalendarview.CalendarDay
import androidx.lifecycle.Observer
import java.time.ZoneId
import org.gardeto.smb.invoice.ui.notifications.NotificationsFragment

internal class InvoiceDecorationObserver (private val fragment : NotificationsFragment) : Observer<List<InvoiceListItem>>
{
    private val decorators = mutableListOf<DayDecorator>()

    override fun onChanged(invoices: List<InvoiceListItem>)
    {
        // Removal must come before clear(), or the widget keeps decorators this list can no longer
        // reach.
        decorators.forEach { fragment.widget.removeDecorator(it) }
        decorators.clear()

        // An invoice counts as open while its total including tax differs from the payment
        // received.
        invoices
            .filter { it.totalAmtIncl != it.totalPaymentReceived }
            .sortedWith(InvoiceDateComparator())
            .forEach {
                // The due date is converted in the device's default zone, so the marked day is the
                // local calendar day.
                val due = it.dueDate.atZone( ZoneId.systemDefault() )?.toLocalDateTime()
                val calendarDay = CalendarDay.from(due!!.year, due.month.value, due.dayOfMonth)

                // The last argument is true only for days strictly before today, so overdue days
                // can be drawn differently.
                val decorator = DayDecorator(fragment.requireContext(), calendarDay,calendarDay.isBefore(CalendarDay.today()))
                decorators.add(decorator)
                fragment.widget.addDecorators(decorator)

            }
    }
}
