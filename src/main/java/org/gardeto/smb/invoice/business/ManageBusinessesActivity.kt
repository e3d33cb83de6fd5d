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
import g.b.c.j_2
import g.b.c.k_2
import g.b.h.a_2
import g.o.c0
import g.u.b.h0
import g.u.b.h_2
import g.u.b.j0
import g.u.b.k0
import g.u.b.l0
import org.gardeto.smb.invoice.R
import org.gardeto.smb.invoice.model.OwnedBusinessInfoModel
import app.business.listeners.DismissWarningListener
import org.gardeto.smb.invoice.util.InfoLookup
import app.business.listeners.UiHelper

/**
 * Lists the owned businesses. Selecting rows opens a contextual mode for deleting them, and the
 * button creates a new profile.
 */
class ManageBusinessesActivity: k_2() {
    var actionMode: a_2? = null
    private val actionModeCallback = object :a_2.a_3{
        // Called when the action mode is created; startActionMode() was called
        override fun d(mode: a_2, menu: Menu): Boolean {
            // Inflate a menu resource providing context menu items
            val inflater: MenuInflater = mode.f()
            inflater.inflate(R.menu.delete_menu, menu)
            return true
        }

        // Called each time the action mode is shown. Always called after onCreateActionMode, but
        // may be called multiple times if the mode is invalidated.
        override fun a(mode: a_2, menu: Menu): Boolean {
            return false // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        override fun c(mode: a_2, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.menu_delete -> {
                    val adapter = findViewById<RecyclerView>(R.id.recyclerview).adapter as ManageBusinessesAdapter
                    // With no selection the dialog is skipped, but the item still reports as
                    // handled.
                    val selIds = (adapter.selectedIds as h_2<Long>?)?.a
                    if(selIds!=null){
                        // Copies the ids, so later selection changes do not alter what the delete
                        // listener gets.
                        val idList = selIds.toList()
                        val activity = this@ManageBusinessesActivity
                        val cl = BusinessDeleteListener(activity,idList,mode)
                        val message = activity.getString(R.string.delete_business_confirmation)
                        // Asks for confirmation before deleting the selected businesses
                        val dialogBuilder = j_2.a_2(activity)
                        // Uses the generic confirmation text when the business-specific string is
                        // empty.
                        if (message.isNotEmpty()) {
                            dialogBuilder.a.f = message
                        } else {
                            dialogBuilder.b(R.string.delete_confirmation)
                        }
                        dialogBuilder.e(R.string.delete, cl)
                        dialogBuilder.c(R.string.cancel, DismissWarningListener.instance)
                        dialogBuilder.a().show()
                    }

                    true
                }
                else -> false
            }
        }

        // Called when the user exits the action mode
        override fun b(mode: a_2) {
            (findViewById<RecyclerView>(R.id.recyclerview).adapter as ManageBusinessesAdapter).selectedIds?.e()
            // Reset so the selection observer can start a new mode on the next selection.
            actionMode = null
        }
    }
    lateinit var tracker: j0<Long>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPrefs = g.t.j_2.a(this)
        // The theme must be set before setContentView to apply. Unknown values keep the manifest
        // theme.
        when (sharedPrefs.getString("theme", "Default")) {
            "Default" -> setTheme(R.style.AppTheme_Default)
            "Orange" -> setTheme(R.style.AppTheme_Orange)
            "Dark" -> setTheme(R.style.AppTheme_Dark)
        }
        setContentView(R.layout.activity_manage_businesses)
        v(findViewById<Toolbar>(R.id.toolBar))
        r()?.m(true)
        findViewById<FrameLayout>(R.id.ad_view_container).addView(UiHelper(this).createAdView(this,"business"))
        val ownedBusinessViewModel = c0(this).a(OwnedBusinessInfoModel::class.java)as OwnedBusinessInfoModel
        val adapter = ManageBusinessesAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager= LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL,false)
        // Opens the profile editor of the activated business
        val onItemActivated = { item: g.u.b.t.a_2<Long>, _: MotionEvent ->
            val intent = Intent(this@ManageBusinessesActivity,EditBusinessProfileActivity::class.java)
            intent.putExtra("businessId","${item.b()}"); startActivity(intent); true
        }
        val selectionBuilder = j0.a_2<Long>("mySelection",
            findViewById<RecyclerView>(R.id.recyclerview),
            k0(findViewById<RecyclerView>(R.id.recyclerview)),
            InfoLookup(findViewById<RecyclerView>(R.id.recyclerview)),
            l0.a_2())
        selectionBuilder.c(h0())
        selectionBuilder.b(ManageBusinessesTouchListener(onItemActivated))
        tracker = selectionBuilder.a()
        // Opens the contextual mode on the first selection and closes it when the selection
        // becomes empty. The null check stops a second mode from starting.
        tracker.a(object: j0.b<Long>(){
            override fun b() {
                if ((tracker as h_2<Long>).a.size() > 0) {
                    if (actionMode == null) {
                        // Start the CAB using the ActionMode.Callback defined above
                        actionMode = w(actionModeCallback)
                    }
                }else{
                    // actionMode is only cleared to null by the exit callback above.
                    actionMode?.c()
                }
            }
        })
        // tracker is assigned above, before any selection event can reach the observer that reads
        // it.
        adapter.selectedIds = tracker
        ownedBusinessViewModel.loadBusinessSummaries().d(this,BusinessListObserver(adapter,this))
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener (CreateProfileClickListener(this))
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
