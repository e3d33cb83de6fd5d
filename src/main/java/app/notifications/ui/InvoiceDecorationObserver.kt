package app.notifications.ui

import app.invoice.dao.InvoiceListItem
import com.prolificinteractive.materialcalendarview.CalendarDay
import g.o.t
import java.time.ZoneId
import org.gardeto.smb.invoice.ui.notifications.NotificationsFragment

internal class InvoiceDecorationObserver (private val fragment : NotificationsFragment) : t<List<InvoiceListItem>>
{
    override fun a(invoices: List<InvoiceListItem>)
    {
        // Only invoices whose total differs from the payment received get a decoration.
        invoices
            .filter { it.totalAmtIncl != it.totalPaymentReceived }
            .sortedWith(InvoiceDateComparator())
            .forEach {
                // Converted in the device zone so the marked day matches the device's local
                // calendar.
                val due = it.dueDate.atZone( ZoneId.systemDefault() )?.toLocalDateTime()
                val calendarDay = CalendarDay.from(due!!.year, due.month.value, due.dayOfMonth)

                fragment.calendarView.addDecorators(
                    DayDecorator(fragment.requireContext(), calendarDay,calendarDay.d(CalendarDay.today())))

            }
    }
}
