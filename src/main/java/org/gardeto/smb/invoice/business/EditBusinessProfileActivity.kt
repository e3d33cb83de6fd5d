/*
 * Displays one stored business profile and changes it one field at a time. onCreate wires eleven
 * text-field icons to this activity's onClick, and the date and logo icons to their own listeners.
 * Two buttons pass the business id on to the address list and the card-sharing screen. It then
 * loads the business by the id from the extra and observes it with BusinessInfoObserver. onClick
 * opens a BusinessProfileEditSheet for one field, and the sheet's callback writes the value into
 * ownedBusinessInfo and saves the whole object through ownedBusinessViewModel. Because
 * ownedBusinessInfo is lateinit, the buttons, edits and logo save all depend on a load having
 * reached the observer first.
 */
package org.gardeto.smb.invoice.business

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.business.listeners.BusinessProfileEditSheet
import app.business.listeners.UiHelper
import app.business.ui.BusinessInfoObserver
import app.business.ui.EditDatePickerClickListener
import app.business.ui.EditOpenImageSelectionClickListener
import app.invoice.dao.OwnedBusinessInfo
import app.invoice.dao.OwnedBusinessInfoModel
import org.gardeto.smb.invoice.R
import org.gardeto.smb.invoice.address.AddressListActivity

/**
 * Shows the business of the "businessId" extra (a String) and edits it field by field: text
 * fields through BusinessProfileEditSheet, the date and the logo through their own listeners.
 * Each change is written at once with the update SQL.
 */
class EditBusinessProfileActivity : ImageSelectionActivity(), View.OnClickListener {
    lateinit var ownedBusinessViewModel: OwnedBusinessInfoModel
    /** Set by BusinessInfoObserver on every load. */
    lateinit var ownedBusinessInfo: OwnedBusinessInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default")) {
            "Default" -> setTheme(R.style.AppTheme_Default)
            "Dark" -> setTheme(R.style.AppTheme_Dark)
            "Orange" -> setTheme(R.style.AppTheme_Orange)
        }
        setContentView(R.layout.activity_edit_business_profile)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The container receives an ad view that UiHelper builds with the "business" key.
        findViewById<FrameLayout>(R.id.ad_view_container).addView(UiHelper(this).createAdView(this, "business"))

        // All eleven icons share onClick, which tells them apart by view id.
        for (iconId in intArrayOf(R.id.editBusinessNameIcon, R.id.editKeyPersonalNameIcon, R.id.editFirstNameIcon,
                R.id.editMiddleNameIcon, R.id.editLastNameIcon, R.id.editCommonNameIcon, R.id.editEmailId,
                R.id.editPhone, R.id.editMobile, R.id.editWorkPhone, R.id.editFax)) {
            findViewById<ImageView>(iconId).setOnClickListener(this)
        }
        findViewById<ImageView>(R.id.editIncorporationDateIcon).setOnClickListener(EditDatePickerClickListener(this))
        findViewById<ImageView>(R.id.editLogoIcon).setOnClickListener(EditOpenImageSelectionClickListener(this))
        findViewById<Button>(R.id.btnAddresses).setOnClickListener {
            val addressList = Intent(this, AddressListActivity::class.java)
            // Reads ownedBusinessInfo, so it relies on the observer having set it; before the
            // first load the lateinit access throws.
            addressList.putExtra("businessId", ownedBusinessInfo.businessId)
            startActivity(addressList)
        }
        findViewById<Button>(R.id.btnShareCard).setOnClickListener {
            val shareCard = Intent(this, ShareBusinessCardActivity::class.java)
            shareCard.putExtra("businessId", ownedBusinessInfo.businessId)
            startActivity(shareCard)
        }

        // The id arrives as a String and is parsed here. A missing extra throws at the !!, and
        // text that is not an integer throws NumberFormatException.
        val businessId = intent.getStringExtra("businessId")!!.toInt()
        ownedBusinessViewModel = ViewModelProvider(this).get(OwnedBusinessInfoModel::class.java)
        // When loadBusinessById returns null, nothing is observed and ownedBusinessInfo is never
        // set.
        ownedBusinessViewModel.loadBusinessById(businessId)?.observe(this, BusinessInfoObserver(this))
    }

    /** Opens the edit sheet for the field of the clicked icon, with its text as the start value. */
    override fun onClick(view: View?) {
        // Each property string is both the id name of the TextView that shows the value and the
        // key the sheet hands back; any other view returns before a sheet opens.
        val property = when (view?.id) {
            R.id.editBusinessNameIcon -> "textBusinessName"
            R.id.editKeyPersonalNameIcon -> "textKeyPersonalName"
            R.id.editFirstNameIcon -> "textFirstName"
            R.id.editMiddleNameIcon -> "textMiddleName"
            R.id.editLastNameIcon -> "textLastName"
            R.id.editCommonNameIcon -> "textCommonName"
            R.id.editEmailId -> "textEmail"
            R.id.editPhone -> "textPhone"
            R.id.editMobile -> "textMobile"
            R.id.editWorkPhone -> "textWorkPhone"
            R.id.editFax -> "textFax"
            else -> return
        }
        // The id is looked up by name at run time; for example, editPhone gives "textPhone", which
        // resolves to R.id.textPhone.
        val textView = findViewById<AppCompatTextView>(resources.getIdentifier(property, "id", packageName))
        val editSheet = BusinessProfileEditSheet()
        val bundle = Bundle()
        bundle.putString("property", property)
        // The sheet starts from the text on screen, not from ownedBusinessInfo.
        bundle.putString("value", textView.text.toString())
        editSheet.arguments = bundle
        editSheet.setDataUpdateListener(object : BusinessProfileEditSheet.OnDataUpdateListener {
            override fun onDataUpdated(resourceName: String, updatedValue: String) {
                // resourceName is the property put in the bundle above, so these cases mirror the
                // first mapping; textMiddleName goes to middleInitial, and a name with no case
                // still reaches the save.
                when (resourceName) {
                    "textBusinessName" -> ownedBusinessInfo.businessName = updatedValue
                    "textKeyPersonalName" -> ownedBusinessInfo.keyPersonalName = updatedValue
                    "textFirstName" -> ownedBusinessInfo.firstName = updatedValue
                    "textMiddleName" -> ownedBusinessInfo.middleInitial = updatedValue
                    "textLastName" -> ownedBusinessInfo.lastName = updatedValue
                    "textCommonName" -> ownedBusinessInfo.commonName = updatedValue
                    "textEmail" -> ownedBusinessInfo.emailId = updatedValue
                    "textPhone" -> ownedBusinessInfo.phone = updatedValue
                    "textMobile" -> ownedBusinessInfo.mobile = updatedValue
                    "textWorkPhone" -> ownedBusinessInfo.workPhone = updatedValue
                    "textFax" -> ownedBusinessInfo.fax = updatedValue
                }
                // The whole object is written back for each single-field change.
                ownedBusinessViewModel.updateOwnedBusinessInfo(ownedBusinessInfo)
            }
        })
        editSheet.show(supportFragmentManager, "editSheet")
    }

    override fun onImageSaved(imagePath: String) {
        // The path is stored and saved before the logo is drawn; the business name is passed along
        // with both logo views.
        ownedBusinessInfo.companyLogo = imagePath
        ownedBusinessViewModel.updateOwnedBusinessInfo(ownedBusinessInfo)
        UiHelper(this).bindBusinessLogo(imagePath, ownedBusinessInfo.businessName,
            findViewById<ImageView>(R.id.img_logo), findViewById<TextView>(R.id.img_logo_alternative))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
