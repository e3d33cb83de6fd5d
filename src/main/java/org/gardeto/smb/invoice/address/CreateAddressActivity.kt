/*
 * onCreate applies the saved theme, inflates the form, fills both spinners from string arrays and
 * binds the screen validator, then picks edit or create mode from the "addressId" extra. In create
 * mode it builds addressInfo here with default validity dates and attaches the country listener to
 * that same object. Save copies the text fields and address type onto addressInfo and hands it to
 * a background insert or update. Back and Up both go through a confirmation dialog instead of
 * leaving at once.
 */
package org.gardeto.smb.invoice.address

import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.address.ui.AddressInfoBinder
import app.address.ui.CountrySelectedListener
import app.address.ui.DismissDialogListener
import app.address.ui.ValidSinceClickListener
import app.address.ui.ValidTillClickListener
import app.business.listeners.DateFormats
import app.business.listeners.DismissWarningListener
import app.invoice.dao.AddressInfo
import app.invoice.dao.AddressViewModel
import app.invoice.dao.insert
import app.invoice.dao.update
import app.validation.ScreenValidator
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gardeto.smb.invoice.R

/**
 * Creates an address for the int extra "businessId" or "customerId", or edits the address of the
 * int extra "addressId" (filled by AddressInfoBinder). Save is enabled by the validator of the
 * screen "activity_create_address"; the valid-since/till pickers check their own order.
 */
class CreateAddressActivity : AppCompatActivity() {
    /** The address being created or edited; the pickers and the country spinner change it in place. */
    lateinit var addressInfo: AddressInfo
    /** Business or customer the address belongs to; -999 when none is known. */
    @JvmField
    var ownerId: Int = -999
    lateinit var addressViewModel: AddressViewModel
    private var addressId = -999

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be set before setContentView so the views inflate with it. Any other
        // stored value leaves the theme the activity already has.
        when (PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default")) {
            "Default" -> setTheme(R.style.AppTheme_Default)
            "Dark" -> setTheme(R.style.AppTheme_Dark)
            "Orange" -> setTheme(R.style.AppTheme_Orange)
        }
        setContentView(R.layout.activity_create_address)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val typeAdapter = ArrayAdapter.createFromResource(this, R.array.address_types, android.R.layout.simple_spinner_item)
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<AppCompatSpinner>(R.id.addressType).adapter = typeAdapter
        val countryAdapter = ArrayAdapter.createFromResource(this, R.array.countries, android.R.layout.simple_spinner_item)
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<AppCompatSpinner>(R.id.textCountry).adapter = countryAdapter
        // bindFields runs after setContentView, so the views it looks up already exist.
        ScreenValidator(this, "activity_create_address").bindFields()

        addressViewModel = ViewModelProvider(this).get(AddressViewModel::class.java)
        // -999 marks a missing extra, so an intent without "addressId" takes the create branch.
        addressId = intent.getIntExtra("addressId", -999)
        if (addressId != -999) {
            addressViewModel.loadAddressById(addressId).observe(this, AddressInfoBinder(this, countryAdapter))
        } else {
            val businessId = intent.getIntExtra("businessId", -999)
            val customerId = intent.getIntExtra("customerId", -999)
            // businessId goes into the constructor, or null when it is absent, and customerId is
            // set separately. ownerId prefers the business: businessId 5 with customerId 7 gives
            // ownerId 5. When neither extra is given, ownerId stays -999.
            addressInfo = AddressInfo(if (businessId != -999) businessId else null)
            if (customerId != -999) addressInfo.customerId = customerId
            ownerId = if (businessId != -999) businessId else customerId
            // valid from today until the far default the customer closure date also uses
            addressInfo.validSince = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()
            addressInfo.validTill = Instant.parse("2099-12-31T18:35:24.00Z")
            findViewById<AppCompatTextView>(R.id.textValidSince).text =
                DateFormats.helper.formatDate(addressInfo.validSince, DateFormats.defaultPattern)
            findViewById<AppCompatTextView>(R.id.textValidTill).text =
                DateFormats.helper.formatDate(addressInfo.validTill, DateFormats.defaultPattern)
            // The listener is built only after addressInfo is assigned, because it is given that
            // object.
            findViewById<AppCompatSpinner>(R.id.textCountry).onItemSelectedListener = CountrySelectedListener(addressInfo, this)
        }
        // Both date pickers are wired in both modes.
        findViewById<ImageView>(R.id.editValidSinceIcon).setOnClickListener(ValidSinceClickListener(this))
        findViewById<ImageView>(R.id.editValidTillIcon).setOnClickListener(ValidTillClickListener(this))
        findViewById<Button>(R.id.btnSave).setOnClickListener { saveAddress() }
    }

    /** Copies the form into addressInfo, inserts or updates it in the background and closes. */
    private fun saveAddress() {
        addressInfo.addressType = findViewById<AppCompatSpinner>(R.id.addressType).selectedItem.toString()
        // Each text field is copied as it stands, so an empty field stores an empty string.
        addressInfo.street1 = findViewById<AppCompatEditText>(R.id.textStreet1).text.toString()
        addressInfo.street2 = findViewById<AppCompatEditText>(R.id.textStreet2).text.toString()
        addressInfo.street3 = findViewById<AppCompatEditText>(R.id.textStreet3).text.toString()
        addressInfo.city = findViewById<AppCompatEditText>(R.id.textCity).text.toString()
        addressInfo.town = findViewById<AppCompatEditText>(R.id.textTown).text.toString()
        addressInfo.state = findViewById<AppCompatEditText>(R.id.textState).text.toString()
        addressInfo.zipCode = findViewById<AppCompatEditText>(R.id.textZipCode).text.toString()
        addressInfo.locationReference = findViewById<AppCompatEditText>(R.id.textLocationReference).text.toString()
        // Local copies fix the object and the insert-or-update choice at click time for the
        // coroutine.
        val address = addressInfo
        val isNew = addressId == -999
        // The write runs on Dispatchers.IO in the view model's scope rather than the activity's.
        // finish below does not wait for it.
        addressViewModel.scope.launch(Dispatchers.IO) {
            if (isNew) addressViewModel.insert(address) else addressViewModel.update(address)
        }
        // The screen closes right away, so the insert or update may complete after the activity is
        // gone.
        finish()
    }

    /** Leaving asks first; DismissDialogListener then goes back for real. */
    override fun onBackPressed() {
        // super.onBackPressed is not called. Only the positive button, through
        // DismissDialogListener, leaves the screen, while the negative button uses the shared
        // DismissWarningListener.
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setMessage(R.string.discard_address_changes)
        dialogBuilder.setPositiveButton(R.string.discard_address, DismissDialogListener(this))
        dialogBuilder.setNegativeButton(R.string.cancel, DismissWarningListener.instance)
        dialogBuilder.create().show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up goes through the same discard dialog, and returning true marks the item as handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
