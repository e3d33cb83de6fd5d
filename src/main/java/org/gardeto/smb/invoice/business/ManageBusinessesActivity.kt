/*
 * Lists the user's businesses in a RecyclerView whose items are selected through a
 * SelectionTracker keyed by stable Long ids. When a selection becomes non-empty, a contextual
 * action mode with a delete menu starts; the delete action asks for confirmation and hands the
 * selected ids to BusinessDeleteListener. Activating an item opens EditBusinessProfileActivity
 * with that item's id. The tracker is built in onCreate and stored on the adapter as selectedIds,
 * which is how the action-mode callbacks read the selection. Business summaries come from
 * OwnedBusinessInfoModel as observed data pushed into the adapter.
 */
package org.gardeto.smb.invoice.business

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StableIdKeyProvider
import androidx.recyclerview.selection.StorageStrategy
import org.gardeto.smb.invoice.R
import app.invoice.dao.OwnedBusinessInfoModel
import app.business.listeners.DismissWarningListener
import app.business.listeners.RecyclerItemDetailsLookup
import app.business.listeners.UiHelper
import app.business.ui.BusinessDeleteListener
import app.business.ui.BusinessListAdapter
import app.business.ui.BusinessListObserver
import app.business.ui.CreateProfileClickListener
import app.business.ui.ManageBusinessesTouchListener

class ManageBusinessesActivity: AppCompatActivity() {
    /**
     * Non-null while the contextual bar is shown; the selection observer uses it to avoid starting
     * a second mode.
     */
    var actionMode: ActionMode? = null
    private val actionModeCallback = object :ActionMode.Callback{
        // Called when the action mode is created; startActionMode() was called
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Inflate a menu resource providing context menu items
            val inflater: MenuInflater = mode.menuInflater
            // Supplies the menu_delete item handled in onActionItemClicked.
            inflater.inflate(R.menu.delete_menu, menu)
            return true
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // The mode is passed to BusinessDeleteListener instead of being finished here, so the
            // bar stays open while the dialog is shown.
            return when (item.itemId) {
                R.id.menu_delete -> {
                    val adapter = findViewById<RecyclerView>(R.id.recyclerview).adapter as BusinessListAdapter
                    // selectedIds is the tracker assigned in onCreate, so the selection holds the
                    // adapter's stable item ids.
                    val selIds = adapter.selectedIds?.selection
                    if(selIds!=null){
                        val idList = selIds.toList()
                        val activity = this@ManageBusinessesActivity
                        val cl = BusinessDeleteListener(activity,idList,mode)
                        val message = activity.getString(R.string.delete_business_confirmation)
                        // Asks for confirmation before deleting the selected businesses
                        val dialogBuilder = AlertDialog.Builder(activity)
                        // Falls back to the general delete_confirmation text when the
                        // business-specific string is empty.
                        if (message.isNotEmpty()) {
                            dialogBuilder.setMessage(message)
                        } else {
                            dialogBuilder.setMessage(R.string.delete_confirmation)
                        }
                        dialogBuilder.setPositiveButton(R.string.delete, cl)
                        dialogBuilder.setNegativeButton(R.string.cancel, DismissWarningListener.instance)
                        dialogBuilder.create().show()
                    }

                    true
                }
                else -> false
            }
        }

        // Called when the user exits the action mode
        override fun onDestroyActionMode(mode: ActionMode) {
            (findViewById<RecyclerView>(R.id.recyclerview).adapter as BusinessListAdapter).selectedIds?.clearSelection()
            // Cleared so that the next non-empty selection starts a new action mode.
            actionMode = null
        }
    }
    /**
     * Built in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var tracker: SelectionTracker<Long>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The theme must be applied before setContentView. An unknown value keeps the theme
        // declared for the activity.
        when (sharedPrefs.getString("theme", "Default")) {
            "Default" -> setTheme(R.style.AppTheme_Default)
            "Orange" -> setTheme(R.style.AppTheme_Orange)
            "Dark" -> setTheme(R.style.AppTheme_Dark)
        }
        setContentView(R.layout.activity_manage_businesses)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<FrameLayout>(R.id.ad_view_container).addView(UiHelper(this).createAdView(this,"business"))
        val ownedBusinessViewModel = ViewModelProvider(this).get(OwnedBusinessInfoModel::class.java)as OwnedBusinessInfoModel
        val adapter = BusinessListAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager= LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL,false)
        // Opens the profile editor of the activated business
        val onItemActivated = { item: ItemDetailsLookup.ItemDetails<Long>, _: MotionEvent ->
            val intent = Intent(this@ManageBusinessesActivity,EditBusinessProfileActivity::class.java)
            intent.putExtra("businessId","${item.selectionKey}"); startActivity(intent); true
        }
        // StableIdKeyProvider depends on the adapter reporting stable ids, and the Long storage
        // strategy matches the Long keys.
        val selectionBuilder = SelectionTracker.Builder<Long>("mySelection",
            findViewById<RecyclerView>(R.id.recyclerview),
            StableIdKeyProvider(findViewById<RecyclerView>(R.id.recyclerview)),
            RecyclerItemDetailsLookup(findViewById<RecyclerView>(R.id.recyclerview)),
            StorageStrategy.createLongStorage())
        // Any number of items may be selected.
        selectionBuilder.withSelectionPredicate(SelectionPredicates.createSelectAnything())
        // On activation, the item's key is sent as a string extra, so key 7 becomes "businessId" =
        // "7".
        selectionBuilder.withOnItemActivatedListener(ManageBusinessesTouchListener(onItemActivated))
        tracker = selectionBuilder.build()
        tracker.addObserver(object: SelectionTracker.SelectionObserver<Long>(){
            override fun onSelectionChanged() {
                // The first selected item starts the action mode. An empty selection finishes it,
                // which also triggers onDestroyActionMode.
                if (tracker.selection.size() > 0) {
                    if (actionMode == null) {
                        // Start the CAB using the ActionMode.Callback defined above
                        actionMode = startSupportActionMode(actionModeCallback)
                    }
                }else{
                    actionMode?.finish()
                }
            }
        })
        // Must be set before items are bound so that the adapter and the action callbacks share
        // this tracker.
        adapter.selectedIds = tracker
        // Observed with this activity as lifecycle owner, so updates stop when the activity is
        // destroyed.
        ownedBusinessViewModel.loadBusinessSummaries().observe(this,BusinessListObserver(adapter,this))
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener (CreateProfileClickListener(this))
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
