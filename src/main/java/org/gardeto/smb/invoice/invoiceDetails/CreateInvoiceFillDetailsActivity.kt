/*
 * Collects the header details of an invoice before products are picked, either for a new invoice
 * or, when an invoiceItem extra is present, for an existing one. onCreate builds one Invoice with
 * fixed default values and hands that same object to the form observer, the cycle listener, the
 * due-date picker listener and the proceed button, so each of them reads and changes shared state.
 * The status, type and cycle spinners list enum constants in declaration order, so a spinner
 * position equals that constant's ordinal. Back asks before discarding, and a successful result
 * for request 3 closes this screen with that result.
 */
package org.gardeto.smb.invoice.invoiceDetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.business.listeners.DateFormats
import app.business.listeners.DismissDialogListener
import app.business.listeners.ResourceLookup
import app.business.listeners.UiHelper
import app.invoice.dao.Invoice
import app.invoice.dao.InvoiceListItem
import app.invoice.dao.InvoiceModel
import app.invoice.ui.CreateInvoiceDialogListener
import app.invoice.ui.DateRangePreset
import app.invoice.ui.DueDatePickerClickListener
import app.invoice.ui.InvoiceFormObserver
import app.invoice.ui.InvoiceStatus
import app.invoice.ui.InvoiceType
import app.invoice.ui.ProceedToPickProductsListener
import app.validation.ScreenValidator
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import org.gardeto.smb.invoice.R

class CreateInvoiceFillDetailsActivity : AppCompatActivity() {

    @JvmField val logTag = "CRT INVC FLL DTLS"
    /**
     * applyTheme is called before setContentView, so it runs before any view of this screen is
     * inflated.
     */
    @JvmField val adHelper = UiHelper(this)
    /**
     * Queried with each enum constant's name lowercased in the ROOT locale, so a constant ABC is
     * looked up as abc whatever the device language.
     */
    val labelResolver = ResourceLookup(this)
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var screenTracker: ScreenValidator

    companion object {
        const val UNSET_ID = 0
    }

    /**
     * super is not called, so back never closes the screen by itself; the dialog can't be
     * cancelled by touching outside it, and only the positive button runs
     * CreateInvoiceDialogListener.
     */
    override fun onBackPressed() {
        val discardListener =
            CreateInvoiceDialogListener(
                this
            )
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setMessage(R.string.discardChanges)
        builder.setPositiveButton(R.string.discard, discardListener)
        builder.setNegativeButton(R.string.cancel, DismissDialogListener.instance)
        builder.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adHelper.applyTheme()
        setContentView(R.layout.activity_create_invoice_fill_details)
        setSupportActionBar(findViewById(R.id.my_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Bind ScreenValidator
        screenTracker = ScreenValidator(this, "activity_create_invoice_fill_details")
        screenTracker.bindFields()

        // Missing extras fall back to -1 for both ids.
        val customerId: Int = intent.getIntExtra("customerId", -1)
        val businessId: Int = intent.getIntExtra("businessId", -1)
        // Null means a new invoice; non-null prefills the name fields and loads the stored invoice
        // below.
        val invoiceListItem = intent.getParcelableExtra<InvoiceListItem>("invoiceItem")

        val invoice = Invoice(
            customerId,
            businessId, "Invoice Name", "DUMMYID", Instant.now(),
            "USD", Instant.now(), Instant.now(), null, "Invoice Type",
            "Invoice Cycle", "Purchase Order Ref", "USD", 0.00, 0.00,
            0.00, 0.00, 0.00, "CREATED", 0.00, 0.00, null, null
        )
        invoice.businessId = businessId

        // The name from the extra is shown first and overwritten when editing; a customerName
        // whose text begins with "null" falls back to keyPersonalName.
        findViewById<TextView>(R.id.textCustomerName).text = intent.getStringExtra("customerName")
        if (invoiceListItem != null) {
            findViewById<TextView>(R.id.textCustomerName).text =
                if (invoiceListItem.customerName.startsWith("null"))
                    invoiceListItem.keyPersonalName
                else
                    invoiceListItem.customerName
            findViewById<AppCompatEditText>(R.id.textInvoiceName).setText(invoiceListItem.invoiceName)
            findViewById<AppCompatEditText>(R.id.textDescription).setText(invoiceListItem.invoiceDescription)

            // The stored invoice is loaded by id and observed for this activity's lifecycle;
            // InvoiceFormObserver gets the same Invoice instance the listeners below hold.
            val viewModel = ViewModelProvider(this).get<InvoiceModel>(InvoiceModel::class.java)
            viewModel.getInvoiceById(invoiceListItem.invoiceId)
                .observe(this, InvoiceFormObserver(invoice, this))
        }

        //Populate Invoice Status Dropdown
        val invoiceStatuses: List<String> =
            InvoiceStatus.values().toList().map { labelResolver.getStringByName(it.name.lowercase(Locale.ROOT)) }
        val invoiceStatusSpinner = findViewById<Spinner>(R.id.spinnerInvoiceStatus)
        invoiceStatusSpinner!!.adapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                invoiceStatuses
            )
        if (invoiceListItem != null) {
            // valueOf needs invoiceStatus to match a constant name exactly, case included, or it
            // throws IllegalArgumentException; the ordinal works as a position because the adapter
            // lists values() in order.
            invoiceStatusSpinner.setSelection(
                InvoiceStatus.valueOf(
                    invoiceListItem.invoiceStatus
                ).ordinal
            )
        }

        //Populate Invoice Type Dropdown
        val invoiceTypes: List<String> =
            InvoiceType.values().toList().map { labelResolver.getStringByName(it.name.lowercase(Locale.ROOT)) }
        val invoiceTypeSpinner = findViewById<Spinner>(R.id.spinnerInvoiceType)
        invoiceTypeSpinner!!.adapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                invoiceTypes
            )

        // At cycle position 0 the due date is moved one week later on the UTC calendar, so an
        // instant at Monday 10:00 UTC becomes Monday 10:00 UTC a week on; a null dueDate makes the
        // !! below throw.
        if (findViewById<Spinner>(R.id.spinnerInvoiceCycle).selectedItemPosition == 0) {
            val date = invoice.dueDate?.atZone(ZoneOffset.UTC)?.toLocalDateTime()?.plusWeeks(1)?.toInstant(ZoneOffset.UTC)
            invoice.setDueDate(
                date!!
            )
            findViewById<TextView>(R.id.textDueDate).text = DateTimeFormatter.ofPattern(DateFormats.defaultPattern).format(
                invoice.dueDate?.atZone(ZoneId.systemDefault())?.toLocalDateTime()
            )
        }

        //Populate Invoice Cycle Dropdown
        val invoiceCycles: List<String> =
            DateRangePreset.values().toList().map { labelResolver.getStringByName(it.name.lowercase(Locale.ROOT)) }
        val invoiceCycleSpinner = findViewById<Spinner>(R.id.spinnerInvoiceCycle)
        invoiceCycleSpinner!!.adapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                invoiceCycles
            )
        val spinnerInvoiceCycle = findViewById<Spinner>(R.id.spinnerInvoiceCycle)
        // Each cycle choice rewrites the shared invoice's due date and the due date label.
        spinnerInvoiceCycle?.onItemSelectedListener = CycleSelectedListener(invoice, this)

        findViewById<AppCompatTextView>(R.id.labelDueDate).setOnClickListener(
            DueDatePickerClickListener(
                invoice,
                this
            )
        )

        // The list item is passed on as well and is null for a new invoice.
        findViewById<FloatingActionButton>(R.id.fab)
            .setOnClickListener(
                ProceedToPickProductsListener(
                    invoice,
                    this,
                    invoiceListItem
                )
            )
    }

    /**
     * Counts every due date from the current moment, not from the invoice's earlier due date.
     */
    class CycleSelectedListener(val invoice: Invoice, val activity: CreateInvoiceFillDetailsActivity) :
        AdapterView.OnItemSelectedListener {

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // Positions follow DateRangePreset order: 0 gives 7 days, 1 is replaced below, 2 gives
            // 45, 3 gives 90, 4 gives now and any other position 7; days are added as fixed
            // 24-hour spans to the Instant.
            val date = when(position){
                0 -> {
                    Instant.now().plus(7, ChronoUnit.DAYS)
                }
                1 -> {
                    Instant.now().plus(7, ChronoUnit.DAYS)
                }
                2 -> {
                    Instant.now().plus(45, ChronoUnit.DAYS)
                }
                3 -> {
                    Instant.now().plus(90, ChronoUnit.DAYS)
                }
                4 -> {
                    Instant.now().plus(0, ChronoUnit.DAYS)
                }
                else -> {
                    Instant.now().plus(7, ChronoUnit.DAYS)
                }
            }
            invoice.setDueDate(date)

            // The second entry is due one calendar month from now
            if(position == 1) {
                val instant = Instant.now()
                // The month is added to the UTC calendar date, so its length varies, and a day the
                // next month lacks is clamped, e.g. the 31st becomes the 30th.
                val oneMonthLater =
                    instant.atZone(ZoneOffset.UTC)?.toLocalDateTime()?.plusMonths(1)
                        ?.toInstant(ZoneOffset.UTC)
                invoice.setDueDate(
                    oneMonthLater!!
                )
            }

            // The date was computed in UTC but is shown in the device zone, so near midnight the
            // displayed day can differ from the UTC day.
            activity.findViewById<TextView>(R.id.textDueDate).text =
                DateTimeFormatter.ofPattern(DateFormats.defaultPattern).format(
                    invoice.dueDate?.atZone(ZoneId.systemDefault())?.toLocalDateTime()
                )
        }

        /**
         * Leaves the due date as it is.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 3 closes this form and
        // passes the same code to the caller. Any other result keeps the form open.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                setResult(resultCode)
                finish()
            }
        }
    }

}
