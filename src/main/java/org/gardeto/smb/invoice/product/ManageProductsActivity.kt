/*
 * Lists products in a RecyclerView whose rows can be multi-selected through a SelectionTracker
 * keyed by the adapter's stable Long ids. A selection observer starts a contextual action mode
 * when the first row is selected and finishes it when the selection empties; the mode's delete
 * item asks for confirmation and hands the selected ids to ProductDeleteListener. Activating a row
 * opens EditProductActivity for that id, and the floating button opens product creation. Rows come
 * from ProductInfoViewModel through ProductListObserver, and the adapter holds the tracker so the
 * action mode callbacks read the selection back from it.
 */
package org.gardeto.smb.invoice.product

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.FrameLayout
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.business.listeners.DismissWarningListener
import app.business.listeners.RecyclerItemDetailsLookup
import app.business.listeners.UiHelper
import app.invoice.dao.ProductInfoViewModel
import app.invoice.product.ui.OpenCreateProductListener
import app.invoice.product.ui.ProductDeleteListener
import app.invoice.product.ui.ProductListAdapter
import app.invoice.product.ui.ProductListObserver
import app.invoice.product.ui.TouchListenerWrapper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.gardeto.smb.invoice.R

class ManageProductsActivity : AppCompatActivity() {
    /**
     * Set when the contextual bar starts and reset to null when it is destroyed; the selection
     * observer checks it so a second mode is not started.
     */
    var actionMode: ActionMode? = null
    /**
     * Assigned in onCreate before the observer and the adapter use it.
     */
    lateinit var tracker: SelectionTracker<Long>

    companion object {
        const val UNSET_ID = 0
    }

    /**
     * These callbacks reach the tracker through the adapter's selectedIds rather than the tracker
     * field.
     */
    val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        override fun onDestroyActionMode(mode: ActionMode) {
            // However the mode ends, the selection is cleared before the mode is marked gone.
            val selectedIds: SelectionTracker<Long>? = (findViewById<RecyclerView>(R.id.recyclerview).adapter as ProductListAdapter).selectedIds
            selectedIds?.clearSelection()
            actionMode = null
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Selected keys are copied into a list and wrapped with the mode in
            // ProductDeleteListener, which becomes the dialog's positive action; with no tracker
            // on the adapter no dialog appears, yet the click still counts as handled.
            if (item.itemId == R.id.menu_delete) {
                (findViewById<RecyclerView>(R.id.recyclerview).adapter as ProductListAdapter).selectedIds?.selection?.toList()
                    ?.let {
                        ProductDeleteListener(
                            this@ManageProductsActivity,
                            it,
                            mode
                        )
                    }
                    ?.let {
                        // message is empty, so the dialog shows delete_confirmation.
                        val message = ""
                        val builder = AlertDialog.Builder(this@ManageProductsActivity)
                        if (message.isNotEmpty()) {
                            builder.setMessage(message)
                        } else {
                            builder.setMessage(R.string.delete_confirmation)
                        }
                        builder.setPositiveButton(R.string.delete, it)
                        builder.setNegativeButton(R.string.cancel, DismissWarningListener.instance)
                        builder.create().show()
                    }
                return true
            }
            return false
        }

        // Returning false tells the framework the menu was not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        // Returning true lets the mode start with the delete menu.
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater: MenuInflater = mode.menuInflater
            inflater.inflate(R.menu.delete_menu, menu)
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView; a missing preference counts as Default, and any other
        // unknown value leaves the theme unchanged.
        val theme = PreferenceManager.getDefaultSharedPreferences(
            this
        )
            .getString(
                "theme",
                "Default"
            )
        when (theme) {
            "Orange" -> setTheme(R.style.AppTheme_Orange)
            "Default" -> setTheme(R.style.AppTheme_Default)
            "Dark" -> setTheme(R.style.AppTheme_Dark)
        }
        setContentView(R.layout.activity_manage_products)
        setSupportActionBar(findViewById(R.id.toolBar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val adView = UiHelper(this).createAdView(this, "product")

        findViewById<FrameLayout>(R.id.ad_view_container).addView(adView)

        val viewModel = ViewModelProvider(this).get<ProductInfoViewModel>(ProductInfoViewModel::class.java)
        val adapter = ProductListAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Activating a row, as opposed to selecting it, opens the editor; the key is the row's
        // stable id sent as a String extra, so 42L becomes "42", and returning true marks the
        // event handled.
        val activatedHandler: (ItemDetailsLookup.ItemDetails<Long>, MotionEvent) -> Boolean = { item, e ->
            val intent = Intent(this@ManageProductsActivity, EditProductActivity::class.java)
            intent.putExtra("productId", item.selectionKey.toString())
            startActivity(intent)
            true
        }

        // The "mySelection" id names this selection when its state is saved; Long storage matches
        // the stable-id keys, and the predicate lets any rows, in any number, be selected.
        tracker = SelectionTracker.Builder<Long>(
            "mySelection",
            findViewById(R.id.recyclerview),
            StableIdKeyProvider(findViewById<RecyclerView>(R.id.recyclerview)),
            RecyclerItemDetailsLookup(findViewById<RecyclerView>(R.id.recyclerview)),
            StorageStrategy.createLongStorage()
        )
            .withSelectionPredicate(SelectionPredicates.createSelectAnything())
            .withOnItemActivatedListener(TouchListenerWrapper(activatedHandler)).build()

        // The first selected row starts the action mode; emptying the selection finishes it, which
        // runs onDestroyActionMode.
        tracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                if (tracker.selection.size() > 0) {
                    if (actionMode == null) {
                        actionMode = this@ManageProductsActivity.startSupportActionMode(actionModeCallback)
                    }
                } else {
                    actionMode?.finish()
                }
            }
        })

        // The action mode callbacks read the tracker back from here.
        adapter.selectedIds = tracker

        // A null result from getProductList makes !! throw NullPointerException; each emitted list
        // goes to ProductListObserver for this adapter.
        viewModel.getProductList()!!.observe(this, ProductListObserver(adapter, this))

        findViewById<FloatingActionButton>(R.id.fab)
            .setOnClickListener(OpenCreateProductListener(this))
    }
}
