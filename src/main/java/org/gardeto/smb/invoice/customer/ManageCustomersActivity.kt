/*
 * Hosts the customer list screen: it applies the saved theme, sets up the toolbar, an ad view and
 * a vertical RecyclerView, and fills the list from CustomerInfoViewModel through
 * CustomerListObserver. A SelectionTracker keyed by stable Long ids drives multi-selection. Its
 * observer opens a contextual delete bar while at least one key is selected and finishes the bar
 * when none is. Delete asks for confirmation and then hands the selected keys and the mode to
 * DeleteCustomersClickListener. Activating an item opens EditCustomerProfileActivity, and the
 * floating button goes to AddCustomerClickListener.
 */
package org.gardeto.smb.invoice.customer

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.sign

import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.business.listeners.DismissWarningListener
import app.business.listeners.UiHelper
import app.business.listeners.RecyclerItemDetailsLookup
import app.customer.listeners.AddCustomerClickListener
import app.customer.listeners.CustomerListAdapter
import app.customer.listeners.CustomerListObserver
import app.customer.listeners.CustomerScrollListener
import app.customer.listeners.DeleteCustomersClickListener
import app.customer.listeners.TouchListenerWrapper
import app.invoice.dao.CustomerInfoViewModel

import org.gardeto.smb.invoice.R

class ManageCustomersActivity : AppCompatActivity() {
    /**
     * Non-null only while the contextual bar is shown; the selection observer checks it so a
     * second action mode is not started.
     */
    private var actionMode: ActionMode? = null
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var tracker: SelectionTracker<Long>

    companion object {
        const val ZERO_VALUE = 0
    }

    @JvmField val logTag = "MANAGE-CUSTOMER"
    /**
     * These callbacks reach the tracker through the adapter's tracker property, not through the
     * field above.
     */
    private val actionModeCallback = object : ActionMode.Callback {
        // Clearing the selection means closing the bar by any route also deselects every item, and
        // resetting actionMode lets the next selection start a new mode.
        override fun onDestroyActionMode(mode: ActionMode) {
            val adapter = findViewById<RecyclerView>(R.id.recyclerview).adapter as CustomerListAdapter
            adapter.tracker?.clearSelection()
            actionMode = null
        }

        // Only menu_delete is consumed; any other item returns false.
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menu_delete -> {
                    val adapter = findViewById<RecyclerView>(R.id.recyclerview).adapter as CustomerListAdapter
                    val selection = adapter.tracker?.selection
                    // Without a tracker on the adapter nothing is shown, yet the click still
                    // counts as handled. The keys are copied into a list, so the listener gets a
                    // snapshot that later selection changes do not alter.
                    selection?.let {
                        val selectedKeys = selection.toList()
                        val deleteClickListener = DeleteCustomersClickListener(this@ManageCustomersActivity, selectedKeys, mode)
                        val message = getString(R.string.delete_customer_confirmation)
                        val builder = AlertDialog.Builder(this@ManageCustomersActivity)
                        // Fall back to the generic confirmation text when the message is empty
                        if (message.isNotEmpty()) {
                            builder.setMessage(message)
                        } else {
                            builder.setMessage(R.string.delete_confirmation)
                        }
                        builder.setPositiveButton(R.string.delete, deleteClickListener)
                        // Cancelling only closes the dialog; the selection and the bar stay
                        // active.
                        builder.setNegativeButton(R.string.cancel, DismissWarningListener.instance)
                        builder.create().show()
                    }
                    return true
                }
            }
            return false
        }

        // Returning false reports that the menu was not changed, so the inflated delete item stays
        // as created.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.delete_menu, menu)
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The theme must be set before setContentView inflates views; any stored value other than
        // these three keeps the default theme.
        when (sharedPrefs.getString("theme", "Default")) {
            "Default" -> setTheme(R.style.AppTheme_Default)
            "Orange" -> setTheme(R.style.AppTheme_Orange)
            "Dark" -> setTheme(R.style.AppTheme_Dark)
        }
        setContentView(R.layout.activity_manage_customers)
        setSupportActionBar(findViewById<Toolbar>(R.id.my_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val adView = UiHelper(this).createAdView(this, "customer")
        findViewById<FrameLayout>(R.id.ad_view_container).addView(adView)
        val customerViewModel = ViewModelProvider(this).get(CustomerInfoViewModel::class.java)
        val adapter = CustomerListAdapter(applicationContext)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<RecyclerView>(R.id.recyclerview).setOnScrollChangeListener(CustomerScrollListener(adapter, this))
        }

        // Opens the profile of the activated customer unless its key is negative
        val touchListener = { item: ItemDetailsLookup.ItemDetails<Long>, evt: MotionEvent ->
            val key: Int? = item.selectionKey?.sign
            if (key == null || key != RecyclerView.NO_POSITION) {
                // The key is passed as its decimal string, e.g. key 42 becomes "42", so the
                // receiver has to parse it back.
                val intent = Intent(this, EditCustomerProfileActivity::class.java).apply {
                    putExtra("customerId", "${item.selectionKey}")
                }
                startActivity(intent)
            }
            true
        }
        // Long storage matches the Long stable ids from StableIdKeyProvider, which needs the
        // adapter to report stable ids.
        tracker = SelectionTracker.Builder(
                "mySelection",
                findViewById<RecyclerView>(R.id.recyclerview),
                StableIdKeyProvider(findViewById<RecyclerView>(R.id.recyclerview)),
                RecyclerItemDetailsLookup(findViewById<RecyclerView>(R.id.recyclerview)),
                StorageStrategy.createLongStorage()).withSelectionPredicate(
                ManageCustomersSelectionPredicate()
        ).withOnItemActivatedListener(TouchListenerWrapper(touchListener)).build()

        tracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                // Example: selecting a first item makes the size 1 and starts the mode;
                // deselecting the last item makes it 0 and finishes it, which runs
                // onDestroyActionMode.
                val itemCount = tracker.selection.size()
                if (itemCount > ZERO_VALUE) {
                    if (actionMode == null) actionMode = this@ManageCustomersActivity.startSupportActionMode(actionModeCallback)
                } else {
                    actionMode?.finish()
                }
            }
        })
        adapter.tracker = tracker
        customerViewModel.getCustomerListItems().observe(this, CustomerListObserver(adapter, this))
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(AddCustomerClickListener(this))
    }
    class ManageCustomersSelectionPredicate: SelectionTracker.SelectionPredicate<Long>() {
        /**
         * Negative keys can never change selection state, so such rows cannot be selected; this
         * key check is the only filter, since every position is allowed.
         */
        override fun canSetStateForKey(key: Long, nextState: Boolean): Boolean = key.sign != -1
        override fun canSelectMultiple(): Boolean =true
        override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = canSelectMultiple()
    }

}
