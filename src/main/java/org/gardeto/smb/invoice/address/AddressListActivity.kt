/*
 * Lists the addresses of either a business or a customer, chosen by intent extras, in a
 * RecyclerView that allows multi-row selection. A SelectionTracker keyed by stable Long ids drives
 * a contextual action bar: SelectionObserver starts the bar on the first selection, shows the edit
 * item only when exactly one row is selected, and finishes the bar when the selection is empty.
 * ActionModeCallback either edits the first selected id or deletes all selected ids after a
 * confirmation dialog, and closing the bar clears the selection. The list comes as LiveData from
 * AddressViewModel and is observed for the activity's lifecycle.
 */
package org.gardeto.smb.invoice.address

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.address.ui.AddAddressClickListener
import app.address.ui.AddressAdapter
import app.address.ui.AddressListObserver
import app.address.ui.DeleteAddressClickListener
import app.business.listeners.DismissWarningListener
import app.business.listeners.RecyclerItemDetailsLookup
import app.business.listeners.UiHelper
import app.invoice.dao.AddressInfo
import app.invoice.dao.AddressViewModel
import org.gardeto.smb.invoice.R

class AddressListActivity : AppCompatActivity() {
    lateinit var addressInfoModel: AddressViewModel
    private lateinit var addressInfos: LiveData<List<AddressInfo>>
    val logTag = "ADDRESS LIST ACTIVITY"

    /**
     * Non-null only while the contextual bar is open; SelectionObserver checks it to avoid
     * starting a second bar, and onDestroyActionMode resets it.
     */
    var actionMode: ActionMode? = null
    private val actionModeCallback = ActionModeCallback(this)

    companion object {
        // Selection-size threshold: any count above zero means the contextual bar should be
        // showing.
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The theme is applied before setContentView so inflated views use its attributes; a
        // stored value other than the three listed leaves the activity's declared theme unchanged.
        when (sharedPreferences.getString("theme", "Default")) {
            "Default" -> setTheme(R.style.AppTheme_Default)
            "Dark" -> setTheme(R.style.AppTheme_Dark)
            "Orange" -> setTheme(R.style.AppTheme_Orange)
        }

        setContentView(R.layout.activity_address_list)

        // -999 marks a missing extra; businessId takes priority when both extras are present.
        val businessId: Int = intent.getIntExtra("businessId",-999)
        val customerId: Int = intent.getIntExtra("customerId", -999)

        setSupportActionBar(findViewById(R.id.toolBar))

        //Add back button to the action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val adView = UiHelper(this).createAdView(this,"address")
        this.findViewById<FrameLayout>(R.id.ad_view_container).addView(adView)

        addressInfoModel = ViewModelProvider(this).get(AddressViewModel::class.java)

        // specify an adapter
        val addressAdapter = AddressAdapter(this)
        this.findViewById<RecyclerView>(R.id.recyclerview).adapter = addressAdapter
        this.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL,false
        )

        // Keys are the adapter's stable item ids, which StableIdKeyProvider needs in order to map
        // rows to keys, and the predicate allows any number of rows to be selected.
        val tracker: SelectionTracker<Long> = SelectionTracker.Builder<Long>(
            "mySelection",
            findViewById(R.id.recyclerview),
            StableIdKeyProvider(findViewById(R.id.recyclerview)),
            RecyclerItemDetailsLookup(findViewById(R.id.recyclerview)),
            StorageStrategy.createLongStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectAnything()
        ).build()

        tracker.addObserver(
            SelectionObserver(
                tracker,
                this
            )
        )

        // The adapter holds the tracker so that selectedIds and onDestroyActionMode can reach it
        // again through the RecyclerView's adapter.
        addressAdapter.selectionTracker = tracker
        if (-999 != businessId) addressInfos = addressInfoModel.loadBusinessAddresses(businessId) else
            if (-999 != customerId) addressInfos = addressInfoModel.loadCustomerAddresses(customerId)
        addressInfos.observe(this, AddressListObserver(addressAdapter, this))

        this.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(AddAddressClickListener(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returns null when the adapter has no tracker; otherwise it returns the selected stable ids
     * as a list.
     */
    private fun selectedIds() : List<Long>? {
        val recyclerView = this.findViewById<RecyclerView>(R.id.recyclerview)
        val adapter = recyclerView.adapter as AddressAdapter
        val tracker = adapter.selectionTracker

        return tracker?.selection?.toList()
    }

    class ActionModeCallback (private val activity: AddressListActivity): ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menu_edit -> {
                    // Edit passes the first selected id, narrowed to Int, as addressId; the edit
                    // item is visible only while one row is selected, so that id is normally the
                    // only one. Without a selection the edit screen still opens, with no extra.
                    val addressId: Int
                    val editAddressActivity = Intent(activity.baseContext, CreateAddressActivity::class.java)
                    val selectedRows = activity.selectedIds()
                    if (selectedRows != null) {
                        addressId = selectedRows[0].toInt()
                        editAddressActivity.putExtra("addressId",addressId)
                        Log.d(activity.logTag, "${selectedRows[0]} before")
                    }
                    activity.startActivity(editAddressActivity)
                }
                R.id.menu_delete -> {
                    // Deletion happens only from the dialog's positive button, which receives the
                    // whole id list; cancel uses the shared DismissWarningListener instance.
                    val selectedRows = activity.selectedIds()
                    if (selectedRows != null) {
                        val builder = AlertDialog.Builder(activity)
                        val deleteListener = DeleteAddressClickListener(activity, selectedRows)
                        builder.setMessage(R.string.delete_confirmation)
                        builder.setPositiveButton(R.string.delete, deleteListener)
                        builder.setNegativeButton(R.string.cancel, DismissWarningListener.instance)

                        builder.create().show()
                    }
                }
                else -> {
                    // Items not handled here return false and leave the contextual bar open.
                    return false
                }
            }

            // Action picked, so close the CAB
            mode.finish()
            return true
        }

        /**
         * Inflates the context menu into each new bar; returning true lets the bar appear.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater: MenuInflater = mode.menuInflater
            inflater.inflate(R.menu.address_context_menu, menu)
            return true
        }

        /**
         * Returning false reports no change here; the edit item's visibility is managed in
         * SelectionObserver instead.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        /**
         * Runs however the bar closes, whether through an action or from the observer. Clearing
         * the selection stops rows from staying selected with no bar, and nulling actionMode lets
         * the next selection start a new bar.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            val addressesAdapter: AddressAdapter = activity.findViewById<RecyclerView>(R.id.recyclerview).adapter as AddressAdapter
            addressesAdapter.selectionTracker?.clearSelection()
            activity.actionMode = null
        }
    }

    /**
     * Example: selecting one row starts the bar with edit shown; adding a second makes the size 2
     * and hides edit; deselecting back to one shows it again; deselecting the last row finishes
     * the bar.
     */
    class SelectionObserver(private val tracker: SelectionTracker<Long>, private val activity: AddressListActivity): SelectionTracker.SelectionObserver<Long>() {
        override fun onSelectionChanged() {
            if (tracker.selection.size() > DEFAULT_VALUE) {
                if (activity.actionMode == null){
                    activity.actionMode = activity.startSupportActionMode(activity.actionModeCallback)
                }
                // Show the edit icon only while a single row is selected
                val menuEditItem: MenuItem? = activity.actionMode?.menu?.findItem(R.id.menu_edit)
                // invalidate makes the mode re-run onPrepareActionMode so the changed edit
                // visibility is redrawn.
                if (tracker.selection.size() > 1) {
                    menuEditItem?.isVisible = false
                    activity.invalidateOptionsMenu()
                    activity.actionMode?.invalidate()
                } else if (tracker.selection.size() == 1) {
                    menuEditItem?.isVisible = true
                    activity.actionMode?.invalidate()
                }
            } else {
                //To hide the action Mode
                activity.actionMode?.finish()
            }
        }
    }
}
