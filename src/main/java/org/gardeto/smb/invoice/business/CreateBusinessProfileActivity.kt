/*
 * Runs a multi-page form that fills one OwnedBusinessInfo, kept in businessInfo, and hands page
 * changes, the date, the logo and saving to listener objects that each receive this activity.
 * onCreate applies the theme and binds validation for the profile and contact pages. It then wires
 * each control to its listener and resets the logo and the page indicator to page 0. onImageSaved,
 * reached through the image-selection base class, records a chosen logo. initImageControl and
 * updateStepIndicator are public and work only on businessInfo and the views, so they can be
 * called whenever the logo is cleared or the shown page changes.
 */
package org.gardeto.smb.invoice.business

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ViewAnimator
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import app.business.listeners.DismissWarningListener
import app.business.ui.BusinessTypeCheckedListener
import app.business.ui.CreateDatePickerClickListener
import app.business.ui.DeleteLogoDialogClickListener
import app.business.ui.NextFieldsClickListener
import app.business.ui.OpenImageSelectionClickListener
import app.business.ui.PreviousFieldsClickListener
import app.business.ui.SaveBusinessProfileClickListener
import app.invoice.dao.OwnedBusinessInfo
import app.validation.ScreenValidator
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.gardeto.smb.invoice.R

/**
 * Wizard that creates a business profile: type, logo, name, date and key person on the first page,
 * the person name page for personal profiles (added by BusinessTypeCheckedListener), then the
 * contact page, saved by SaveBusinessProfileClickListener.
 */
class CreateBusinessProfileActivity : ImageSelectionActivity() {
    /** Filled by the listeners while the wizard runs; professional until the type changes. */
    @JvmField
    var businessInfo = OwnedBusinessInfo("")
    @JvmField
    val logTag = "CREATE BUSINESS PROFILE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme comes from the "theme" preference and is set before setContentView, so the
        // inflated layout uses it; any name other than the three listed keeps the manifest theme.
        when (PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default")) {
            "Default" -> setTheme(R.style.AppTheme_Default)
            "Dark" -> setTheme(R.style.AppTheme_Dark)
            "Orange" -> setTheme(R.style.AppTheme_Orange)
        }
        setContentView(R.layout.activity_create_business_profile)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        businessInfo.businessType = "Professional"
        // Validation is bound for both pages up front, each found by its layout name, before any
        // page is changed.
        ScreenValidator(this, "fragment_business_profile").bindFields()
        ScreenValidator(this, "fragment_business_contact").bindFields()

        findViewById<RadioGroup>(R.id.radioBusinessType).setOnCheckedChangeListener(BusinessTypeCheckedListener(this))
        findViewById<ImageView>(R.id.editIncorporationDateIcon).setOnClickListener(CreateDatePickerClickListener(this))
        findViewById<ImageView>(R.id.img_logo).setOnClickListener(OpenImageSelectionClickListener(this))
        // Deleting the logo needs a confirmation: the positive button goes to
        // DeleteLogoDialogClickListener, and the negative one goes to the shared
        // DismissWarningListener instance.
        findViewById<ImageView>(R.id.deleteLogo).setOnClickListener {
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setMessage(R.string.delete_logo_confirmation)
            dialogBuilder.setPositiveButton(R.string.delete, DeleteLogoDialogClickListener(this))
            dialogBuilder.setNegativeButton(R.string.cancel, DismissWarningListener.instance)
            dialogBuilder.create().show()
        }
        findViewById<Button>(R.id.btnNext).setOnClickListener(NextFieldsClickListener(this))
        findViewById<Button>(R.id.btnPrev).setOnClickListener(PreviousFieldsClickListener(this))
        findViewById<FloatingActionButton>(R.id.btnSave).setOnClickListener(SaveBusinessProfileClickListener(this))
        // Starts with no logo, the first dot marked and only the buttons of page 0 shown.
        initImageControl()
        updateStepIndicator(0)
    }

    /** Back to the placeholder logo, with no logo chosen and no delete button. */
    fun initImageControl() {
        // The path is cleared together with the image, so the saved profile carries no logo once
        // the placeholder is back.
        businessInfo.companyLogo = null
        findViewById<ImageView>(R.id.img_logo).setImageResource(R.drawable.ic_business_logo_placeholder)
        findViewById<ImageView>(R.id.deleteLogo).visibility = View.GONE
    }

    override fun onImageSaved(imagePath: String) {
        businessInfo.companyLogo = imagePath
        // decodeFile returns null for a file it cannot decode, which leaves the view without an
        // image while the path is still stored.
        findViewById<ImageView>(R.id.img_logo).setImageBitmap(BitmapFactory.decodeFile(imagePath))
        findViewById<ImageView>(R.id.deleteLogo).visibility = View.VISIBLE
    }

    /**
     * Marks the dot of the shown page and shows the buttons that page needs. dot2 stands for the
     * person name page; while it is hidden, the page index points one dot further.
     */
    fun updateStepIndicator(positionIndex: Int) {
        val dots = findViewById<LinearLayout>(R.id.dotProgress)
        for (i in 0 until dots.childCount) {
            dots.getChildAt(i).setBackgroundResource(R.drawable.business_step_default)
        }
        // Example: with three dots and the second one hidden, page 0 marks dot 0 and page 1 marks
        // dot 2; with all three shown, page 1 marks dot 1.
        val dotIndex = if (dots.getChildAt(positionIndex).visibility == View.VISIBLE) positionIndex else positionIndex + 1
        dots.getChildAt(dotIndex).setBackgroundResource(R.drawable.business_step_selected)
        // childCount is read on every call, so the last index follows pages added to or removed
        // from the ViewAnimator.
        val lastIndex = findViewById<ViewAnimator>(R.id.viewAnimator).childCount - 1
        findViewById<Button>(R.id.btnPrev).visibility = if (positionIndex == 0) View.INVISIBLE else View.VISIBLE
        findViewById<Button>(R.id.btnNext).visibility = if (positionIndex == lastIndex) View.INVISIBLE else View.VISIBLE
        // Save appears only on the last page, where next is hidden.
        findViewById<FloatingActionButton>(R.id.btnSave).visibility = if (positionIndex == lastIndex) View.VISIBLE else View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow acts like the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
