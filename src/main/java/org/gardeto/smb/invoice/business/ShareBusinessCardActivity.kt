/*
 * Builds a card for one business from two loads keyed by the same int id: the business row, bound
 * by bindCard, and its addresses, handed to ShareAddressObserver. The two observers fill different
 * views independently, so either may arrive first. The share button's listener receives this
 * activity, and logoFile stays null until an image has been written.
 */
package org.gardeto.smb.invoice.business

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.business.listeners.UiHelper
import app.business.ui.ShareAddressObserver
import app.business.ui.ShareCardClickListener
import app.invoice.dao.AddressViewModel
import app.invoice.dao.OwnedBusinessInfo
import app.invoice.dao.OwnedBusinessInfoModel
import java.io.File
import org.gardeto.smb.invoice.R

/**
 * The card of the business of the int extra "businessId": name, logo, contact and its
 * communication address (ShareAddressObserver); the share button sends it as an image
 * (ShareCardClickListener).
 */
class ShareBusinessCardActivity : AppCompatActivity() {
    /** The image written by ShareCardClickListener. */
    @JvmField
    var logoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default")) {
            "Default" -> setTheme(R.style.AppTheme_Default)
            "Dark" -> setTheme(R.style.AppTheme_Dark)
            "Orange" -> setTheme(R.style.AppTheme_Orange)
        }
        setContentView(R.layout.activity_share_business_card)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra gives -999, which is then looked up like any other id.
        val businessId = intent.getIntExtra("businessId", -999)
        // A null LiveData skips observing, and a null row is ignored, so the card fields are only
        // set once a row exists.
        ViewModelProvider(this).get(OwnedBusinessInfoModel::class.java).loadBusinessById(businessId)
            ?.observe(this, Observer { info -> if (info != null) bindCard(info) })
        ViewModelProvider(this).get(AddressViewModel::class.java).loadBusinessAddresses(businessId)
            .observe(this, ShareAddressObserver(this))
        findViewById<Button>(R.id.btnShare).setOnClickListener(ShareCardClickListener(this))
    }

    private fun bindCard(info: OwnedBusinessInfo) {
        UiHelper(this).bindBusinessLogo(info.companyLogo, info.businessName,
            findViewById<ImageView>(R.id.img_logo), findViewById<TextView>(R.id.img_logo_alternative))
        findViewById<AppCompatTextView>(R.id.textBusinessName).text = info.businessName
        // a personal profile has no key person: its owner's name stands there
        findViewById<AppCompatTextView>(R.id.textKeyPersonalName).text =
            if ("Personal" == info.businessType) "${info.firstName} ${info.lastName}" else info.keyPersonalName
        findViewById<AppCompatTextView>(R.id.textEmail).text = info.emailId
        findViewById<AppCompatTextView>(R.id.textPhone).text = info.phone
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
