/*
 * Shows a calendar with the invoices of the selected day listed below it. Picking a date starts a
 * new day query observed by NotificationsObserver. A single query over all invoices, started once
 * per view, feeds InvoiceDecorationObserver. dayInvoices and dayObserver remember the current day
 * query, so its observer can be detached before the next one is attached. invoiceModel must be set
 * in onViewCreated before the first load.
 */
package org.gardeto.smb.invoice.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.invoice.dao.InvoiceDetailsViewModel
import app.invoice.dao.InvoiceModel
import app.notifications.ui.InvoiceDecorationObserver
import app.notifications.ui.NotificationsAdapter
import app.notifications.ui.NotificationsObserver
import app.business.listeners.UiHelper
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import java.time.LocalDateTime
import java.time.ZoneId
import org.gardeto.smb.invoice.R

class NotificationsFragment : Fragment(), OnDateSelectedListener {
    lateinit var widget: MaterialCalendarView
    lateinit var adapter: NotificationsAdapter
    lateinit var invoiceModel: InvoiceModel
    val logTag = "Notifications FRAGMENT"
    private var dayInvoices: LiveData<*>? = null
    private var dayObserver: NotificationsObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        val preferences =
            PreferenceManager.getDefaultSharedPreferences(requireContext())

        preferences.edit()
    }

    override fun onResume() {
        super.onResume()
        // Refresh the list when the flag has been set
        if (UiHelper.isAdEnabled) {
            view!!.findViewById<RecyclerView>(R.id.invoiceRecyclerView)
                .adapter?.notifyDataSetChanged()
            UiHelper.isAdEnabled = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so NotificationsEditListener reads this same instance through
        // invoiceModel.
        invoiceModel = ViewModelProvider(this).get(InvoiceModel::class.java)
        adapter = NotificationsAdapter(requireContext())

        // Set up RecyclerView adapter
        view.findViewById<RecyclerView>(R.id.invoiceRecyclerView).adapter = adapter

        val invoiceDetailsModel = ViewModelProvider(this).get(InvoiceDetailsViewModel::class.java)

        // Set up listeners for invoice actions
        adapter.onEditListener = NotificationsEditListener(this@NotificationsFragment, invoiceDetailsModel, requireActivity())

        adapter.notifyDataSetChanged()
        view.findViewById<RecyclerView>(R.id.invoiceRecyclerView)
            .layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // Initialize the calendar widget after the view has been created
        widget = view.findViewById<View>(R.id.calendarView) as MaterialCalendarView
        widget.setOnDateChangedListener(this)

        // Set today's date as selected
        widget.setSelectedDate(CalendarDay.today())
        val today = CalendarDay.today()
        loadInvoicesForDate(today)

        // Observe all invoices
        invoiceModel.searchInvoices(
            null, overdue = false
        ).observe(viewLifecycleOwner, InvoiceDecorationObserver(this@NotificationsFragment))

    }

    /**
     * The selected flag is ignored, so the list reloads for the clicked date whichever way the
     * listener fires.
     */
    override fun onDateSelected(widget: MaterialCalendarView, clickedDate: CalendarDay, selected: Boolean) {
        loadInvoicesForDate(clickedDate)
    }

    private fun loadInvoicesForDate(date: CalendarDay) {
        // The day runs from 00:00 to 23:59 local time, converted through the system zone to epoch
        // seconds; on a day without a clock change the two values are 86,340 seconds apart.
        val startOfDay = LocalDateTime.of(date.year, date.month, date.day, 0, 0).atZone(ZoneId.systemDefault()).toInstant().epochSecond
        val endOfDay = LocalDateTime.of(date.year, date.month, date.day, 23, 59).atZone(ZoneId.systemDefault()).toInstant().epochSecond

        // Removing only the previous observer from the previous LiveData keeps a single day query
        // feeding the list; on the first call both fields are null and this step is skipped.
        dayObserver?.let { dayInvoices?.removeObserver(it) }
        val observer = NotificationsObserver(this@NotificationsFragment)
        // Passes null statuses with overdue set to true, whereas the all-invoices query in
        // onViewCreated passes overdue false.
        val invoices = invoiceModel.searchInvoices(null, startDate = startOfDay, endDate = endOfDay, overdue = true)
        invoices.observe(viewLifecycleOwner, observer)
        dayInvoices = invoices
        dayObserver = observer
    }

    companion object {
        const val UNUSED_INDEX = 0
    }
}
