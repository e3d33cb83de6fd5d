/*
 * Shows a searchable, filterable list of invoices. A tapped invoice opens as a preview, or, when
 * the activity was launched with a "CallingFor" extra, opens for editing and passes a successful
 * result back to the caller. Typed text goes through a debounced Rx stream to SearchTextWatcher,
 * and each filter control is wired to a listener that receives this activity. All of them share
 * the public filter fields below. fetchInvoices turns the current field values into a new query
 * that replaces the previous observation, so only the latest filters drive InvoiceListObserver.
 */
package org.gardeto.smb.invoice.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.business.listeners.DateFormats
import app.invoice.dao.InvoiceListItem
import app.invoice.dao.InvoiceModel
import app.invoice.ui.InvoiceListAdapter
import app.invoice.ui.InvoiceStatus
import app.search.filter.ChipSelectionListener
import app.search.filter.ClearTextClickListener
import app.search.filter.DateFilterCheckedListener
import app.search.filter.FilterSheetClickListener
import app.search.filter.InvoiceListObserver
import app.search.filter.ManyFiltersCheckedListener
import app.search.filter.SearchFocusChangeListener
import app.search.filter.SearchQueryWatcher
import app.search.filter.SearchTextNormalizer
import app.search.filter.SearchTextWatcher
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.gardeto.smb.invoice.R
import org.gardeto.smb.invoice.invoiceDetails.CreateInvoiceFillDetailsActivity
import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity

class FilterAndSearchActivity : AppCompatActivity() {

    lateinit var invoiceModel: InvoiceModel
    lateinit var adapter: InvoiceListAdapter
    /**
     * Holds the LiveData from the latest query so that fetchInvoices can detach it before starting
     * the next one; it is null until the first fetch.
     */
    private var invoicesLiveData: LiveData<*>? = null

    /**
     * Stays -1 when the launching intent has no "CallingFor" extra; any other value makes a tapped
     * invoice open for editing with a result instead of a plain preview.
     */
    var callingFor = -1
    @JvmField var scrollToItem: Boolean = false

    /**
     * Null means no bound on that side.
     */
    @JvmField var startDate: Long? = null
    @JvmField var endDate: Long? = null
    @JvmField var overdueOnly: Boolean = false

    /**
     * Holds InvoiceStatus names, the same strings stored as the status chips' tags.
     */
    @JvmField var selectedStatuses: List<String> = listOf<String>()

    @JvmField var searchText = ""
    @JvmField var nameFilter = ""
    @JvmField var invoiceTypeFilter = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView so the layout inflates with the chosen theme; a stored value
        // other than these three matches no branch and leaves the current theme in place.
        when (PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default")) {
            "Default" -> setTheme(R.style.AppTheme_Default)
            "Orange" -> setTheme(R.style.AppTheme_Orange)
            "Dark" -> setTheme(R.style.AppTheme_Dark)
        }

        setContentView(R.layout.activity_filter_and_search)
        setSupportActionBar(findViewById<Toolbar>(R.id.my_toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val editTextSearch = findViewById<EditText>(R.id.searchView)
        val searchSubject = PublishSubject.create<String>()
        editTextSearch.addTextChangedListener(SearchQueryWatcher(searchSubject))
        // Emits only after 300 ms without a new keystroke. distinctUntilChanged then drops a value
        // equal to the previous one, so typing "inv", then adding and deleting "x" within 300 ms,
        // yields no second "inv". Normalized text is delivered on the main thread.
        searchSubject
            .debounce(300, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .map(SearchTextNormalizer.INSTANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchTextWatcher(this))
        val imageViewClose: ImageView = findViewById(R.id.close)
        imageViewClose.setOnClickListener(ClearTextClickListener(editTextSearch, this))
        editTextSearch.setOnFocusChangeListener(SearchFocusChangeListener(this))

        callingFor = intent.getIntExtra("CallingFor", -1)
        scrollToItem = intent.getBooleanExtra("scrollToItem", false)
        invoiceModel = ViewModelProvider(this).get(InvoiceModel::class.java)
        adapter = InvoiceListAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        adapter.onEditListener = object : InvoiceListAdapter.InvoiceActionHandler(this) {
            override fun onInvoiceClick(invoiceListItem: InvoiceListItem) {
                if (callingFor != -1) {
                    val intent = Intent(baseContext, CreateInvoiceFillDetailsActivity::class.java)
                    intent.putExtra("invoiceItem", invoiceListItem)
                    // Request code 3 is the one onActivityResult checks before closing this
                    // screen.
                    startActivityForResult(intent, 3)
                } else {
                    val intent = Intent(baseContext, InvoicePreviewActivity::class.java)
                    intent.putExtra("invoiceItem", invoiceListItem)
                    startActivity(intent)
                }
            }
        }

        adapter.notifyDataSetChanged()

        // Add filter chips for status
        for (status in InvoiceStatus.values()) {
            val chip = layoutInflater.inflate(
                R.layout.layout_filter_chip, findViewById(R.id.statusChipGroup), false
            ) as Chip
            // Looks up a string resource named after the lowercased enum name, so DRAFT resolves
            // the string "draft"; every InvoiceStatus constant needs such a resource.
            chip.text = baseContext.getString(
                baseContext.resources.getIdentifier(
                    status.name.lowercase(Locale.ROOT), "string", baseContext.packageName
                )
            )
            chip.tag = status.name
            findViewById<ChipGroup>(R.id.statusChipGroup).addView(chip)
        }

        // Preselect the DRAFT status chip
        if (intent.getIntExtra("CallingFor", -1) == 1001) {
            val statuses = ArrayList<String>()
            statuses.add(InvoiceStatus.DRAFT.name)
            selectedStatuses = statuses
            findViewById<ChipGroup>(R.id.statusChipGroup).check(findViewById<ChipGroup>(R.id.statusChipGroup).children.firstOrNull { (it as Chip).tag == InvoiceStatus.DRAFT.name }!!.id)
        }
        fetchInvoices()

        findViewById<Button>(R.id.applyFilterImageView).setOnClickListener(FilterSheetClickListener(this))
        findViewById<CheckBox>(R.id.checkBoxOnlyOverDue).setOnCheckedChangeListener(ManyFiltersCheckedListener(this))
        findViewById<RadioGroup>(R.id.radioGroupDate).setOnCheckedChangeListener(DateFilterCheckedListener(this))
        findViewById<ChipGroup>(R.id.dateFilterChip).setOnCheckedChangeListener(ChipSelectionListener(this))

    }

    /**
     * Before issuing a new query, detaches from this activity every observer of the previous
     * query, so results for stale filters stop reaching the list. Null dates reach the query as
     * null; a set start date passes through toStartOfDayOrNextDay with true, and an end date with
     * false, each as epoch seconds.
     */
    fun fetchInvoices() {
        invoicesLiveData?.removeObservers(this)
        invoiceModel.searchInvoices(
            selectedStatuses, searchText, invoiceTypeFilter, nameFilter,
            startDate?.let { DateFormats.helper.toStartOfDayOrNextDay(it, true).epochSecond },
            endDate?.let { DateFormats.helper.toStartOfDayOrNextDay(it, false).epochSecond },
            overdueOnly
        ).also { invoicesLiveData = it }.observe(this, InvoiceListObserver(this))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the editing screen forwards RESULT_OK to this activity's
        // own caller and closes it; any other result leaves the search screen open.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode)
            finish()
        }
    }


    companion object {
        const val UNUSED_CODE = 0
    }

}
